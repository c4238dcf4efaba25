// Stand-in for the app's server: app=article (community posts: categories, list, detail, like, comment, add) and
// member/article, member/article_delete (my posts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ArticleApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "category": {
                JsonArray out = new JsonArray();
                for (JsonObject c : st.all("article_categories")) out.add(Js.obj("id", Js.s(c, "id"), "name", Js.s(c, "name")));
                return out;
            }
            case "index": {
                String type = q.s("type_id"), keyword = q.kw("keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : st.where("articles", a -> (type.isEmpty() || type.equals("0") || Js.is(a, "type_id", type))
                        && (keyword.isEmpty() || (Js.s(a, "title") + Js.s(a, "content")).contains(keyword)))) rows.add(0, item(st, a));
                JsonObject found = Js.obj("articles", q.page(rows));
                if (q.offset() == 0) found.add("flashes", Js.arr(Model.ads(st, "community", null)));
                return found;
            }
            case "detail": {
                JsonObject a = st.get("articles", q.s("id"));
                if (a == null) throw Js.fail("文章不存在");
                return detail(q, st, a);
            }
            case "like": {
                String uid = q.uid();
                JsonArray likes = article(q, "id").getAsJsonArray("likes");
                for (int n = 0; n < likes.size(); n++)
                    if (likes.get(n).getAsString().equals(uid)) {
                        likes.remove(n);
                        return "0";
                    }
                likes.add(uid);
                return "1";
            }
            case "comment": {
                String uid = q.uid();
                JsonObject a = article(q, q.has("article_id") ? "article_id" : "id");
                if (!q.has("content")) throw Js.fail("评论内容不能为空");
                st.add("article_comments", Js.obj("article_id", Js.s(a, "id"), "member_id", uid, "content", q.s("content"), "add_time", Js.now()));
                return st.where("article_comments", c -> Js.is(c, "article_id", Js.s(a, "id"))).size();
            }
            case "add": {
                String uid = q.uid();
                if (st.get("article_categories", q.s("type_id")) == null) throw Js.fail("请选择一种类别");
                if (!q.has("title")) throw Js.fail("标题不能为空");
                if (!q.has("content")) throw Js.fail("内容不能为空");
                JsonArray pics = Js.parseArr(q.s("pics")), goods = new JsonArray();
                if (pics.size() > 3) throw Js.fail("最多上传3张图片");
                for (JsonElement g : Js.parseArr(q.s("goods"))) {
                    String id = g.isJsonObject() ? Js.s(g.getAsJsonObject(), "id") : g.getAsString();
                    if (st.get("goods", id) != null) goods.add(id);
                }
                JsonObject a = st.add("articles", Js.obj("type_id", q.s("type_id"), "member_id", uid, "title", q.s("title"),
                        "content", q.s("content"), "pics", pics, "goods", goods, "likes", new JsonArray(), "add_time", Js.now()));
                return Js.obj("id", Js.s(a, "id"));
            }
            case "article": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : st.of("articles", "member_id", q.uid())) rows.add(item(st, a));
                return q.page(rows);
            }
            case "article_delete": {
                String uid = q.uid();
                JsonObject a = article(q, "id");
                if (!Js.is(a, "member_id", uid)) throw Js.fail("只能删除自己的帖子");
                st.all("articles").remove(a);
                st.all("article_comments").removeIf(c -> Js.is(c, "article_id", Js.s(a, "id")));
                return null;
            }
            default:
                throw StubServer.unknown("article", act);
        }
    }

    private static JsonObject article(Req q, String key) {
        JsonObject a = q.st.get("articles", q.s(key));
        if (a == null) throw Js.fail("文章不存在");
        return a;
    }

    private static JsonObject item(State st, JsonObject a) {
        JsonObject u = st.get("users", Js.s(a, "member_id"));
        String text = Js.s(a, "content").replaceAll("<[^>]*>", "").trim();
        JsonArray pics = new JsonArray();
        for (JsonElement p : Js.arr(a, "pics")) pics.add(Js.obj("pic", p.getAsString()));
        String id = Js.s(a, "id");
        return Js.obj("id", id, "title", Js.s(a, "title"), "add_time", Js.s(a, "add_time"),
                "content", text.length() > 60 ? text.substring(0, 60) + "…" : text.isEmpty() ? " " : text,
                "likes", String.valueOf(Js.arr(a, "likes").size()),
                "comments", String.valueOf(st.where("article_comments", c -> Js.is(c, "article_id", id)).size()),
                "pic", pics.size() > 0 ? Js.s(pics.get(0).getAsJsonObject(), "pic") : null, "pics", pics, "type_id", Js.s(a, "type_id"),
                "member_name", u == null ? "茶友" : Model.name(u), "member_avatar", u == null ? null : Js.s(u, "avatar"));
    }

    private static JsonObject detail(Req q, State st, JsonObject a) {
        JsonObject o = item(st, a);
        o.addProperty("content", Js.s(a, "content"));
        String uid = q.user == null ? null : Js.s(q.user, "id");
        JsonArray likesList = new JsonArray();
        int liked = 0;
        for (JsonElement m : Js.arr(a, "likes")) {
            JsonObject u = st.get("users", m.getAsString());
            if (m.getAsString().equals(uid)) liked = 1;
            if (u != null) likesList.add(Js.obj("member_id", Js.s(u, "id"), "avatar", Js.s(u, "avatar")));
        }
        o.addProperty("liked", liked);
        o.add("likes_list", likesList);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : st.of("article_comments", "article_id", Js.s(a, "id"))) {
            JsonObject u = st.get("users", Js.s(c, "member_id"));
            comments.add(Js.obj("id", Js.s(c, "id"), "avatar", u == null ? "http://api.example/images/avatar.png" : Js.s(u, "avatar"),
                    "member_nick_name", u == null ? "茶友" : Model.name(u), "member_name", u == null ? "茶友" : Js.s(u, "name"),
                    "add_time", Js.s(c, "add_time"), "content", Js.s(c, "content")));
        }
        o.add("comments_list", q.page(comments));
        JsonArray goods = new JsonArray();
        for (JsonElement g : Js.arr(a, "goods")) {
            JsonObject row = st.get("goods", g.getAsString());
            if (Model.onSale(row)) goods.add(Model.goods(st, row));
        }
        o.add("goods", goods.size() == 0 ? null : goods);
        return o;
    }
}
