/*
 * Backend stand-in (stubs/server): the signed-in user's money - the profile page, fund flow, the
 * payback/repayment calendar, the custody (bank) account and its card, phone and password,
 * recharge and withdrawal with their records. The bank's own pages finish what the app starts
 * there (opening, recharge, withdrawal, a new phone); the stand-in applies it at once and answers
 * the page's address.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountEndpoints {

    /** The custody provider's pages. */
    static final String BANK = "https://m.service.example/bank/";

    private AccountEndpoints() {
    }

    /** A payment of an investment's plan: interest monthly and the principal with the last, or all at the end of a day term. */
    static final class Payment {
        State.Project project;
        long time;
        double amount;
        double principal;
        boolean paid;
    }

    static void register(StubServer server) {
        server.on("myCenterUserData", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            double investing = 0;
            double willProfit = 0;
            double gotProfit = 0;
            double invested = 0;
            for (State.Investment inv : call.state.investments) {
                if (!inv.phone.equals(user.phone)) {
                    continue;
                }
                invested += inv.amount;
                if (inv.status == 0) {
                    investing += inv.amount;
                }
                for (Payment p : plan(call.state, inv)) {
                    double interest = p.amount - p.principal;
                    if (p.paid) {
                        gotProfit += interest;
                    } else {
                        willProfit += interest;
                    }
                }
            }
            Map<String, Object> stats = new LinkedHashMap<>();
            stats.put("fTotalAssets", round(user.balance + user.frozen + investing + willProfit));
            stats.put("fBalance", user.balance);
            stats.put("fFreezeAmount", user.frozen);
            stats.put("fInvestingAmount", round(investing));
            stats.put("fWillProfit", round(willProfit));
            stats.put("fTotalInterest", round(gotProfit + willProfit));
            stats.put("fTotalGetProfit", round(gotProfit));
            stats.put("fTotalInvestedAmount", round(invested));
            // The stand-in's users have no account of the older, non-custody kind (the zj figures).
            stats.put("zjTotalAssets", 0);
            stats.put("zjBalance", 0);
            stats.put("zjFreezeAmount", 0);
            stats.put("zjInvestingAmount", 0);
            stats.put("zjWillProfit", 0);
            List<Map<String, Object>> entries = new ArrayList<>();
            for (State.CenterEntry e : call.state.centerEntries) {
                if (!e.borrowers || user.type != 3) {
                    entries.add(entry(e, entries.size()));
                }
            }
            List<Map<String, Object>> floats = new ArrayList<>();
            for (State.CenterEntry e : call.state.centerFloats) {
                floats.add(entry(e, floats.size()));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", user.type);
            data.put("myScore", user.score);
            data.put("myTicket", entry(call.state.centerTicket, 0));
            data.put("investerStatisticsVo", stats);
            data.put("minWidthRaw", call.state.withdrawRule.minMoney);
            // 0 no custody account, 2 custody account (1 and 3 add an older account, which nobody here has).
            data.put("isOpen", user.cgOpen ? 2 : 0);
            data.put("yxList", floats);
            data.put("configList", entries);
            return StubServer.ok("type", user.type, "accountRemainUse", user.balance, "accountRemain", user.balance,
                    "frozen", user.frozen, "totalAccount", stats.get("fTotalAssets"), "data", data);
        });
        server.on("fundRunningWater", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int type = call.num("fundType", 0);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            if (type < 0 || pageNum < 1 || pageSize < 1) {
                return StubServer.answer(1, "参数错误");
            }
            List<State.Fund> mine = new ArrayList<>();
            for (State.Fund f : call.state.funds) {
                if (f.phone.equals(user.phone) && (type == 0 || f.type == type)) {
                    mine.add(f);
                }
            }
            mine.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Fund f : StubServer.page(mine, pageNum, pageSize)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itype", String.valueOf(f.type));
                item.put("inorout", String.valueOf(f.inout));
                item.put("famount", money(f.amount));
                item.put("fPayer_account_amount", f.inout == 2 ? f.balance : 0);
                item.put("frecipient_account_amount", f.inout == 1 ? f.balance : 0);
                item.put("tadd_time", f.time);
                item.put("source", f.source);
                item.put("ismall_type", String.valueOf(f.smallType));
                // Every account here is a custody account.
                item.put("accountType", "2");
                list.add(item);
            }
            return StubServer.ok("fundList", list);
        });
        server.on("getSystemTime", call -> StubServer.ok("systemTime", System.currentTimeMillis()));
        // The lender's paybacks of a month (yyyy-MM) or a day (yyyy-MM-dd), from their investments' plans.
        server.on("recivePayment", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String period = call.str("requestTime");
            if (period == null || !period.matches("\\d{4}-\\d{2}(-\\d{2})?")) {
                return StubServer.answer(1, "日期格式不正确");
            }
            List<Payment> payments = new ArrayList<>();
            for (State.Investment inv : call.state.investments) {
                if (inv.phone.equals(user.phone)) {
                    payments.addAll(plan(call.state, inv));
                }
            }
            double[] sums = new double[2];
            List<Map<String, Object>> list = inPeriod(payments, period, sums);
            return StubServer.ok("notCloseAmount", sums[0], "closeAmount", sums[1], "receiveDay", list);
        });
        // The borrower's repayments: the plans of the investments in their projects.
        server.on("repayment", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String period = call.str("requestTime");
            if (period == null || !period.matches("\\d{4}-\\d{2}(-\\d{2})?")) {
                return StubServer.answer(1, "日期格式不正确");
            }
            List<Payment> payments = new ArrayList<>();
            for (State.Investment inv : call.state.investments) {
                State.Project p = call.state.project(inv.projectId);
                if (p != null && user.phone.equals(p.borrower)) {
                    payments.addAll(plan(call.state, inv));
                }
            }
            double[] sums = new double[2];
            List<Map<String, Object>> list = inPeriod(payments, period, sums);
            return StubServer.ok("shouldPay", sums[0], "hasPay", sums[1], "payList", list);
        });
        registerCustody(server);
        registerCash(server);
    }

    private static void registerCustody(StubServer server) {
        server.on("getOpenCgAccountData", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            List<Map<String, Object>> banks = new ArrayList<>();
            for (State.Bank b : call.state.banks) {
                Map<String, Object> bank = new LinkedHashMap<>();
                bank.put("bankName", b.name);
                bank.put("bankCode", b.code);
                banks.add(bank);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("idNo", user.idCard == null ? "" : user.idCard);
            data.put("realName", user.name == null ? "" : user.name);
            data.put("banks", banks);
            return StubServer.ok("data", data);
        });
        server.on("checkIdNo", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            return idRefusal(call, user, call.str("realName"), call.str("idNo"));
        });
        server.on("openCgAccount", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (user.cgOpen) {
                return StubServer.answer(1, "您已开通存管账户");
            }
            Map<String, Object> refused = idRefusal(call, user, call.str("realName"), call.str("idNo"));
            if ((Integer) refused.get("code") != 0) {
                return refused;
            }
            State.Bank bank = bank(call.state, call.str("bankCode"));
            String card = call.str("bankNo");
            String mobile = call.str("mobile");
            if (bank == null) {
                return StubServer.answer(1, "请选择开户银行");
            }
            if (card == null || !card.matches("\\d{16,19}") || !luhn(card)) {
                return StubServer.answer(1, "银行卡号不正确");
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.answer(1, "预留手机号格式不正确");
            }
            user.name = call.str("realName");
            user.idCard = call.str("idNo");
            user.bankName = bank.name;
            user.bankCode = bank.code;
            user.bankCard = card;
            user.cgPhone = mobile;
            user.cgOpen = true;
            return bankPage("open", user);
        });
        server.on("getCgInfoView", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("saccountName", user.bankName);
            card.put("saccoutNumber", maskCard(user.bankCard));
            card.put("sbankCode", user.bankCode);
            card.put("suserRealName", user.name);
            List<Map<String, Object>> cards = new ArrayList<>();
            cards.add(card);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cgMobile", user.cgPhone == null ? "" : user.cgPhone);
            data.put("isOpenAuthed", user.cgAuth ? 1 : 0);
            data.put("authStartTime", user.authStart);
            data.put("authEndTime", user.authEnd);
            data.put("authMoneyAmount", user.authMoney);
            data.put("bankCards", cards);
            return StubServer.ok("data", data);
        });
        // A new card is bound on the bank's page.
        server.on("userChangeCgBindingBank", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            // The card on file is left as it was: only the bank page's address comes back, so
            // getCgInfoView keeps showing the card given when the account was opened.
            return bankPage("card", user);
        });
        server.on("updateCgPhone", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            String oldMobile = call.str("oldMobile");
            String newMobile = call.str("newMobile");
            if (oldMobile == null || !oldMobile.equals(user.cgPhone)) {
                return StubServer.answer(1, "原手机号不正确");
            }
            if (newMobile == null || !newMobile.matches("1\\d{10}")) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            if (newMobile.equals(oldMobile)) {
                return StubServer.answer(1, "新手机号不能与原手机号相同");
            }
            // Unlike opening, recharge and withdrawal, where the header notes the change is
            // applied here, the new phone is stored before the app is sent to the bank's phone
            // page, so the old number no longer passes the check on a second call.
            user.cgPhone = newMobile;
            return bankPage("phone", user);
        });
        // The password itself is set on the bank's page, after the SMS code sent to the user's phone.
        server.on("updateCgPws", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            String mobile = call.str("mobile");
            String code = call.str("verfyCode");
            if (!user.phone.equals(mobile) || code == null || !code.equals(call.state.smsCode(mobile))) {
                return StubServer.answer(1, "验证码错误");
            }
            // No password is kept anywhere in this state. A right code yields only the bank page's
            // address, and a wrong phone or code is refused before that.
            return bankPage("password", user);
        });
    }

    private static void registerCash(StubServer server) {
        server.on("getCgRechargeView", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            List<Map<String, Object>> limits = new ArrayList<>();
            for (State.Bank b : call.state.banks) {
                Map<String, Object> limit = new LinkedHashMap<>();
                limit.put("bankName", b.name);
                limit.put("bankCode", b.code);
                limit.put("limitPerTime", b.limitPerTime);
                limit.put("limitPerDay", b.limitPerDay);
                limit.put("limitPerMonth", b.limitPerMonth);
                limit.put("sort", String.valueOf(limits.size() + 1));
                limits.add(limit);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isFrozen", user.accountFrozen ? 1 : 0);
            data.put("showTips", call.state.rechargeTips);
            data.put("accountRemainUse", user.balance);
            data.put("rechargeLimit", limits);
            return StubServer.ok("data", data);
        });
        server.on("cgRecharge", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            Double amount = amount(call.str("money"));
            if (amount == null || amount <= 0) {
                return StubServer.answer(1, "充值金额不正确");
            }
            State.Bank bank = bank(call.state, user.bankCode);
            if (bank != null && amount > bank.limitPerTime * 10000) {
                return StubServer.answer(1, "超过" + bank.name + "单笔充值限额" + money(bank.limitPerTime) + "万元");
            }
            user.balance = round(user.balance + amount);
            call.state.fund(user, 1, 1, amount, "");
            return bankPage("recharge", user);
        });
        server.on("serviceMoney", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            return StubServer.ok("data", withdrawView(call.state, user));
        });
        server.on("getCgWithdrawView", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            Map<String, Object> data = withdrawView(call.state, user);
            data.put("accountRemainUse", user.balance);
            return StubServer.ok("data", data);
        });
        server.on("cgWithdraw", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            if (user.accountFrozen) {
                return StubServer.answer(1, "账户已被冻结，请联系客服");
            }
            State.WithdrawRule rule = call.state.withdrawRule;
            Double amount = amount(call.str("money"));
            if (amount == null || amount <= 0) {
                return StubServer.answer(1, "提现金额不正确");
            }
            if (amount < rule.minMoney) {
                return StubServer.answer(1, "提现金额不能低于" + money(rule.minMoney) + "元");
            }
            if (amount > user.balance) {
                return StubServer.answer(1, "提现金额不能大于可提现金额");
            }
            State.Withdrawal w = new State.Withdrawal();
            w.id = "TX" + System.currentTimeMillis() + call.state.withdrawals.size();
            w.phone = user.phone;
            w.amount = amount;
            w.fee = rule.feeOpen && amount > rule.freeAmount ? round((amount - rule.freeAmount) * rule.rate) : 0;
            w.status = 40;
            w.time = System.currentTimeMillis();
            w.bankName = user.bankName;
            w.bankCard = user.bankCard;
            call.state.withdrawals.add(w);
            user.balance = round(user.balance - amount);
            call.state.fund(user, 2, 2, amount, "");
            return bankPage("withdraw", user);
        });
        server.on("presentRecord", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int status = call.num("status", 0);
            int pageNum = call.num("pageNum", 1);
            int pageSize = call.num("pageSize", 10);
            if (pageNum < 1 || pageSize < 1) {
                return StubServer.answer(1, "参数错误");
            }
            List<State.Withdrawal> mine = new ArrayList<>();
            for (State.Withdrawal w : call.state.withdrawals) {
                if (w.phone.equals(user.phone) && (status == 0 || w.status == status)) {
                    mine.add(w);
                }
            }
            mine.sort((a, b) -> Long.compare(b.time, a.time));
            List<Map<String, Object>> result = new ArrayList<>();
            for (State.Withdrawal w : StubServer.page(mine, pageNum, pageSize)) {
                Map<String, Object> item = withdrawal(w);
                item.put("tid", w.id);
                result.add(item);
            }
            return StubServer.ok("result", result);
        });
        server.on("fd", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String tid = call.str("tid");
            for (State.Withdrawal w : call.state.withdrawals) {
                if (w.id.equals(tid) && w.phone.equals(user.phone)) {
                    Map<String, Object> answer = StubServer.ok();
                    answer.putAll(withdrawal(w));
                    return answer;
                }
            }
            return StubServer.answer(1, "提现记录不存在");
        });
    }

    /**
     * The payments of an investment: its payback plan, the principal paid with the last interest as
     * one payment; those due by now (or of a settled investment) are paid.
     */
    static List<Payment> plan(State state, State.Investment inv) {
        List<Payment> payments = new ArrayList<>();
        State.Project project = state.project(inv.projectId);
        if (project == null) {
            return payments;
        }
        Payment last = null;
        for (MyInvestLoanEndpoints.Period row : MyInvestLoanEndpoints.investPlan(inv, project, System.currentTimeMillis())) {
            if (last == null || last.time != row.date) {
                last = new Payment();
                last.project = project;
                last.time = row.date;
                last.paid = row.paid;
                payments.add(last);
            }
            last.principal += row.principal;
            last.amount = round(last.amount + row.principal + row.interest);
        }
        return payments;
    }

    /** The payments of the period, as the app lists them; sums[0] still to come, sums[1] paid. */
    private static List<Map<String, Object>> inPeriod(List<Payment> payments, String period, double[] sums) {
        payments.sort((a, b) -> Long.compare(a.time, b.time));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Payment p : payments) {
            if (!day.format(new Date(p.time)).startsWith(period)) {
                continue;
            }
            sums[p.paid ? 1 : 0] = round(sums[p.paid ? 1 : 0] + p.amount);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("projectName", p.project.name);
            item.put("amount", p.amount);
            list.add(item);
        }
        return list;
    }

    /** The answer to a name and ID number: code 0 when they may open a custody account. */
    private static Map<String, Object> idRefusal(StubServer.Call call, State.User user, String name, String idNo) {
        if (name == null || name.trim().isEmpty()) {
            return StubServer.answer(1, "请输入你的姓名");
        }
        if (idNo == null || !idValid(idNo)) {
            return StubServer.answer(1, "身份证号码不正确");
        }
        for (State.User other : call.state.users) {
            if (other != user && other.cgOpen && idNo.equalsIgnoreCase(other.idCard)) {
                return StubServer.answer(1, "该身份证号已开通存管账户");
            }
        }
        return StubServer.ok();
    }

    /** 18 characters, a real birth date, and the MOD 11-2 check character. */
    private static boolean idValid(String id) {
        if (!id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd");
        birth.setLenient(false);
        try {
            if (birth.parse(id.substring(6, 14)).after(new Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static boolean luhn(String card) {
        int sum = 0;
        boolean doubled = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (doubled) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static State.Bank bank(State state, String code) {
        for (State.Bank b : state.banks) {
            if (b.code.equals(code)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> withdrawView(State state, State.User user) {
        State.WithdrawRule rule = state.withdrawRule;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isOpen", rule.feeOpen);
        data.put("serviceRate", rule.rate);
        data.put("serviceMoney", rule.freeAmount);
        data.put("minMoney", rule.minMoney);
        data.put("isFrozen", user.accountFrozen ? 1 : 0);
        data.put("showTips", rule.tips);
        return data;
    }

    /** The answer that sends the app to one of the bank's pages (CGRechargeResVo). */
    private static Map<String, Object> bankPage(String page, State.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("bankAddress", BANK + page + "?user=" + user.bid);
        return StubServer.ok("data", data);
    }

    /** A withdrawal as its record and its detail show it. */
    private static Map<String, Object> withdrawal(State.Withdrawal w) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("fvalue", w.amount);
        m.put("ffee", w.fee);
        m.put("status", w.status);
        m.put("fTime", w.time);
        m.put("bankName", w.bankName);
        m.put("bankCard", maskCard(w.bankCard));
        m.put("remark", w.remark);
        return m;
    }

    private static Map<String, Object> entry(State.CenterEntry e, int sort) {
        Map<String, Object> bean = new LinkedHashMap<>();
        if (e == null) {
            return bean;
        }
        bean.put("bussinessCode", e.code);
        bean.put("iconName", e.name);
        bean.put("bussinessLink", e.link);
        bean.put("iconUrl", e.icon);
        bean.put("bussinessSort", sort);
        bean.put("bussinessIsopen", 1);
        // No new coupons are announced by the stand-in (the wallet's dot).
        bean.put("isShow", 0);
        return bean;
    }

    /** A money amount as typed: digits with at most two decimals, else null. */
    private static Double amount(String text) {
        return text != null && text.matches("\\d+(\\.\\d{1,2})?") ? Double.valueOf(text) : null;
    }

    private static String maskCard(String card) {
        return card == null || card.length() < 8 ? card : card.substring(0, 4) + " **** **** " + card.substring(card.length() - 4);
    }

    private static String money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
