/*
 * Backend stand-in (stubs/server): the signed-in user's site messages - the paged list (listOfPush)
 * and one message's detail (siteMessageDetail). Marking read is messRead (StartEndpoints).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(StubServer server) {
        // One page (pageNum from 1, pageSize rows) of the user's messages, newest first.
        server.on("listOfPush", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            int pageNum;
            int pageSize;
            try {
                pageNum = Integer.parseInt(call.str("pageNum"));
                pageSize = Integer.parseInt(call.str("pageSize"));
            } catch (NumberFormatException e) {
                return StubServer.answer(1, "分页参数错误");
            }
            if (pageNum < 1 || pageSize < 1) {
                return StubServer.answer(1, "分页参数错误");
            }
            List<State.Message> mine = new ArrayList<>();
            for (State.Message m : call.state.messages) {
                if (m.phone.equals(user.phone)) {
                    mine.add(m);
                }
            }
            mine.sort((a, b) -> Long.compare(b.addTime, a.addTime));
            List<Map<String, Object>> page = new ArrayList<>();
            for (State.Message m : StubServer.page(mine, pageNum, pageSize)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("messageId", m.id);
                row.put("stype", m.type);
                row.put("sprojectId", m.projectId);
                row.put("title", m.title);
                row.put("sendTime", m.addTime);
                row.put("content", m.content);
                row.put("url", m.url);
                page.add(row);
            }
            return StubServer.ok("data", page);
        });
        server.on("siteMessageDetail", call -> {
            State.User user = call.user();
            if (user == null) {
                return Sessions.refuse(call);
            }
            String id = call.str("messageId");
            for (State.Message m : call.state.messages) {
                if (m.id.equals(id) && m.phone.equals(user.phone)) {
                    return StubServer.ok("title", m.title, "addTime", m.addTime, "articleContent", m.content);
                }
            }
            return StubServer.answer(1, "消息不存在");
        });
    }
}
