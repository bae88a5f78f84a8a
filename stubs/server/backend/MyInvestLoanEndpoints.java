/*
 * Backend stand-in (stubs/server): a lender's investments (repaying / settled, with their payback
 * plans) and a borrower's loans (financing / repaying / paid, with their repayment schedules), the
 * repayment of the current period, the early-repayment amounts and the withholding agreement.
 */
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MyInvestLoanEndpoints {

    /** Days of a year, for the interest of the days an investment runs. */
    private static final int YEAR_DAYS = 365;

    private MyInvestLoanEndpoints() {
    }

    /** One period of a payback plan or a repayment schedule. */
    static final class Period {
        int period;
        long date;
        double principal;
        double interest;
        /** "10" interest (or principal and interest), "20" the principal at the end. */
        String payType;
        boolean paid;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static long addMonths(long time, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    /**
     * The payback plan of an investment (also the one the confirm page shows before it is made), by
     * the project's repayment way from the day of the investment: 3 equal monthly instalments, 1 the
     * interest monthly and then the principal (its own row, payType "20"), else all at the end. Interest runs by the
     * month (a twelfth of the year's) on month terms, by the day on day terms. The periods whose date
     * has passed are paid (all of them once the investment is settled).
     */
    static List<Period> investPlan(State.Investment inv, State.Project p, long now) {
        List<Period> plan = new ArrayList<>();
        double rate = p.rate / 100;
        double monthly = inv.amount * rate / 12;
        long start = inv.time;
        long end = InvestEndpoints.maturity(p, start);
        if (p.settleWay == 3) {
            double r = rate / 12;
            double pow = Math.pow(1 + r, p.term);
            double pay = round2(inv.amount * r * pow / (pow - 1));
            double capital = inv.amount;
            for (int i = 1; i <= p.term; i++) {
                double interest = round2(capital * r);
                double principal = i == p.term ? capital : Math.min(capital, round2(pay - interest));
                capital = round2(capital - principal);
                plan.add(period(i, addMonths(start, i), principal, interest));
            }
        } else if (p.settleWay == 1) {
            // Interest at each month's date before the end and at the end, then the principal.
            long from = start;
            long next;
            int i = 0;
            do {
                next = Math.min(addMonths(start, ++i), end);
                plan.add(period(i, next, 0, round2(p.dayTerm ? inv.amount * rate * ((next - from) / InvestEndpoints.DAY) / YEAR_DAYS : monthly)));
                from = next;
            } while (next < end);
            plan.add(period(i, end, inv.amount, 0));
            plan.get(plan.size() - 1).payType = "20";
        } else {
            plan.add(period(1, end, inv.amount, round2(p.dayTerm ? inv.amount * rate * p.term / YEAR_DAYS : monthly * p.term)));
        }
        for (Period row : plan) {
            row.paid = inv.status == 1 || row.date <= now;
        }
        return plan;
    }

    private static Period period(int number, long date, double principal, double interest) {
        Period row = new Period();
        row.period = number;
        row.date = date;
        row.principal = principal;
        row.interest = interest;
        row.payType = "10";
        return row;
    }

    /** The repayment schedule of a started loan; the first `paid` periods are repaid. */
    static List<Period> loanPlan(State.Loan l) {
        List<Period> plan = new ArrayList<>();
        double monthly = l.rate / 100 / 12;
        if (l.settingWay == 2) {
            Period row = new Period();
            row.period = 1;
            row.date = addMonths(l.beginTime, l.term);
            row.principal = l.raised;
            row.interest = round2(l.raised * monthly * l.term);
            plan.add(row);
        } else {
            // Equal instalments: the same payment each month, of which the interest on what is left.
            double payment = round2(l.raised * monthly * Math.pow(1 + monthly, l.term) / (Math.pow(1 + monthly, l.term) - 1));
            double left = l.raised;
            for (int k = 1; k <= l.term; k++) {
                Period row = new Period();
                row.period = k;
                row.date = addMonths(l.beginTime, k);
                row.interest = round2(left * monthly);
                if (k == l.term) {
                    row.principal = left;
                } else if (l.settingWay == 3) {
                    row.principal = round2(payment - row.interest);
                }
                left = round2(left - row.principal);
                plan.add(row);
            }
        }
        for (Period row : plan) {
            row.payType = "10";
            row.paid = row.period <= l.paid;
            // An early repayment leaves the periods after it a share of what they were.
            for (double[] prepay : l.prepaid) {
                if (row.period > prepay[0]) {
                    row.principal = round2(row.principal * prepay[1]);
                    row.interest = round2(row.interest * prepay[1]);
                }
            }
        }
        return plan;
    }

    /** 1 financing, 2 repaying, 3 paid off (the tab types of the loan list). */
    static int loanType(State.Loan l) {
        if (l.beginTime == 0) {
            return 1;
        }
        return l.paid < loanPlan(l).size() ? 2 : 3;
    }

    static State.Loan loanOf(State state, State.User user, String id) {
        for (State.Loan l : state.loans) {
            if (l.id.equals(id) && l.phone.equals(user.phone)) {
                return l;
            }
        }
        return null;
    }

    /** The page of the list that the call asks for (pageNum from 1, pageSize rows). */
    static <T> List<T> page(StubServer.Call call, List<T> all) {
        return StubServer.page(all, call.num("pageNum", 1), call.num("pageSize", 10));
    }

    static Map<String, Object> investRow(State.Investment inv, State.Project p, long now) {
        double interest = 0;
        long finish = 0;
        for (Period row : investPlan(inv, p, now)) {
            interest += row.interest;
            finish = Math.max(finish, row.date);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("rate", p.rate / 100);
        bean.put("settingWay", p.settleWay);
        bean.put("hasReceived", round2(interest));
        bean.put("peroid", p.term);
        bean.put("raiseAmount", inv.amount);
        bean.put("finishDate", finish);
        bean.put("startDate", inv.time);
        bean.put("systime", now);
        bean.put("depositoryWay", 1);
        bean.put("projectId", p.id);
        bean.put("investId", inv.id);
        bean.put("projectName", p.name);
        return bean;
    }

    /** The user's investments of the given status (0 repaying, 1 settled), newest first, one page. */
    static Map<String, Object> investList(StubServer.Call call, int status) {
        State.User user = call.user();
        if (user == null) {
            return Sessions.refuse(call);
        }
        long now = System.currentTimeMillis();
        List<State.Investment> mine = new ArrayList<>();
        for (State.Investment inv : call.state.investments) {
            if (inv.phone.equals(user.phone) && inv.status == status && call.state.project(inv.projectId) != null) {
                mine.add(inv);
            }
        }
        mine.sort(Comparator.comparingLong((State.Investment inv) -> inv.time).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Investment inv : page(call, mine)) {
            list.add(investRow(inv, call.state.project(inv.projectId), now));
        }
        Map<String, Object> answer = StubServer.ok("investList", list);
        if (status == 0) {
            double maxRate = 0;
            for (State.Project p : call.state.projects) {
                maxRate = Math.max(maxRate, p.rate);
            }
            answer.put("maxRate", maxRate);
        }
        return answer;
    }

    static Map<String, Object> investDetail(StubServer.Call call) {
        State.User user = call.user();
        if (user == null) {
            return Sessions.refuse(call);
        }
        State.Investment inv = null;
        for (State.Investment i : call.state.investments) {
            if (i.id.equals(call.str("investId")) && i.phone.equals(user.phone) && i.projectId.equals(call.str("projectId"))) {
                inv = i;
            }
        }
        State.Project p = inv == null ? null : call.state.project(inv.projectId);
        if (p == null) {
            return StubServer.answer(1, "投资记录不存在");
        }
        long now = System.currentTimeMillis();
        List<Period> plan = investPlan(inv, p, now);
        double paidPrincipal = 0;
        double paidInterest = 0;
        double willPrincipal = 0;
        double willInterest = 0;
        int paid = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Period row : plan) {
            if (row.paid) {
                paidPrincipal += row.principal;
                paidInterest += row.interest;
                paid++;
            } else {
                willPrincipal += row.principal;
                willInterest += row.interest;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("period", row.period);
            item.put("handTime", row.date);
            item.put("principal", row.principal);
            item.put("interest", row.interest);
            item.put("amount", round2(row.principal + row.interest));
            item.put("invest", row.principal);
            item.put("istatus", row.paid ? 3 : 1);
            item.put("payType", row.payType);
            list.add(item);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("istatus", String.valueOf(inv.status));
        info.put("investTime", inv.time);
        info.put("couponAmount", String.valueOf(inv.couponAmount));
        info.put("willTotal", round2(willPrincipal + willInterest));
        info.put("investEndTime", plan.get(plan.size() - 1).date);
        info.put("settingWay", String.valueOf(p.settleWay));
        info.put("proInterest", round2(paidInterest + willInterest));
        info.put("willftotalPricipal", round2(willPrincipal));
        info.put("projectId", p.id);
        info.put("willInterest", round2(willInterest));
        info.put("ftotalHas", round2(paidPrincipal + paidInterest));
        info.put("dfirst_setting_date", plan.get(0).date);
        info.put("firstInvestAmount", p.minBid);
        info.put("ftotalPricipal", round2(paidPrincipal));
        info.put("rate", p.rate / 100);
        info.put("ddate", inv.time);
        info.put("ftotalInterest", round2(paidInterest));
        info.put("peroid", String.valueOf(p.term));
        info.put("raiseAmount", inv.amount);
        info.put("projectName", p.name);
        info.put("totalTime", plan.size());
        info.put("closeNum", paid);
        info.put("esaveViewUrl", "https://app.lending.example/invest-contract.html?investId=" + inv.id);
        return StubServer.ok("projectInfo", info, "list", list);
    }

    /** The user's loans of one tab type (1 financing, 2 repaying, 3 paid), newest first, one page. */
    static Map<String, Object> loanList(StubServer.Call call, int type) {
        State.User user = call.user();
        if (user == null) {
            return Sessions.refuse(call);
        }
        long now = System.currentTimeMillis();
        List<State.Loan> mine = new ArrayList<>();
        for (State.Loan l : call.state.loans) {
            if (l.phone.equals(user.phone) && loanType(l) == type) {
                mine.add(l);
            }
        }
        mine.sort(Comparator.comparingLong((State.Loan l) -> l.time).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Loan l : page(call, mine)) {
            double paidInterest = 0;
            double leftInterest = 0;
            boolean due = false;
            if (type != 1) {
                for (Period row : loanPlan(l)) {
                    if (row.paid) {
                        paidInterest += row.interest;
                    } else {
                        leftInterest += row.interest;
                        due |= row.date <= now;
                    }
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("projectId", l.id);
            bean.put("projectName", l.name);
            bean.put("rate", l.rate / 100);
            bean.put("settingWay", l.settingWay);
            bean.put("raiseMoney", l.raised);
            bean.put("typeDesc", l.typeDesc);
            bean.put("interest", round2(type == 3 ? paidInterest : leftInterest));
            bean.put("fraiseAmount", l.amount);
            bean.put("raiseAmount", l.raised);
            bean.put("dloanTime", type == 1 ? 0 : addMonths(l.beginTime, l.term));
            bean.put("isShow", due);
            bean.put("endTime", type == 1 ? 0 : addMonths(l.beginTime, l.term));
            bean.put("tabType", type);
            list.add(bean);
        }
        return StubServer.ok("list", list, "ils_single", call.state.withholding.contains(user.phone) ? 1 : 0);
    }

    static Map<String, Object> loanDetail(StubServer.Call call) {
        State.User user = call.user();
        if (user == null) {
            return Sessions.refuse(call);
        }
        State.Loan l = loanOf(call.state, user, call.str("projectId"));
        if (l == null) {
            return StubServer.answer(1, "借款不存在");
        }
        long now = System.currentTimeMillis();
        int type = loanType(l);
        List<Period> plan = type == 1 ? new ArrayList<>() : loanPlan(l);
        double paidInterest = 0;
        double interest = 0;
        double leftPrincipal = 0;
        boolean overdue = false;
        Period next = null;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Period row : plan) {
            interest += row.interest;
            if (row.paid) {
                paidInterest += row.interest;
            } else {
                leftPrincipal += row.principal;
                overdue |= row.date < now;
                next = next == null ? row : next;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ddate", row.date);
            item.put("interest", row.interest);
            item.put("hasPay", row.paid ? 1 : 0);
            item.put("payType", 1);
            item.put("period", row.period);
            item.put("payTotal", round2(row.principal + row.interest));
            item.put("principal", row.principal);
            list.add(item);
        }
        // A financing loan owes what it raised; a started one what its periods still owe.
        leftPrincipal = type == 1 ? l.raised : round2(leftPrincipal);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("istatus", type == 1 ? 10 : type == 2 ? 40 : 50);
        d.put("settingWay", l.settingWay);
        d.put("rate", l.rate / 100);
        d.put("projectId", l.id);
        d.put("projectCode", l.code);
        d.put("projectName", l.name);
        d.put("finvestment_amount", l.raised);
        d.put("typeDesc", l.typeDesc);
        d.put("factRaiseAmount", l.raised);
        d.put("totalPeroid", plan.size());
        d.put("currentPeriod", l.paid);
        d.put("fprincipal", round2(l.raised - leftPrincipal));
        d.put("finterest", round2(paidInterest));
        d.put("shouldInterest", round2(interest));
        d.put("beginTime", type == 1 ? l.time : l.beginTime);
        d.put("show_rate", l.rate + "%");
        d.put("endTime", type == 1 ? 0 : addMonths(l.beginTime, l.term));
        d.put("raiseAmount", l.amount);
        d.put("goOnPre", 1);
        d.put("canPre", next != null && next.date > now ? 1 : 0);
        d.put("shouldPrincipal", leftPrincipal);
        d.put("sguarantee_company_name", l.guarantee);
        d.put("peroid", l.term);
        d.put("isOverTime", overdue ? 1 : 0);
        d.put("willFprincipal", leftPrincipal);
        d.put("shouldTotal", round2(leftPrincipal + interest - paidInterest));
        d.put("willInterest", next == null ? 0 : next.interest);
        d.put("willTotal", next == null ? 0 : round2(next.principal + next.interest));
        d.put("finishTime", next == null ? 0 : next.date);
        d.put("minPayBefore", l.minPrepay);
        d.put("minPayBeforeRate", l.minPrepayRate);
        d.put("isSign", call.state.withholding.contains(user.phone) ? 1 : 0);
        d.put("isablePayBofore", type == 2 ? 1 : 0);
        return StubServer.ok("borrowDetail", d, "list", list);
    }

    /**
     * Early repayment of the call's loan at its repaid periods: `rate` percent of the remaining
     * principal, a month's interest on it and the loan's fee on it.
     */
    private static Map<String, Object> prepayment(StubServer.Call call, String periodField) {
        State.User user = call.user();
        if (user == null) {
            return Sessions.refuse(call);
        }
        State.Loan l = loanOf(call.state, user, call.str("projectId"));
        if (l == null || loanType(l) != 2) {
            return StubServer.answer(1, "该借款不在还款中");
        }
        if (call.num(periodField, -1) != l.paid) {
            return StubServer.answer(1, "还款期数有误");
        }
        String rate = call.str("rate");
        if (rate == null || !rate.matches("\\d+(\\.\\d+)?") || Double.parseDouble(rate) > 100) {
            return StubServer.answer(1, "提前还款比例有误");
        }
        double left = 0;
        for (Period row : loanPlan(l)) {
            if (!row.paid) {
                left += row.principal;
            }
        }
        double principal = round2(left * Double.parseDouble(rate) / 100);
        return StubServer.ok("principal", principal, "interest", round2(principal * l.rate / 100 / 12),
                "fcompensationAmount", round2(principal * l.prepayFee / 100), "account", user.balance);
    }

    static void register(StubServer server) {
        server.on("investingRecord", call -> investList(call, 0));
        server.on("investRecord", call -> investList(call, 1));
        server.on("projectingDetail", MyInvestLoanEndpoints::investDetail);
        server.on("borrowing", call -> loanList(call, 1));
        server.on("paying", call -> loanList(call, 2));
        server.on("finishPay", call -> loanList(call, 3));
        server.on("borrowDetail", MyInvestLoanEndpoints::loanDetail);
        // The withholding agreement's page: signing lets the borrower repay.
        server.on("goToSign", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!call.state.withholding.contains(user.phone)) {
                call.state.withholding.add(user.phone);
            }
            return StubServer.ok();
        });
        // The amounts of the period to repay (section = the next unpaid period) and the balance.
        server.on("payBack", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Loan l = loanOf(call.state, user, call.str("projectId"));
            if (l == null || loanType(l) != 2) {
                return StubServer.answer(1, "该借款不在还款中");
            }
            if (call.num("section", 0) != l.paid + 1) {
                return StubServer.answer(1, "还款期数有误");
            }
            Period row = loanPlan(l).get(l.paid);
            return StubServer.ok("payMoney", round2(row.principal + row.interest), "corpus", row.principal,
                    "interest", row.interest, "account", user.balance, "count", row.period);
        });
        // The repayment page: pays the next period from the balance.
        server.on("repay", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Loan l = loanOf(call.state, user, call.str("projectId"));
            if (l == null || loanType(l) != 2) {
                return StubServer.answer(1, "该借款不在还款中");
            }
            if (call.num("period", 0) != l.paid + 1) {
                return StubServer.answer(1, "还款期数有误");
            }
            if (!call.state.withholding.contains(user.phone)) {
                return StubServer.answer(1, "请先签订账户代扣协议");
            }
            Period row = loanPlan(l).get(l.paid);
            double due = round2(row.principal + row.interest);
            String payAmount = call.str("payAmount");
            if (payAmount == null || !payAmount.matches("\\d+(\\.\\d+)?") || Math.abs(Double.parseDouble(payAmount) - due) > 0.005) {
                return StubServer.answer(1, "还款金额有误");
            }
            if (user.balance < due) {
                return StubServer.answer(1, "账户余额不足，请先充值");
            }
            user.balance = round2(user.balance - due);
            l.paid++;
            call.state.fund(user, 6, 2, due, l.name);
            return StubServer.ok("payMoney", due, "account", user.balance);
        });
        server.on("payBackBefore", call -> prepayment(call, "closePeriod"));
        // The early repayment's page: pays those amounts from the balance; the periods left owe the rest.
        server.on("preRepay", call -> {
            Map<String, Object> answer = prepayment(call, "period");
            if ((Integer) answer.get("code") != 0) {
                return answer;
            }
            State.User user = call.user();
            State.Loan l = loanOf(call.state, user, call.str("projectId"));
            double total = round2((Double) answer.get("principal") + (Double) answer.get("interest") + (Double) answer.get("fcompensationAmount"));
            if (user.balance < total) {
                return StubServer.answer(1, "账户余额不足，请先充值");
            }
            user.balance = round2(user.balance - total);
            l.prepaid.add(new double[] {l.paid, 1 - Double.parseDouble(call.str("rate")) / 100});
            call.state.fund(user, 6, 2, total, l.name);
            answer.put("account", user.balance);
            return answer;
        });
        // An investment's contract: its own amount, rate, term and dates.
        server.on("invest-contract.html", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            for (State.Investment inv : call.state.investments) {
                State.Project p = call.state.project(inv.projectId);
                if (inv.id.equals(call.str("investId")) && inv.phone.equals(user.phone) && p != null) {
                    List<Period> plan = investPlan(inv, p, System.currentTimeMillis());
                    return StubServer.ok("projectName", p.name, "amount", inv.amount, "rate", p.rate + "%",
                            "term", p.term + (p.dayTerm ? "天" : "个月"), "startDate", new java.sql.Date(inv.time).toString(),
                            "endDate", new java.sql.Date(plan.get(plan.size() - 1).date).toString());
                }
            }
            return StubServer.answer(1, "投资记录不存在");
        });
    }
}
