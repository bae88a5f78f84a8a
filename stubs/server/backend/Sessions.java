/*
 * Backend stand-in (stubs/server): the answer for a call that needs a signed-in user and has
 * none - 10007 when no userToken was sent, 10010 when it is unknown or expired.
 */
package backend;

import java.util.Map;

final class Sessions {

    private Sessions() {
    }

    static Map<String, Object> refuse(StubServer.Call call) {
        if (call.token == null || call.token.isEmpty()) {
            return StubServer.answer(10007, "usertoken未传递");
        }
        return StubServer.answer(10010, "usertoken失效");
    }
}
