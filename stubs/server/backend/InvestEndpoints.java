/*
 * Backend stand-in (stubs/server): investing - the project list and a project's figures, its
 * investment records, the custody and first-bid checks, the confirm page's data, coupons, the SMS
 * code, the payback plan, and the custody investment itself, which moves the money.
 */
package backend;

import static backend.MyInvestLoanEndpoints.addMonths;
import static backend.MyInvestLoanEndpoints.round2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class InvestEndpoints {

    static final long DAY = 24L * 3600 * 1000;

    private InvestEndpoints() {
    }

    static void register(StubServer server) {
        server.on("projectList", call -> {
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            List<Map<String, Object>> list = new ArrayList<>();
            // Open for investment first, then upcoming, then the rest; newest first within each.
            List<State.Project> all = new ArrayList<>(call.state.projects);
            all.sort(Comparator.comparingInt((State.Project p) -> projectType(p) == 30 ? 0 : projectType(p) == 40 ? 1 : 2)
                    .thenComparingLong(p -> -p.startTime));
            for (State.Project p : StubServer.page(all, pageNum, pageSize)) {
                list.add(listItem(p));
            }
            return StubServer.ok("projectList", list);
        });
        server.on("projectInfo", call -> {
            State.Project p = call.state.project(call.str("projectId"));
            if (p == null) {
                return StubServer.answer(1, "项目不存在");
            }
            Map<String, Object> project = listItem(p);
            project.put("minRaise", (int) p.minBid);
            project.put("raiseAmount", (int) p.amount);
            project.put("investPeople", investmentsOf(call.state, p).size());
            project.put("publishDate", p.startTime);
            project.put("raiseEndDate", p.endTime);
            project.put("typeDesc", settleName(p.settleWay));
            project.put("companyName", p.companyName);
            project.put("activeList", p.activeList);
            return StubServer.ok("project", project);
        });
        server.on("projectInvestRecord", call -> {
            State.Project p = call.state.project(call.str("projectId"));
            if (p == null) {
                return StubServer.answer(1, "项目不存在");
            }
            List<State.Investment> records = investmentsOf(call.state, p);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 20);
            List<Map<String, Object>> list = new ArrayList<>();
            List<State.Investment> newestFirst = new ArrayList<>(records);
            Collections.reverse(newestFirst);
            for (State.Investment inv : StubServer.page(newestFirst, pageNum, pageSize)) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("mobile", inv.phone);
                r.put("investAmount", inv.amount);
                r.put("investTime", inv.time);
                list.add(r);
            }
            Map<String, Object> answer = StubServer.ok("investList", list);
            if (!records.isEmpty() && p.firstPrize > 0) {
                answer.put("firstInvest", reward(records.get(0).phone, p.firstPrize));
            }
            if (p.invested >= p.amount && !records.isEmpty() && p.lastPrize > 0) {
                answer.put("lastInvest", reward(records.get(records.size() - 1).phone, p.lastPrize));
            }
            return answer;
        });
        server.on("getIsOpenThirdAccount", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // 0 none, 2 opened (the app counts only values above 1 as opened).
            data.put("isOpen", user.cgOpen ? 2 : 0);
            return StubServer.ok("data", data);
        });
        // May the user bid on the project: newbie projects take only users with no investment yet.
        server.on("isNew", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Project p = call.state.project(call.str("projectId"));
            if (p == null) {
                return StubServer.answer(10047, "项目不存在");
            }
            if (p.newbie) {
                for (State.Investment inv : call.state.investments) {
                    if (inv.phone.equals(user.phone)) {
                        return StubServer.answer(10046, "该项目为新手专享，仅限首次投资的用户");
                    }
                }
            }
            return StubServer.ok();
        });
        server.on("confirmInvest", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Project p = call.state.project(call.str("projectId"));
            if (p == null) {
                return StubServer.answer(1, "项目不存在");
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            List<Map<String, Object>> cash = new ArrayList<>();
            for (State.Coupon c : call.state.coupons) {
                if (!c.phone.equals(user.phone) || c.used || c.expiry < System.currentTimeMillis()) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ticketId", c.id);
                m.put("couponCode", c.code);
                m.put("couponTypeName", c.name);
                m.put("type", c.type);
                m.put("couponExpiryDate", c.expiry);
                if (c.type == 2) {
                    m.put("ticketAmount", c.amount);
                    m.put("isFrozen", c.frozen ? "1" : "0");
                    m.put("minRaise", c.minInvest);
                    m.put("unlockDesc", c.frozen ? "单笔投资满" + fmt(c.minInvest) + "元解锁" : "已解锁");
                    m.put("activityInstruction", "投资解锁现金券");
                    cash.add(m);
                } else {
                    m.put("ticketAmount", fmt(c.amount));
                    m.put("activityInstruction", "单笔投资满" + fmt(c.minInvest) + "元可用");
                    coupons.add(m);
                }
            }
            long now = System.currentTimeMillis();
            return StubServer.ok("projectId", p.id, "projectName", p.name, "projectType", projectType(p),
                    "rate", String.valueOf(p.rate / 100), "period", p.term, "settingWay", p.settleWay,
                    "growWay", p.growWay, "minRaiseAmount", (int) p.minBid, "raiseRemain", p.amount - p.invested,
                    "accountRemainUse", user.balance, "isOpen", user.cgOpen ? 2 : 0, "isAuthed", user.cgAuth,
                    "authMoneyAmount", user.cgAuth ? user.authMoney : 0, "beginTime", p.startTime, "systime", now,
                    "startCalculateInterestDate", now + DAY, "dfirstSettingDate", addMonths(now, 1),
                    "dloanMaturityDate", maturity(p, now), "resultList", coupons, "cashCouponList", cash,
                    "extraInterestList", p.extraInterestList);
        });
        // The amount actually paid with a deduction coupon; flag false when it does not apply.
        server.on("actPay", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            double amount = parse(call.str("investMoney"));
            State.Coupon c = coupon(call.state, user, call.str("couponId"));
            boolean applies = c != null && c.type == 1 && amount >= c.minInvest;
            return StubServer.ok("investMoney", amount, "flag", applies, "actMoney", applies ? amount - c.amount : amount);
        });
        server.on("checkCoupon", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String problem = couponProblem(call.state, user, call.str("couponId"), call.str("couponCode"), parse(call.str("amount")));
            return problem == null ? StubServer.ok() : StubServer.answer(1, problem);
        });
        // The SMS code of an investment goes to the phone bound to the custody account.
        server.on("getMobileMsg", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            call.state.sendSms(user.cgPhone, "invest");
            return StubServer.ok();
        });
        server.on("recivePaymentDetail", call -> {
            State.Project p = call.state.project(call.str("projectId"));
            double amount = parse(call.str("raiseAmount"));
            if (p == null) {
                return StubServer.answer(1, "项目不存在");
            }
            if (amount <= 0) {
                return StubServer.answer(1, "请输入投资金额");
            }
            State.Investment inv = new State.Investment();
            inv.amount = amount;
            inv.time = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (MyInvestLoanEndpoints.Period row : MyInvestLoanEndpoints.investPlan(inv, p, inv.time)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("period", row.period);
                m.put("handTime", row.date);
                m.put("principal", row.principal);
                m.put("interest", row.interest);
                m.put("total", round2(row.principal + row.interest));
                rows.add(m);
            }
            return StubServer.ok("data", rows);
        });
        server.on("getInvestPrize", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            State.Project p = call.state.project(call.str("projectId"));
            if (p == null) {
                return StubServer.answer(1, "项目不存在");
            }
            double amount = parse(call.str("amount"));
            String tips = "";
            if (amount > 0 && p.firstPrize > 0 && investmentsOf(call.state, p).isEmpty()) {
                tips = "首位投资奖励" + fmt(p.firstPrize) + "元抵扣券";
            } else if (amount > 0 && p.lastPrize > 0 && amount >= p.amount - p.invested) {
                tips = "投满剩余金额奖励" + fmt(p.lastPrize) + "元抵扣券";
            }
            return StubServer.ok("rewardTips", tips);
        });
        server.on("checkCgInvestParam", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String problem = investProblem(call, user);
            return problem == null ? StubServer.ok() : StubServer.answer(1, problem);
        });
        // The custody investment; the investProject page (CashUrlActivity) makes one with a coupon.
        StubServer.Endpoint invest = call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String problem = investProblem(call, user);
            if (problem != null) {
                return StubServer.answer(1, problem);
            }
            State.Project p = call.state.project(call.str("projectId"));
            double amount = parse(call.str("amount"));
            State.Coupon c = coupon(call.state, user, call.str("couponId"));
            boolean first = investmentsOf(call.state, p).isEmpty();
            State.Investment inv = new State.Investment();
            if (c != null) {
                c.used = true;
                inv.couponAmount = c.amount;
            }
            user.balance = round2(user.balance - (amount - inv.couponAmount));
            p.invested = round2(p.invested + amount);
            inv.id = "I" + (call.state.investments.size() + 1);
            inv.phone = user.phone;
            inv.projectId = p.id;
            inv.amount = amount;
            inv.time = System.currentTimeMillis();
            call.state.investments.add(inv);
            call.state.fund(user, 3, 2, round2(amount - inv.couponAmount), p.name);
            if (first && p.firstPrize > 0) {
                prize(call.state, user, p.firstPrize);
            }
            if (p.invested >= p.amount) {
                p.type = 50;
                if (p.lastPrize > 0) {
                    prize(call.state, user, p.lastPrize);
                }
            }
            for (State.Coupon cash : call.state.coupons) {
                if (cash.phone.equals(user.phone) && cash.type == 2 && cash.frozen && amount >= cash.minInvest) {
                    cash.frozen = false;
                }
            }
            return StubServer.ok();
        };
        server.on("cgInvest", invest);
        server.on("investProject", invest);
    }

    /** Why the custody investment in the call cannot be made, or null. */
    private static String investProblem(StubServer.Call call, State.User user) {
        State.Project p = call.state.project(call.str("projectId"));
        if (p == null) {
            return "项目不存在";
        }
        if (projectType(p) != 30) {
            return "该项目当前不可投资";
        }
        if (!user.cgOpen || !user.cgAuth) {
            return "请先开通存管账户并完成免密投资授权";
        }
        String code = call.state.smsCode(user.cgPhone);
        if (code == null || !code.equals(call.str("investMsg"))) {
            return "短信验证码错误";
        }
        double amount = parse(call.str("amount"));
        double remain = p.amount - p.invested;
        if (amount < p.minBid || (p.growWay == 1 && amount % p.minBid != 0)) {
            return "投资金额不正确，" + fmt(p.minBid) + "元起投";
        }
        if (p.maxBid > 0 && amount > p.maxBid) {
            return "单笔投资不能超过" + fmt(p.maxBid) + "元";
        }
        if (amount > remain) {
            return "投资金额不能大于剩余可投金额";
        }
        if (remain - amount > 0 && remain - amount < p.minBid) {
            return "投资后的可投金额不能小于起投金额";
        }
        if (amount > user.authMoney) {
            return "投资金额超过免密授权金额";
        }
        String couponId = call.str("couponId");
        double deduct = 0;
        if (couponId != null && !couponId.isEmpty()) {
            String problem = couponProblem(call.state, user, couponId, call.str("couponCode"), amount);
            if (problem != null) {
                return problem;
            }
            deduct = coupon(call.state, user, couponId).amount;
        }
        if (amount - deduct > user.balance) {
            return "可用余额不足，请先充值";
        }
        return null;
    }

    private static String couponProblem(State state, State.User user, String id, String code, double amount) {
        State.Coupon c = coupon(state, user, id);
        if (c == null || c.type != 1 || (code != null && !code.equals(c.code))) {
            return "优惠券不存在";
        }
        if (c.used) {
            return "优惠券已使用";
        }
        if (c.expiry < System.currentTimeMillis()) {
            return "优惠券已过期";
        }
        if (amount < c.minInvest) {
            return "单笔投资满" + fmt(c.minInvest) + "元才能使用该优惠券";
        }
        return null;
    }

    private static State.Coupon coupon(State state, State.User user, String id) {
        for (State.Coupon c : state.coupons) {
            if (c.id.equals(id) && c.phone.equals(user.phone)) {
                return c;
            }
        }
        return null;
    }

    private static void prize(State state, State.User user, double value) {
        State.Coupon c = new State.Coupon();
        c.id = "C" + (state.coupons.size() + 1);
        c.phone = user.phone;
        c.code = c.id;
        c.name = "抵扣券";
        c.type = 1;
        c.amount = value;
        c.minInvest = value * 100;
        c.expiry = System.currentTimeMillis() + 90 * DAY;
        state.coupons.add(c);
    }

    private static Map<String, Object> reward(String phone, double value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mobile", phone);
        m.put("couponTypeName", "抵扣券");
        m.put("couponValue", value);
        return m;
    }

    private static List<State.Investment> investmentsOf(State state, State.Project p) {
        List<State.Investment> list = new ArrayList<>();
        for (State.Investment inv : state.investments) {
            if (inv.projectId.equals(p.id)) {
                list.add(inv);
            }
        }
        return list;
    }

    /** A project as the list's ProjectListBean has it (the project list, the home page's recommendations). */
    static Map<String, Object> listItem(State.Project p) {
        long now = System.currentTimeMillis();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("projectId", p.id);
        m.put("projectCode", p.id);
        m.put("projectName", p.name);
        m.put("projectType", projectType(p));
        m.put("type", p.settleWay);
        m.put("rate", p.rate / 100);
        m.put("show_rate", p.showRate / 100);
        m.put("raiseRate", p.raiseRate);
        m.put("fieldId", p.newbie ? 1 : 0);
        m.put("peroid", p.term);
        m.put("raiseAmount", p.amount);
        m.put("unRaiseMoney", p.amount - p.invested);
        m.put("jd", p.amount == 0 ? 0 : round2(p.invested * 100 / p.amount));
        m.put("beginTime", p.startTime);
        m.put("begin", now >= p.startTime ? 1 : 0);
        m.put("systime", now);
        m.put("firstSettleDate", addMonths(now, 1));
        m.put("investEndDate", maturity(p, now));
        m.put("pei", p.pei ? "1" : "0");
        m.put("ya", p.ya ? "1" : "0");
        m.put("bao", p.bao ? "1" : "0");
        m.put("extraInterestList", p.extraInterestList);
        return m;
    }

    /** A countdown project opens at its start time. */
    static int projectType(State.Project p) {
        return p.type == 40 && System.currentTimeMillis() >= p.startTime ? 30 : p.type;
    }

    static long maturity(State.Project p, long from) {
        return p.dayTerm ? from + p.term * DAY : addMonths(from, p.term);
    }

    private static String settleName(int settleWay) {
        return settleWay == 1 ? "按月付息，到期还本" : settleWay == 3 ? "等额本息" : "到期还本付息";
    }

    private static double parse(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String fmt(double v) {
        return new java.text.DecimalFormat("0.##").format(v);
    }
}
