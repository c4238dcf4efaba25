// Stand-in for the app's server: the shapes the app reads (users, shops, goods, orders) and the shared rules.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Model {
    private Model() {
    }

    static int unread(State st, String uid) {
        return st.where("messages", m -> Js.is(m, "member_id", uid) && Js.is(m, "readed", "0")).size();
    }

    static int cartCount(State st, String uid) {
        int n = 0;
        for (JsonObject c : st.where("cart", c -> Js.is(c, "member_id", uid))) n += Js.i(c, "quantity");
        return n;
    }

    static String name(JsonObject u) {
        String n = Js.s(u, "nick_name");
        return !n.isEmpty() ? n : !Js.s(u, "name").isEmpty() ? Js.s(u, "name") : Js.s(u, "mobile");
    }

    static JsonObject user(State st, JsonObject u) {
        JsonObject o = Js.pick(u, "id", "name", "nick_name", "mobile", "avatar", "sex", "birth_year", "birth_month", "birth_day",
                "invite_code", "sign", "integral");
        o.addProperty("money", Js.money(Js.d(u, "money")));
        JsonObject shop = shopOf(st, Js.s(u, "id"));
        // A shop owner's withdrawable money also holds the shop income that can be withdrawn.
        o.addProperty("commission", Js.money(Js.d(u, "commission") + (shop == null ? 0 : Js.d(WithdrawApp.income(st, shop), "can_withdraw_money"))));
        o.addProperty("integral", String.valueOf(Js.i(u, "integral")));
        if (shop != null) o.add("shop", shop(st, shop, Js.s(u, "id")));
        return o;
    }

    static JsonObject shopOf(State st, String uid) {
        List<JsonObject> l = st.of("shops", "owner_id", uid);
        return l.isEmpty() ? null : l.get(0);
    }

    static JsonObject shop(State st, JsonObject s, String uid) {
        JsonObject o = s.deepCopy();
        String id = Js.s(s, "id");
        List<JsonObject> goods = st.where("goods", g -> Js.is(g, "shop_id", id) && Js.is(g, "status", "1"));
        o.addProperty("goods", String.valueOf(goods.size()));
        o.addProperty("favorited", favorited(st, uid, "2", id));
        Set<String> cats = new LinkedHashSet<>();
        for (JsonObject g : goods) cats.add(Js.s(g, "category_id"));
        JsonArray ca = new JsonArray();
        for (String c : cats) {
            JsonObject cat = st.get("categories", c);
            if (cat != null) ca.add(Js.pick(cat, "id", "name"));
        }
        o.add("categories", ca);
        return o;
    }

    static int favorited(State st, String uid, String type, String id) {
        if (uid == null) return 0;
        return st.where("favorites", f -> Js.is(f, "member_id", uid) && Js.is(f, "type_id", type) && Js.is(f, "item_id", id)).isEmpty() ? 0 : 1;
    }

    static JsonObject spec(JsonObject g, String name) {
        JsonArray specs = Js.arr(g, "specs");
        for (JsonElement e : specs) if (name.equals(Js.s(e.getAsJsonObject(), "spec"))) return e.getAsJsonObject();
        return name.isEmpty() && specs.size() == 1 ? specs.get(0).getAsJsonObject() : null;
    }

    /** The unit price charged for a spec: its promotion when 0 < promote <= price. */
    static double unit(JsonObject spec) {
        double p = Js.d(spec, "price"), pp = Js.d(spec, "promote_price");
        return pp > 0 && pp <= p ? pp : p;
    }

    static int stocks(JsonObject g) {
        int n = 0;
        for (JsonElement e : Js.arr(g, "specs")) n += Js.i(e.getAsJsonObject(), "stocks");
        return n;
    }

    static String pic(JsonObject g) {
        JsonArray pics = Js.arr(g, "pics");
        return pics.size() > 0 ? pics.get(0).getAsString() : "http://api.example/images/goods.png";
    }

    /** A goods row of a list (GoodsAdapter and friends). */
    static JsonObject goods(State st, JsonObject g) {
        JsonObject o = Js.pick(g, "id", "name", "description", "status", "shop_id", "category_id", "brand_id", "shipping_fee");
        JsonArray specs = Js.arr(g, "specs");
        JsonObject first = specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
        o.addProperty("default_pic", pic(g));
        o.addProperty("price", Js.money(Js.d(first, "price")));
        o.addProperty("promote_price", Js.money(Js.d(first, "promote_price")));
        o.addProperty("market_price", Js.money(g.has("market_price") ? Js.d(g, "market_price") : Js.d(first, "price")));
        o.addProperty("stocks", String.valueOf(stocks(g)));
        o.addProperty("sales", String.valueOf(Js.i(g, "sales")));
        o.addProperty("clicks", String.valueOf(Js.i(g, "clicks")));
        String id = Js.s(g, "id");
        o.addProperty("favorites", String.valueOf(st.where("favorites", f -> Js.is(f, "type_id", "1") && Js.is(f, "item_id", id)).size()));
        o.addProperty("comments", String.valueOf(st.where("comments", c -> Js.is(c, "goods_id", id)).size()));
        return o;
    }

    /** The whole goods: detail page, and the seller's editor. */
    static JsonObject goodsFull(State st, JsonObject g, String uid) {
        JsonObject o = goods(st, g);
        o.addProperty("content", Js.s(g, "content").isEmpty() ? "<p></p>" : Js.s(g, "content"));
        o.addProperty("favorited", favorited(st, uid, "1", Js.s(g, "id")));
        JsonArray pics = new JsonArray();
        for (JsonElement p : Js.arr(g, "pics")) pics.add(Js.obj("pic", p.getAsString()));
        o.add("pics", pics);
        JsonArray specs = new JsonArray();
        for (JsonElement e : Js.arr(g, "specs")) {
            JsonObject sp = e.getAsJsonObject();
            specs.add(Js.obj("spec", Js.s(sp, "spec"), "price", Js.money(Js.d(sp, "price")),
                    "promote_price", Js.money(Js.d(sp, "promote_price")), "stocks", Js.i(sp, "stocks")));
        }
        o.add("specs", specs);
        JsonObject shop = st.get("shops", Js.s(g, "shop_id"));
        if (shop != null) {
            o.add("shop", Js.pick(shop, "id", "name", "avatar"));
            o.addProperty("contacter_mobile", Js.s(shop, "contacter_mobile"));
        }
        return o;
    }

    static boolean onSale(JsonObject g) {
        return g != null && Js.is(g, "status", "1");
    }

    static JsonObject flash(JsonObject ad) {
        return Js.pick(ad, "id", "name", "pic", "ad_type", "ad_content");
    }

    static List<JsonObject> ads(State st, String position, String categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : st.all("ads"))
            if (Js.is(a, "position", position) && (categoryId == null || Js.is(a, "category_id", categoryId))) out.add(flash(a));
        return out;
    }

    static JsonObject order(State st, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("total_price", Js.money(Js.d(o, "total_price")));
        v.addProperty("shipping_price", Js.money(Js.d(o, "shipping_price")));
        JsonObject shop = st.get("shops", Js.s(o, "shop_id"));
        if (shop != null) {
            v.addProperty("shop_name", Js.s(shop, "name"));
            v.addProperty("shop_avatar", Js.s(shop, "avatar"));
        }
        for (JsonElement g : Js.arr(v, "goods")) g.getAsJsonObject().addProperty("order_id", Js.s(o, "id"));
        return v;
    }

    static void message(State st, String uid, String content) {
        st.add("messages", Js.obj("member_id", uid, "content", content, "add_time", Js.now(), "readed", "0"));
    }

    static void integral(State st, JsonObject u, int n, String memo) {
        if (n == 0) return;
        u.addProperty("integral", String.valueOf(Js.i(u, "integral") + n));
        st.add("integral_log", Js.obj("member_id", Js.s(u, "id"), "integral", n > 0 ? "+" + n : String.valueOf(n), "memo", memo, "add_time", Js.now()));
    }

    static void balance(State st, JsonObject u, double amount, String content) {
        u.addProperty("money", Js.money(Js.d(u, "money") + amount));
        st.add("balance_log", Js.obj("member_id", Js.s(u, "id"), "content", content,
                "price", (amount >= 0 ? "+" : "") + Js.money(amount), "add_time", Js.now()));
    }

    /** An order is paid: sales, the seller's unsettled income, the inviter's commission, points, a note to the seller. */
    static void pay(State st, JsonObject o, String payMethod) {
        if (!Js.is(o, "status", "0")) return;
        o.addProperty("status", "1");
        o.addProperty("pay_time", Js.now());
        o.addProperty("pay_method", payMethod);
        for (JsonElement e : Js.arr(o, "goods")) {
            JsonObject g = st.get("goods", Js.s(e.getAsJsonObject(), "goods_id"));
            if (g != null) g.addProperty("sales", Js.i(g, "sales") + Js.i(e.getAsJsonObject(), "quantity"));
        }
        double total = Js.d(o, "total_price");
        st.add("income", Js.obj("shop_id", Js.s(o, "shop_id"), "order_id", Js.s(o, "id"), "order_sn", Js.s(o, "order_sn"),
                "money", Js.money(total), "settled", "0", "add_time", Js.now()));
        JsonObject buyer = st.get("users", Js.s(o, "member_id"));
        JsonObject inviter = buyer == null ? null : st.get("users", Js.s(buyer, "inviter_id"));
        if (inviter != null) {
            double rate = Js.num(st.setting("commission_rate"));
            st.add("commission_log", Js.obj("member_id", Js.s(inviter, "id"), "order_id", Js.s(o, "id"),
                    "commission", Js.money(total * rate), "memo", "邀请用户" + name(buyer) + "消费返佣", "status", "0", "add_time", Js.now()));
        }
        if (buyer != null) integral(st, buyer, (int) total, "购物赠送积分");
        JsonObject shop = st.get("shops", Js.s(o, "shop_id"));
        if (shop != null) message(st, Js.s(shop, "owner_id"), "您有新的订单" + Js.s(o, "order_sn") + "，请尽快发货");
    }

    /** The buyer received the goods: the seller's income and the inviter's commission are settled. */
    static void settle(State st, JsonObject o) {
        String id = Js.s(o, "id");
        for (JsonObject in : st.where("income", r -> Js.is(r, "order_id", id))) in.addProperty("settled", "1");
        for (JsonObject c : st.where("commission_log", r -> Js.is(r, "order_id", id) && Js.is(r, "status", "0"))) {
            c.addProperty("status", "1");
            JsonObject u = st.get("users", Js.s(c, "member_id"));
            if (u != null) u.addProperty("commission", Js.money(Js.d(u, "commission") + Js.d(c, "commission")));
        }
    }
}
