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

    /** A friend who registered with the inviter's code. */
    public static final class Invite {
        public String phone;
        public String friendPhone;
        public long time;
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
    /** SMS codes sent, newest last. */
    public List<Sms> sms = new ArrayList<>();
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
    public List<Invite> invites = new ArrayList<>();
    public List<Share> shares = new ArrayList<>();
    public List<Score> scores = new ArrayList<>();
    /** One-time auto-login tickets handed out, ticket to phone. */
    public Map<String, String> tickets = new LinkedHashMap<>();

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
