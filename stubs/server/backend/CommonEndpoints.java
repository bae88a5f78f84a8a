/*
 * Backend stand-in (stubs/server): calls that several screens share - SMS codes and the custody
 * account's payment authorisation.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class CommonEndpoints {

    private static final Random RANDOM = new Random();

    private CommonEndpoints() {
    }

    static void register(StubServer server) {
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
            State.Sms sms = new State.Sms();
            sms.phone = phone;
            sms.type = type;
            sms.code = String.format("%06d", RANDOM.nextInt(1000000));
            call.state.sms.add(sms);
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
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bankAddress", "https://m.service.example/bank/auth?user=" + user.bid);
            return StubServer.ok("data", data);
        });
    }
}
