// Stand-in for the app's server: app=comment (goods comments: list and post from a received order).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CommentApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : st.of("comments", "goods_id", q.s("goods_id"))) {
                    JsonObject u = st.get("users", Js.s(c, "member_id"));
                    rows.add(Js.obj("id", Js.s(c, "id"), "member_nick_name", u == null ? "匿名用户" : Model.name(u),
                            "member_name", u == null ? "匿名用户" : Js.s(u, "name"),
                            "member_avatar", u == null || Js.s(u, "avatar").isEmpty() ? "http://api.example/images/avatar.png" : Js.s(u, "avatar"),
                            "comment_time", Js.s(c, "add_time"), "comment_content", Js.s(c, "content")));
                }
                return q.page(rows);
            }
            case "post": {
                String uid = q.uid();
                if (!q.has("content")) throw Js.fail("简要说几句评价吧");
                JsonObject o = st.get("orders", q.s("order_id"));
                if (o == null || !Js.is(o, "member_id", uid)) throw Js.fail("订单不存在");
                if (!Js.is(o, "status", "3")) throw Js.fail("该订单不能评价");
                JsonObject line = null;
                boolean all = true;
                for (JsonElement e : Js.arr(o, "goods")) {
                    JsonObject l = e.getAsJsonObject();
                    if (line == null && Js.is(l, "goods_id", q.s("goods_id")) && !Js.is(l, "commented", "1")) line = l;
                    else if (!Js.is(l, "commented", "1")) all = false;
                }
                if (line == null) throw Js.fail("该商品已评价");
                line.addProperty("commented", "1");
                st.add("comments", Js.obj("goods_id", q.s("goods_id"), "order_id", q.s("order_id"), "member_id", uid,
                        "content", q.s("content"), "add_time", Js.now()));
                if (all) o.addProperty("status", "4");
                return null;
            }
            default:
                throw StubServer.unknown("comment", act);
        }
    }
}
