/*
 * Backend stand-in (stubs/server): the in-memory state the endpoints read and change, loaded
 * from the seed files in stubs/server/seed/ (their top-level lists are joined, so each area can
 * seed its own entries). Fields are public so that endpoint groups and tests can read them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class State {

    public static final class User {
        public String bid;
        public String phone;
        public String password;
        public String name;
        public String userCode;
        public String token;
        /** 3 lender, 1/2 borrower account types, as the profile answer (myCenterUserData) gives them. */
        public int type;
        public String idCard;
        public String email;
        public String linkMan;
        public String linkPhone;
        public boolean gesture;
        /** Custody (bank) account: opened, payment authorised, and its card and phone. */
        public boolean cgOpen;
        public boolean cgAuth;
        public String bankName;
        public String bankCard;
        public String cgPhone;
        public double balance;
        public double frozen;
        public int failedLogins;
        /** Third-party logins bound to this user: suerType ("1" QQ, "2" Weibo, "3" WeChat) to openId. */
        public Map<String, String> unions = new LinkedHashMap<>();
        /** Custody account's bank code; the payment authorisation's term and amount per payment. */
        public String bankCode;
        public long authStart;
        public long authEnd;
        public double authMoney;
        /** Points (积分) and an account frozen by the platform (no withdrawals). */
        public int score;
        public boolean accountFrozen;
    }

    public static final class Project {
        public String id;
        public String name;
        /** Yearly rate in percent. */
        public double rate;
        /** Term in months (days when dayTerm). */
        public int term;
        public boolean dayTerm;
        /** The app's projectType: 30 open, 40 not yet open (countdown), 50 full, 60 repaying, 70 finished. */
        public int type;
        public double amount;
        public double invested;
        public double minBid;
        public double maxBid;
        public boolean newbie;
        public long startTime;
        public long endTime;
        /** Phone of the borrower, who repays the project's investments. */
        public String borrower;
        /** Repayment: 1 monthly interest, principal at maturity; 2 all at maturity; 3 equal instalments. */
        public int settleWay;
        /** 0: any amount from minBid; 1: whole multiples of minBid. */
        public int growWay;
        /** Deduction coupons given to the first investor and to the one whose investment fills the project. */
        public double firstPrize;
        public double lastPrize;
        /** Extra rate shown apart: raiseRate 1 shows the list's badge, showRate (percent) the rate without it. */
        public int raiseRate;
        public double showRate;
        /** Safeguards: risk reserve (pei), collateral (ya), guaranteed by companyName (bao). */
        public boolean pei;
        public boolean ya;
        public boolean bao;
        public String companyName;
        /** The latest reward activities and the extra-rate rules (minRaise, maxRaise, extraInterest), as the app has them. */
        public List<Map<String, Object>> activeList = new ArrayList<>();
        public List<Map<String, Object>> extraInterestList = new ArrayList<>();
    }

    public static final class Coupon {
        public String id;
        public String phone;
        public String code;
        public String name;
        /** 1 deduction coupon (taken off the payment), 2 cash coupon (unlocked by an investment, exchangeable for money). */
        public int type;
        public double amount;
        /** Smallest investment it applies to (deduction) or that unlocks it (cash). */
        public double minInvest;
        public long expiry;
        /** Cash coupons: locked until an investment of at least minInvest. */
        public boolean frozen;
        public boolean used;
    }

    public static final class Investment {
        public String id;
        public String phone;
        public String projectId;
        public double amount;
        public long time;
        /** 0 repaying, 1 settled. */
        public int status;
        /** The deduction coupon it spent. */
        public double couponAmount;
    }

    public static final class Message {
        public String id;
        public String phone;
        public String title;
        public String content;
        public long addTime;
        public boolean read;
        /** What opening it shows (the app's stype): 1 a project, 2 a text, 3 a web link, 4 an in-app page, 5 a notice. */
        public int type = 2;
        public String projectId;
        public String url;
    }

    public static final class Version {
        public String version;
        public boolean forceUpdate;
        public String content;
        public String downloadUrl;
        public int unionlogin;
    }

    /** A redeem code that puts a coupon into the wallet of whoever enters it first. */
    public static final class TicketCode {
        public String code;
        /** As the app gets it back: "1" or "2" a deduction coupon, "3" a cash coupon. */
        public String couponType;
        public String name;
        public double amount;
        /** Days the coupon stays valid after it is redeemed. */
        public int days;
        /** Phone of the user who redeemed it, null while unused. */
        public String usedBy;
    }

    /** A user registered through another user's invitation. */
    public static final class Invite {
        public String inviter;
        public String phone;
        public long regTime;
        public double reward;
    }

    public static final class Sms {
        public String phone;
        public String type;
        public String code;
        /** When it was sent; a code is used once and lasts State.SMS_LIFETIME ms. */
        public long time = System.currentTimeMillis();
        public boolean used;
    }

    public static final long SMS_LIFETIME = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    /**
     * A fund-flow entry: type as the app's DetailType index (1 recharge, 2 withdrawal, 3 investment,
     * 5 payback, 7 reward...), in 1 or out 2, the balance after it.
     */
    public static final class Fund {
        public String phone;
        public int type;
        public int inout;
        public double amount;
        public double balance;
        public long time;
        public String source;
        /** 100 and 101: rewards shown without a balance. */
        public int smallType;
    }

    /** A withdrawal: status 10 accepted, 40 paid out, 50 failed; the fee the rule charged. */
    public static final class Withdrawal {
        public String id;
        public String phone;
        public double amount;
        public double fee;
        public int status;
        public long time;
        public String bankName;
        public String bankCard;
        public String remark;
    }

    /** A bank a custody account can be opened with, and its recharge limits in 10,000 yuan (万). */
    public static final class Bank {
        public String name;
        public String code;
        public double limitPerTime;
        public double limitPerDay;
        public double limitPerMonth;
    }

    /** Withdrawal fees: the part of a withdrawal above freeAmount pays rate (when feeOpen). */
    public static final class WithdrawRule {
        public boolean feeOpen;
        public double freeAmount;
        public double rate;
        public double minMoney;
        public String tips;
    }

    /** An entry of the profile page (function list, wallet, float button): the code the app routes by, its page link. */
    public static final class CenterEntry {
        public String code;
        public String name;
        public String link;
        public String icon;
        /** Shown to borrowers only (user types other than 3). */
        public boolean borrowers;
    }

    /** Home page banner: linkType 1 outside link, 2 project (adId), 3 notice (adId), 4 page in the app. */
    public static final class Banner {
        public String img;
        public String adId;
        public String link;
        public int linkType;
    }

    /** Home page function entry; code is the app's business code (HDZQ, YQFX, JFSC, MRQD, PTJS, AQBZ). */
    public static final class HomeEntry {
        public String code;
        public String name;
        public String link;
        public String iconUrl;
        public boolean dot;
    }

    /** Site notice: type 1 platform, 2 repayment, 3 investment-limit article. */
    public static final class Notice {
        public String id;
        public int type;
        public String title;
        public String content;
        public long publishTime;
    }

    /** Activity of the activity zone; ongoing, upcoming or ended follows from its times. */
    public static final class Activity {
        public String id;
        public String title;
        public String image;
        public String url;
        public long startTime;
        public long endTime;
    }

    /** What a share of the given type shows; withUserCode: the app appends the user's invite code. */
    public static final class Share {
        public int type;
        public String title;
        public String content;
        public String url;
        public String imgUrl;
        public boolean withUserCode;
    }

    /** Points a user earned by a rule. */
    public static final class Score {
        public String phone;
        public int score;
        public String rule;
        public long time;
    }

    public String startImg;
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Investment> investments = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    /** SMS codes sent, newest last. */
    public List<Sms> sms = new ArrayList<>();
    /** The reward text a new registration is told about. */
    public String registerReward;
    public List<TicketCode> ticketCodes = new ArrayList<>();
    public List<Invite> invites = new ArrayList<>();
    public List<Fund> funds = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public WithdrawRule withdrawRule;
    public String rechargeTips;
    public List<CenterEntry> centerEntries = new ArrayList<>();
    public CenterEntry centerTicket;
    public List<CenterEntry> centerFloats = new ArrayList<>();
    public String servicePhone;
    public String loginTips;
    public String tipImg;
    /** New-user gift shown on the home page: coupon in yuan and extra rate in percent. */
    public int newUserCoupon;
    public double newUserRate;
    /** QR code image of a user's invite link: this prefix plus the user code. */
    public String inviteQrPrefix;
    public String inviteRules;
    public List<Banner> banners = new ArrayList<>();
    public List<HomeEntry> homeEntries = new ArrayList<>();
    public List<Notice> notices = new ArrayList<>();
    public List<Activity> activities = new ArrayList<>();
    public List<Share> shares = new ArrayList<>();
    public List<Score> scores = new ArrayList<>();
    /** Home page: the floating advert and the safety entries (vList). */
    public List<Banner> floatBanners = new ArrayList<>();
    public List<HomeEntry> safeEntries = new ArrayList<>();
    /** The custody payment authorisation the bank grants: amount per investment and term in months. */
    public double authMoney;
    public int authMonths;
    /** Titles of the pages the app loads in its WebViews, by the last part of their address. */
    public Map<String, String> pages = new LinkedHashMap<>();

    static State load(String dir) throws Exception {
        JsonObject all = new JsonObject();
        File[] files = new File(dir).listFiles((d, n) -> n.endsWith(".json"));
        Arrays.sort(files);
        for (File f : files) {
            try (Reader in = new FileReader(f)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                    JsonElement have = all.get(e.getKey());
                    if (have != null && have.isJsonArray() && e.getValue().isJsonArray()) {
                        ((JsonArray) have).addAll(e.getValue().getAsJsonArray());
                    } else {
                        all.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        return StubServer.GSON.fromJson(all, State.class);
    }

    public User userByToken(String token) {
        for (User u : users) {
            if (token != null && !token.isEmpty() && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public User userByBid(String bid) {
        for (User u : users) {
            if (u.bid.equals(bid)) {
                return u;
            }
        }
        return null;
    }

    /**
     * Gives the user a new phone; the records that name the old one (investments, coupons, messages,
     * fund flow, loans, invites, withholding...) name the new one.
     */
    @SuppressWarnings("unchecked")
    public void changePhone(User user, String phone) throws IllegalAccessException {
        for (Field field : State.class.getFields()) {
            if (!(field.get(this) instanceof List) || field.getName().equals("users")) {
                continue;
            }
            List<Object> records = (List<Object>) field.get(this);
            for (int i = 0; i < records.size(); i++) {
                if (user.phone.equals(records.get(i))) {
                    records.set(i, phone);
                    continue;
                }
                for (Field f : records.get(i).getClass().getFields()) {
                    if (user.phone.equals(f.get(records.get(i)))) {
                        f.set(records.get(i), phone);
                    }
                }
            }
        }
        user.phone = phone;
    }

    /** Writes a fund-flow entry of the user: the app's DetailType index, 1 in or 2 out, the balance after it. */
    public void fund(User user, int type, int inout, double amount, String source) {
        Fund f = new Fund();
        f.phone = user.phone;
        f.type = type;
        f.inout = inout;
        f.amount = amount;
        f.balance = user.balance;
        f.time = System.currentTimeMillis();
        f.source = source;
        funds.add(f);
    }

    public Project project(String id) {
        for (Project p : projects) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** Sends the phone a new six-digit SMS code of the type. */
    public void sendSms(String phone, String type) {
        Sms s = new Sms();
        s.phone = phone;
        s.type = type;
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.add(s);
    }

    /** The last SMS code sent to the phone, or null. */
    public String smsCode(String phone) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (sms.get(i).phone.equals(phone)) {
                return sms.get(i).code;
            }
        }
        return null;
    }

    /**
     * A borrower's loan: financing (raised so far) until it starts at beginTime, then repaid period
     * by period; its schedule follows from the amount, rate, term and repayment way.
     */
    public static final class Loan {
        public String id;
        public String code;
        public String phone;
        public String name;
        public String typeDesc;
        public String guarantee;
        /** Planned size, and the amount raised so far (the principal once the loan started). */
        public double amount;
        public double raised;
        /** Yearly rate in percent. */
        public double rate;
        /** Term in months. */
        public int term;
        /** 1 monthly interest and the principal at the end, 2 all at the end, 3 equal instalments. */
        public int settingWay;
        /** Published; started (0 while financing). */
        public long time;
        public long beginTime;
        /** Periods repaid so far. */
        public int paid;
        /** Early repayment: least share of the remaining principal, least amount, fee in percent of the principal. */
        public double minPrepayRate;
        public double minPrepay;
        public double prepayFee;
        /** Early repayments made: {periods repaid then, share of the rest still owed after it}. */
        public List<double[]> prepaid = new ArrayList<>();
    }

    public List<Loan> loans = new ArrayList<>();
    /** Phones of the borrowers who signed the withholding (automatic repayment) agreement. */
    public List<String> withholding = new ArrayList<>();
}
