/*
 * Backend stand-in (stubs/server): the calls of the app's start path - the start image, the
 * version check, the unread count and marking a pushed message read.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(StubServer server) {
        server.on("startImg", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("imgUrl", call.state.startImg);
            return StubServer.ok("data", data);
        });
        server.on("versionUpdate", call -> {
            State.Version v = call.state.version;
            Map<String, Object> opens = new LinkedHashMap<>();
            opens.put("unionlogin", v.unionlogin);
            String appVersion = call.common == null ? null : call.commonStr("appVersion");
            return StubServer.ok("version", v.version, "isNewest", appVersion != null && compareVersions(appVersion, v.version) >= 0,
                    "isForceUpdate", v.forceUpdate, "content", v.content, "downloadUrl", v.downloadUrl, "opens", opens);
        });
        server.on("queryNotReaderCount", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int notRead = 0;
            for (State.Message m : call.state.messages) {
                if (m.phone.equals(user.phone) && !m.read) {
                    notRead++;
                }
            }
            Map<String, Object> answer = StubServer.ok();
            answer.put("notRead", notRead);
            return answer;
        });
        server.on("messRead", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            // The message list marks one (messageId) or all of the user's messages (type "all");
            // an opened push names its pushId.
            if ("all".equals(call.str("type"))) {
                for (State.Message m : call.state.messages) {
                    if (m.phone.equals(user.phone)) {
                        m.read = true;
                    }
                }
                return StubServer.ok();
            }
            String pushId = call.str("messageId") != null ? call.str("messageId") : call.str("pushId");
            for (State.Message m : call.state.messages) {
                if (m.id.equals(pushId) && m.phone.equals(user.phone)) {
                    m.read = true;
                    return StubServer.ok();
                }
            }
            return StubServer.answer(1, "消息不存在");
        });
    }

    /** Compares dotted version numbers part by part as numbers (2.1.9 before 2.2.0); a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }
}
