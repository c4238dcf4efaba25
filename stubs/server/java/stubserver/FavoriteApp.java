// Stand-in for the app's server: app=favorite (toggle a goods/shop favourite, list them).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class FavoriteApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        String uid = q.uid(), type = q.s("type_id");
        if (!type.equals("1") && !type.equals("2")) throw Js.fail("收藏类型不正确");
        switch (act) {
            case "add": {
                String id = q.s("item_id");
                if (st.get(type.equals("1") ? "goods" : "shops", id) == null) throw Js.fail(type.equals("1") ? "商品不存在" : "店铺不存在");
                if (st.all("favorites").removeIf(f -> Js.is(f, "member_id", uid) && Js.is(f, "type_id", type) && Js.is(f, "item_id", id)))
                    return "0";
                st.add("favorites", Js.obj("member_id", uid, "type_id", type, "item_id", id));
                return "1";
            }
            case "index": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject f : st.where("favorites", f -> Js.is(f, "member_id", uid) && Js.is(f, "type_id", type))) {
                    JsonObject item = st.get(type.equals("1") ? "goods" : "shops", Js.s(f, "item_id"));
                    if (item == null || Js.is(item, "status", "-1")) continue;
                    rows.add(0, type.equals("1") ? Model.goods(st, item) : Model.shop(st, item, uid));
                }
                return q.page(rows);
            }
            default:
                throw StubServer.unknown("favorite", act);
        }
    }
}
