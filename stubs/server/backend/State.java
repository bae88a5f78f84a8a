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
    }

    public static final class Version {
        public String version;
        public boolean forceUpdate;
        public String content;
        public String downloadUrl;
        public int unionlogin;
    }

    public static final class Sms {
        public String phone;
        public String type;
        public String code;
    }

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
    }

    public String startImg;
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Project> projects = new ArrayList<>();
    public List<Investment> investments = new ArrayList<>();
    /** SMS codes sent, newest last. */
    public List<Sms> sms = new ArrayList<>();
    public List<Fund> funds = new ArrayList<>();
    public List<Withdrawal> withdrawals = new ArrayList<>();
    public List<Bank> banks = new ArrayList<>();
    public WithdrawRule withdrawRule;
    public String rechargeTips;
    public List<CenterEntry> centerEntries = new ArrayList<>();
    public CenterEntry centerTicket;
    public List<CenterEntry> centerFloats = new ArrayList<>();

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
}
