/*
 * Backend stand-in (stubs/server): the in-memory state the endpoints read and change, loaded
 * from the seed file. Fields are public so that endpoint groups and tests can read them.
 */
package backend;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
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

    public String startImg;
    public Version version;
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    /** SMS codes sent, by phone number. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();

    static State load(String path) throws Exception {
        try (Reader in = new FileReader(path)) {
            return StubServer.GSON.fromJson(in, State.class);
        }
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
}
