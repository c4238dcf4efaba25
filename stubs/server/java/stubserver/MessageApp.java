// Stand-in for the app's server: app=message (the user's messages; unread ones feed the envelope's notify).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        String uid = q.uid();
        switch (act) {
            case "index": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : st.of("messages", "member_id", uid)) rows.add(Js.pick(m, "id", "content", "add_time", "readed"));
                return q.page(rows);
            }
            case "read":
                mine(q, uid).addProperty("readed", "1");
                return null;
            case "delete":
                st.all("messages").remove(mine(q, uid));
                return null;
            default:
                throw StubServer.unknown("message", act);
        }
    }

    private static JsonObject mine(Req q, String uid) {
        JsonObject m = q.st.get("messages", q.s("id"));
        if (m == null || !Js.is(m, "member_id", uid)) throw Js.fail("消息不存在");
        return m;
    }
}
