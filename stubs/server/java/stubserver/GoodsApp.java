// Stand-in for the app's server: app=goods (category tree, list/search, detail, the seller's publishing).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class GoodsApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "category": {
                JsonArray tree = new JsonArray();
                for (JsonObject c : st.where("categories", c -> Js.is(c, "parent_id", "0"))) {
                    JsonObject o = Js.pick(c, "id", "name", "pic");
                    JsonArray kids = new JsonArray();
                    for (JsonObject k : children(st, Js.s(c, "id"))) kids.add(Js.pick(k, "id", "name", "pic"));
                    o.add("categories", kids);
                    tree.add(o);
                }
                return tree;
            }
            case "index":
                return list(q, st);
            case "detail": {
                JsonObject g = st.get("goods", q.s("goods_id"));
                if (g == null || Js.is(g, "status", "-1")) throw Js.fail("商品不存在");
                g.addProperty("clicks", Js.i(g, "clicks") + 1);
                return Model.goodsFull(st, g, q.user == null ? null : q.uid());
            }
            case "create":
            case "edit": {
                JsonObject shop = ownShop(q);
                JsonObject g = act.equals("edit") ? own(q, shop) : new JsonObject();
                JsonArray pics = Js.parseArr(q.s("pics"));
                if (pics.size() == 0) throw Js.fail("至少上传一张图片");
                if (!q.has("name")) throw Js.fail("标题不能为空");
                if (q.s("name").length() > 40) throw Js.fail("标题不能超过40个字");
                JsonObject cat = st.get("categories", q.s("category_id"));
                if (cat == null) throw Js.fail("请选择一种分类");
                JsonArray specs = new JsonArray();
                for (JsonElement e : Js.parseArr(q.s("specs"))) {
                    JsonObject sp = e.getAsJsonObject();
                    double price = Js.d(sp, "price"), promote = Js.d(sp, "promote_price");
                    if (Js.s(sp, "spec").isEmpty() || price <= 0 || Js.i(sp, "stocks") < 0) throw Js.fail("请完善商品规格");
                    if (promote > price) throw Js.fail("促销价不能大于原价");
                    specs.add(Js.obj("spec", Js.s(sp, "spec"), "price", Js.money(price), "promote_price", Js.money(Math.max(0, promote)),
                            "stocks", Js.i(sp, "stocks")));
                }
                if (specs.size() == 0) throw Js.fail("请完善商品规格");
                if (!q.has("description")) throw Js.fail("请输入商品描述");
                if (!q.has("content")) throw Js.fail("请输入商品详情");
                Js.put(g, "name", q.s("name"));
                Js.put(g, "category_id", Js.s(cat, "id"));
                Js.put(g, "pics", pics);
                Js.put(g, "specs", specs);
                Js.put(g, "shipping_fee", Js.money(Math.max(0, Js.num(q.s("shipping_fee")))));
                Js.put(g, "description", q.s("description"));
                Js.put(g, "content", q.s("content"));
                if (act.equals("create")) {
                    Js.put(g, "shop_id", Js.s(shop, "id"));
                    Js.put(g, "status", "1");
                    Js.put(g, "market_price", Js.s(specs.get(0).getAsJsonObject(), "price"));
                    Js.put(g, "add_time", Js.now());
                    st.add("goods", g);
                }
                return null;
            }
            case "on_sale":
            case "off_sale":
                own(q, ownShop(q)).addProperty("status", act.equals("on_sale") ? "1" : "0");
                return null;
            case "delete": {
                JsonObject g = own(q, ownShop(q));
                g.addProperty("status", "-1");
                st.all("cart").removeIf(c -> Js.is(c, "goods_id", Js.s(g, "id")));
                return null;
            }
            default:
                throw StubServer.unknown("goods", act);
        }
    }

    private static Object list(Req q, State st) {
        String cid = q.s("category_id");
        JsonObject cat = st.get("categories", cid);
        Set<String> cats = new LinkedHashSet<>();
        if (cat != null) {
            cats.add(cid);
            for (JsonObject k : children(st, cid)) cats.add(Js.s(k, "id"));
        }
        String keyword = q.kw("keyword");
        if (!keyword.isEmpty() && q.user != null && q.offset() == 0) HomeApp.remember(st, q.uid(), keyword);
        List<JsonObject> scope = st.where("goods", g -> Model.onSale(g) && (cat == null || cats.contains(Js.s(g, "category_id")))
                && (keyword.isEmpty() || (Js.s(g, "name") + Js.s(g, "description")).toLowerCase().contains(keyword.toLowerCase())));
        Set<String> brandIds = new LinkedHashSet<>();
        for (JsonObject g : scope) brandIds.add(Js.s(g, "brand_id"));
        double min = q.d("min_price"), max = q.d("max_price");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : scope) {
            double price = Model.unit(Js.arr(g, "specs").get(0).getAsJsonObject());
            if (q.has("brand_id") && !Js.is(g, "brand_id", q.s("brand_id"))) continue;
            if (!Double.isNaN(min) && price < min || !Double.isNaN(max) && price > max) continue;
            rows.add(g);
        }
        String field = q.s("order_field");
        Comparator<JsonObject> by = field.equals("sales") ? Comparator.comparingInt(g -> Js.i(g, "sales"))
                : field.equals("price") ? Comparator.comparingDouble(g -> Model.unit(Js.arr(g, "specs").get(0).getAsJsonObject()))
                : Comparator.comparingInt(g -> Js.i(g, "id"));
        rows.sort(q.s("order_sort").equals("asc") ? by : by.reversed());
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : rows) items.add(Model.goods(st, g));
        JsonObject out = Js.obj("goods", q.page(items));
        String root = cat == null ? null : Js.is(cat, "parent_id", "0") ? cid : Js.s(cat, "parent_id");
        JsonArray styles = new JsonArray();
        if (root != null) for (JsonObject k : children(st, root)) styles.add(Js.pick(k, "id", "name", "pic"));
        out.add("categories", styles);
        JsonArray brands = new JsonArray();
        for (String b : brandIds) {
            JsonObject br = st.get("brands", b);
            if (br != null) brands.add(Js.pick(br, "id", "name"));
        }
        out.add("brands", brands);
        out.add("category_flashes", Js.arr(root == null ? new ArrayList<>() : Model.ads(st, "category", root)));
        return out;
    }

    static List<JsonObject> children(State st, String id) {
        return st.where("categories", c -> Js.is(c, "parent_id", id));
    }

    /** The session user's approved shop. */
    static JsonObject ownShop(Req q) {
        JsonObject shop = Model.shopOf(q.st, q.uid());
        if (shop == null) throw Js.fail("您还没有店铺");
        if (!Js.is(shop, "status", "2")) throw Js.fail("店铺尚未通过审核");
        return shop;
    }

    private static JsonObject own(Req q, JsonObject shop) {
        JsonObject g = q.st.get("goods", q.s("goods_id"));
        if (g == null || Js.is(g, "status", "-1") || !Js.is(g, "shop_id", Js.s(shop, "id"))) throw Js.fail("商品不存在");
        return g;
    }
}
