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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final class User {
        public String bid;
        public String phone;
        public String password;
        public String name;
        public String userCode;
        public String token;
        /** 0 lender, 1/2 borrower account types, as the profile answer gives them. */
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
    }

    public static final class Project {
        public String id;
        public String name;
        /** Yearly rate in percent. */
        public double rate;
        /** Term in months (days when dayTerm). */
        public int term;
        public boolean dayTerm;
        public int type;
        public double amount;
        public double invested;
        public double minBid;
        public double maxBid;
        public boolean newbie;
        public long startTime;
        public long endTime;
    }

    public static final class Investment {
        public String id;
        public String phone;
        public String projectId;
        public double amount;
        public long time;
        /** 0 repaying, 1 settled. */
        public int status;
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

    /** A coupon in a user's wallet (the old coupon-wallet screen's tickets). */
    public static final class Ticket {
        public String id;
        public String phone;
        /** 1 deduction coupon (抵用券), 2 cash coupon (现金券, exchangeable for money). */
        public int type;
        public String name;
        public double amount;
        public long expiry;
        public boolean used;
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

    public String startImg;
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Investment> investments = new ArrayList<>();
    /** SMS codes sent, newest last. */
    public List<Sms> sms = new ArrayList<>();
    /** The reward text a new registration is told about. */
    public String registerReward;
    public List<Ticket> tickets = new ArrayList<>();
    public List<TicketCode> ticketCodes = new ArrayList<>();
    public List<Invite> invites = new ArrayList<>();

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

    public Project project(String id) {
        for (Project p : projects) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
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
    }

    public List<Loan> loans = new ArrayList<>();
    /** Phones of the borrowers who signed the withholding (automatic repayment) agreement. */
    public List<String> withholding = new ArrayList<>();
}
