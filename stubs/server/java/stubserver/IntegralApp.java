// Stand-in for the app's server: app=integral (the points ledger).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class IntegralApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        if (!act.equals("history")) throw StubServer.unknown("integral", act);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : q.st.of("integral_log", "member_id", q.uid())) {
            JsonObject o = Js.pick(r, "id", "memo", "add_time");
            o.addProperty("integral", Js.s(r, "integral").replaceFirst("^\\+", ""));
            rows.add(o);
        }
        return q.page(rows);
    }
}
