/*
 * Backend stand-in (stubs/server): the security centre - what the user has set, the login
 * password, the bound phone (checked against the ID number, then moved with an SMS code), the
 * e-mail, the emergency contact and the gesture-lock flag.
 */
package backend;

import java.util.Map;

final class SecurityEndpoints {

    private SecurityEndpoints() {
    }

    static void register(StubServer server) {
        // is_true: 0 nothing known, 1 real name known (ID number), 2 custody account opened.
        server.on("mySecret", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int isTrue = user.cgOpen ? 2 : (user.idCard != null ? 1 : 0);
            return StubServer.ok("bindingMobile", masked(user.phone), "realname", user.name, "is_true", isTrue,
                    "card", user.idCard, "bindingEmail", user.email, "handPass", user.gesture ? 1 : 0,
                    "linkMan", user.linkMan, "linkPhone", user.linkPhone);
        });
        server.on("updatePwd", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String newPassword = call.str("newPassword");
            if (!user.password.equals(call.str("oldPassword"))) {
                return StubServer.answer(1, "原密码错误");
            }
            if (newPassword == null || !newPassword.matches("[A-Za-z0-9]{6,16}")) {
                return StubServer.answer(1, "新密码格式不正确");
            }
            user.password = newPassword;
            return StubServer.ok();
        });
        // Step 1 of a phone change: the current phone, and the ID number once it is known.
        server.on("validateInfo", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            if (!user.phone.equals(call.str("oldMobile"))) {
                return StubServer.answer(1, "原手机号不正确");
            }
            if (user.cgOpen && !String.valueOf(call.str("idCard")).equalsIgnoreCase(user.idCard)) {
                return StubServer.answer(1, "身份证号不正确");
            }
            return StubServer.ok();
        });
        // Step 2: the new phone with the code sent to it (verfication type 3).
        server.on("updateBindingMobile", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String mobile = call.str("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            if (call.state.userByPhone(mobile) != null) {
                return StubServer.answer(1, "该手机号已注册");
            }
            if (!smsSent(call.state, mobile, "3", call.str("verCode"))) {
                return StubServer.answer(1, "验证码不正确");
            }
            call.state.changePhone(user, mobile);
            return StubServer.ok();
        });
        server.on("bandingEmail", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String email = call.str("bemail");
            if (email == null || !email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+")) {
                return StubServer.answer(1, "邮箱格式不正确");
            }
            user.email = email;
            return StubServer.ok();
        });
        server.on("updateLinkMan", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String name = call.str("linkman");
            String mobile = call.str("mobile");
            if (name == null || name.trim().isEmpty()) {
                return StubServer.answer(1, "姓名不能为空");
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return StubServer.answer(1, "手机号格式不正确");
            }
            if (mobile.equals(user.phone)) {
                return StubServer.answer(1, "手机号不可为当前登录的号码");
            }
            user.linkMan = name;
            user.linkPhone = mobile;
            return StubServer.ok();
        });
        // onOff: 1 the gesture lock is on, 0 off.
        server.on("updateHandPass", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int onOff = call.num("onOff", -1);
            if (onOff != 0 && onOff != 1) {
                return StubServer.answer(1, "参数错误");
            }
            user.gesture = onOff == 1;
            return StubServer.ok();
        });
    }

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Whether the last code of this type sent to the phone is the given one. */
    private static boolean smsSent(State state, String phone, String type, String code) {
        for (int i = state.sms.size() - 1; i >= 0; i--) {
            State.Sms sms = state.sms.get(i);
            if (sms.phone.equals(phone) && sms.type.equals(type)) {
                return sms.code.equals(code);
            }
        }
        return false;
    }
}
