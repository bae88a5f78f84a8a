/*
 * Backend stand-in (stubs/server): the calls of a user without a session - is a phone registered,
 * register with an SMS code, reset the password, third-party (QQ/Weibo/WeChat) login and its
 * binding to a phone, and the bindings of a signed-in user.
 */
package backend;

import java.util.Map;
import java.util.UUID;

final class LoginEndpoints {

    /** Login password: 6 to 16 letters or digits. */
    private static final String PASSWORD = "[A-Za-z0-9]{6,16}";
    private static final String MOBILE = "1\\d{10}";

    private LoginEndpoints() {
    }

    static void register(StubServer server) {
        // Is the phone a member? A new phone is sent the SMS code of the given type (1: register).
        server.on("isMemberUser", call -> {
            String phone = call.str("mobile");
            if (phone == null || !phone.matches(MOBILE)) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            State.User user = call.state.userByPhone(phone);
            if (user == null) {
                call.state.sendSms(phone, call.str("type"));
                return StubServer.ok("isExist", 0);
            }
            return existing(user);
        });
        // Is the phone a member? (third-party binding asks before it shows the password field.)
        server.on("isTzbUser", call -> {
            String phone = call.str("mobile");
            if (phone == null || !phone.matches(MOBILE)) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            State.User user = call.state.userByPhone(phone);
            return user == null ? StubServer.ok("isExist", 0) : existing(user);
        });
        server.on("regedit", call -> {
            String phone = call.str("mobile");
            if (phone == null || !phone.matches(MOBILE)) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            if (call.state.userByPhone(phone) != null) {
                return StubServer.answer(1, "该手机号已注册");
            }
            String wrong = useSms(call.state, phone, "1", call.str("verCode"));
            if (wrong != null) {
                return StubServer.answer(1, wrong);
            }
            String password = call.str("password");
            if (password == null || !password.matches(PASSWORD)) {
                return StubServer.answer(1, "密码须为6-16位字母或数字");
            }
            State.User user = newUser(call.state, phone, password);
            return StubServer.ok("data", CommonEndpoints.userInfo(user), "userToken", user.token,
                    "rewardContent", call.state.registerReward);
        });
        server.on("forgetPwd", call -> {
            State.User user = call.state.userByPhone(call.str("mobile"));
            if (user == null) {
                return StubServer.answer(1, "该手机号未注册");
            }
            String wrong = useSms(call.state, user.phone, "2", call.str("verCode"));
            if (wrong != null) {
                return StubServer.answer(1, wrong);
            }
            String password = call.str("password");
            if (password == null || !password.matches(PASSWORD)) {
                return StubServer.answer(1, "密码须为6-16位字母或数字");
            }
            user.password = password;
            user.failedLogins = 0;
            return StubServer.ok();
        });
        // Login with a third-party account; 10048 when no user has it bound yet.
        server.on("loginOther", call -> {
            String type = call.str("suerType");
            String openId = call.str("openId");
            if (type == null || openId == null || call.str("accessToken") == null) {
                return StubServer.answer(1, "第三方授权信息不完整");
            }
            State.User user = boundTo(call.state, type, openId);
            if (user == null) {
                return StubServer.answer(10048, "该第三方账号未绑定手机号");
            }
            return signIn(user);
        });
        // Binds a third-party account to a phone (SMS code type 4); a new phone registers with the password.
        server.on("regeditUnionForNewUser", call -> {
            String type = call.str("suerType");
            String openId = call.str("openId");
            if (type == null || openId == null || call.str("accessToken") == null) {
                return StubServer.answer(1, "第三方授权信息不完整");
            }
            String phone = call.str("mobile");
            if (phone == null || !phone.matches(MOBILE)) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            if (boundTo(call.state, type, openId) != null) {
                return StubServer.answer(1, "该第三方账号已绑定其他手机号");
            }
            State.User user = call.state.userByPhone(phone);
            if (user != null && user.unions.containsKey(type)) {
                return StubServer.answer(1, "该手机号已绑定其他第三方账号");
            }
            String password = call.str("password");
            if (user == null && (password == null || !password.matches(PASSWORD))) {
                return StubServer.answer(1, "密码须为6-16位字母或数字");
            }
            String wrong = useSms(call.state, phone, "4", call.str("verCode"));
            if (wrong != null) {
                return StubServer.answer(1, wrong);
            }
            if (user == null) {
                user = newUser(call.state, phone, password);
                user.name = call.str("neckName");
            }
            user.unions.put(type, openId);
            return signIn(user);
        });
        // Binds a third-party account to the signed-in user.
        server.on("regeditUnionForLogined", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String type = call.str("suerType");
            String openId = call.str("openId");
            if (type == null || openId == null || call.str("accessToken") == null) {
                return StubServer.answer(1, "第三方授权信息不完整");
            }
            State.User other = boundTo(call.state, type, openId);
            if (other != null && other != user) {
                return StubServer.answer(1, "该第三方账号已绑定其他手机号");
            }
            user.unions.put(type, openId);
            return StubServer.ok("data", CommonEndpoints.userInfo(user), "userToken", user.token);
        });
        server.on("unionDetail", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            return StubServer.ok("QQ", bound(user, "1"), "WB", bound(user, "2"), "WX", bound(user, "3"));
        });
        server.on("outBang", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (user.unions.remove(call.str("suerType")) == null) {
                return StubServer.answer(1, "该第三方账号未绑定");
            }
            Map<String, Object> answer = StubServer.ok();
            answer.put("message", "解绑成功");
            return answer;
        });
    }

    /** isExist 1 for a known phone; a locked one (too many wrong passwords) answers 10040. */
    private static Map<String, Object> existing(State.User user) {
        if (user.failedLogins >= 5) {
            Map<String, Object> answer = StubServer.answer(10040, "密码错误次数过多，账户已锁定");
            answer.put("isExist", -1);
            return answer;
        }
        return StubServer.ok("isExist", 1);
    }

    /** A new session for the user, as the password login answers it. */
    private static Map<String, Object> signIn(State.User user) {
        user.token = "token-" + UUID.randomUUID();
        return StubServer.ok("data", CommonEndpoints.userInfo(user), "userToken", user.token, "isExist", 1);
    }

    private static State.User newUser(State state, String phone, String password) {
        State.User user = new State.User();
        long bid = 10000;
        for (State.User u : state.users) {
            bid = Math.max(bid, Long.parseLong(u.bid));
        }
        user.bid = String.valueOf(bid + 1);
        user.phone = phone;
        user.password = password;
        user.userCode = "U" + user.bid;
        // Who registers in the app lends (type 3).
        user.type = 3;
        user.token = "token-" + UUID.randomUUID();
        state.users.add(user);
        return user;
    }

    private static State.User boundTo(State state, String type, String openId) {
        for (State.User u : state.users) {
            if (openId.equals(u.unions.get(type))) {
                return u;
            }
        }
        return null;
    }

    private static int bound(State.User user, String type) {
        return user.unions.containsKey(type) ? 1 : 0;
    }

    /**
     * Spends the phone's latest code of this type if it matches; otherwise the message why not.
     * Only the latest code counts, each once, within State.SMS_LIFETIME.
     */
    private static String useSms(State state, String phone, String type, String code) {
        State.Sms last = null;
        for (State.Sms s : state.sms) {
            if (s.phone.equals(phone) && type.equals(s.type)) {
                last = s;
            }
        }
        if (last == null || code == null || !last.code.equals(code)) {
            return "验证码错误";
        }
        if (last.used || System.currentTimeMillis() - last.time > State.SMS_LIFETIME) {
            return "验证码已失效，请重新获取";
        }
        last.used = true;
        return null;
    }
}
