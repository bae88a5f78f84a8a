/*
 * Backend stand-in (stubs/server): calls that several screens share - SMS codes and the custody
 * account's payment authorisation.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    /** The user as the app's UserInfo bean has it; is_certification: 0 no custody account, 1 opened, 2 authorised. */
    static Map<String, Object> userInfo(State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bid", user.bid);
        info.put("susername", user.phone);
        // The app masks it itself and keeps it as the number the phone entry falls back on (user_tel).
        info.put("smobile", user.phone);
        info.put("sname", user.name);
        info.put("is_certification", user.cgOpen ? (user.cgAuth ? 2 : 1) : 0);
        info.put("suserCode", user.userCode);
        return info;
    }

    static void register(StubServer server) {
        // Password login; each success hands out a new token (an earlier one stops working).
        server.on("login", call -> {
            State.User user = call.state.userByPhone(call.str("username"));
            if (user == null) {
                return StubServer.answer(10022, "用户不存在");
            }
            if (user.failedLogins >= 5) {
                return StubServer.answer(10040, "密码错误次数过多，账户已锁定");
            }
            if (!user.password.equals(call.str("password"))) {
                user.failedLogins++;
                Map<String, Object> answer = StubServer.answer(1, "密码错误，还可尝试" + (5 - user.failedLogins) + "次");
                answer.put("errorTimes", user.failedLogins);
                return answer;
            }
            user.failedLogins = 0;
            user.token = "token-" + java.util.UUID.randomUUID();
            return StubServer.ok("data", userInfo(user), "userToken", user.token, "isExist", 1);
        });
        // type 1 register, 2 reset password, 3 new phone, 4 third-party binding, 5 custody password.
        server.on("verfication", call -> {
            String phone = call.str("mobile");
            String type = call.str("type");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            State.User owner = call.state.userByPhone(phone);
            if (("1".equals(type) || "3".equals(type)) && owner != null) {
                return StubServer.answer(1, "该手机号已注册");
            }
            if ("2".equals(type) && owner == null) {
                return StubServer.answer(1, "该手机号未注册");
            }
            if ("5".equals(type) && (call.user() == null || !phone.equals(call.user().phone))) {
                return Sessions.refuse(call);
            }
            call.state.sendSms(phone, type);
            return StubServer.ok();
        });
        server.on("checkOpenAuth", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isOpenAuthed", user.cgAuth ? 1 : 0);
            return StubServer.ok("data", data);
        });
        server.on("openAuth", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.cgOpen) {
                return StubServer.answer(1, "请先开通存管账户");
            }
            // The bank's own page completes the authorisation; the stand-in grants it at once.
            user.cgAuth = true;
            user.authMoney = call.state.authMoney;
            user.authStart = System.currentTimeMillis();
            user.authEnd = MyInvestLoanEndpoints.addMonths(user.authStart, call.state.authMonths);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankAddress", "https://m.service.example/bank/auth?user=" + user.bid);
            return StubServer.ok("data", data);
        });
    }
}
