// Stand-in for the app's server: app=home (home page, search history, launch image, version).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                List<JsonObject> goods = new ArrayList<>();
                List<JsonObject> rows = st.where("goods", Model::onSale);
                rows.sort(Comparator.comparingInt((JsonObject g) -> -Js.i(g, "sales")));
                for (JsonObject g : rows) goods.add(Model.goods(st, g));
                JsonObject home = Js.obj("goods", q.page(goods));
                if (q.offset() == 0) {
                    home.add("flashes", Js.arr(Model.ads(st, "home", null)));
                    home.add("announces", Js.arr(Model.ads(st, "announce", null)));
                    home.add("specials", Js.arr(Model.ads(st, "special", null)));
                }
                return home;
            }
            case "search_history": {
                JsonArray hot = new JsonArray();
                for (JsonObject k : st.all("hot_keywords")) hot.add(Js.pick(k, "keyword"));
                JsonArray history = null;
                if (q.user != null) {
                    List<JsonObject> rows = new ArrayList<>();
                    for (JsonObject h : st.of("search_history", "member_id", q.uid())) rows.add(Js.pick(h, "id", "content"));
                    history = q.page(rows);
                }
                return Js.obj("search_history", history, "hot_keyword", hot);
            }
            case "delete_search_history": {
                String uid = q.uid();
                if (!st.all("search_history").removeIf(h -> Js.is(h, "id", q.s("id")) && Js.is(h, "member_id", uid)))
                    throw Js.fail("记录不存在");
                return null;
            }
            case "clear_search_history": {
                String uid = q.uid();
                st.all("search_history").removeIf(h -> Js.is(h, "member_id", uid));
                return null;
            }
            case "launch":
                return st.settings.getAsJsonObject("launch").deepCopy();
            case "version":
                return Js.obj("version", st.setting("version"), "content", st.setting("version_content"), "url", st.setting("version_url"));
            default:
                throw StubServer.unknown("home", act);
        }
    }

    /** Called by the goods search: newest keyword last, no repeats. */
    static void remember(State st, String uid, String keyword) {
        st.all("search_history").removeIf(h -> Js.is(h, "member_id", uid) && Js.is(h, "content", keyword));
        st.add("search_history", Js.obj("member_id", uid, "content", keyword));
    }
}
