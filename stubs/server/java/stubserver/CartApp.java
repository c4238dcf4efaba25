// Stand-in for the app's server: app=cart (cart lines, checkout preview, order creation, payment completion).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "cart_total":
                return total(q);
            case "index": {
                JsonArray shops = new JsonArray();
                if (q.user != null) {
                    Map<String, JsonObject> byShop = new LinkedHashMap<>();
                    for (JsonObject c : st.where("cart", c -> Js.is(c, "member_id", q.uid()))) {
                        JsonObject g = st.get("goods", Js.s(c, "goods_id"));
                        JsonObject spec = g == null ? null : Model.spec(g, Js.s(c, "spec"));
                        if (!Model.onSale(g) || spec == null) continue;
                        JsonObject shop = st.get("shops", Js.s(g, "shop_id"));
                        JsonObject card = byShop.computeIfAbsent(Js.s(g, "shop_id"), k -> Js.obj("shop_id", k,
                                "shop_name", Js.s(shop, "name"), "shop_avatar", Js.s(shop, "avatar"), "goods", new JsonArray()));
                        card.getAsJsonArray("goods").add(Js.obj("id", Js.s(c, "id"), "goods_id", Js.s(g, "id"), "name", Js.s(g, "name"),
                                "spec", Js.s(spec, "spec"), "price", Js.money(Model.unit(spec)), "quantity", Js.s(c, "quantity"),
                                "default_pic", Model.pic(g), "stocks", String.valueOf(Js.i(spec, "stocks"))));
                    }
                    shops = Js.arr(byShop.values());
                }
                List<JsonObject> recs = st.where("goods", Model::onSale);
                recs.sort(Comparator.comparingInt((JsonObject g) -> -Js.i(g, "sales")));
                JsonArray goods = new JsonArray();
                for (JsonObject g : recs.subList(0, Math.min(6, recs.size()))) goods.add(Model.goods(st, g));
                return Js.obj("cart", shops, "goods", goods);
            }
            case "add_cart": {
                String uid = q.uid();
                JsonArray lines = Js.parseArr(q.s("goods"));
                if (lines.size() == 0) throw Js.fail("请选择商品");
                for (JsonElement e : lines) {
                    JsonObject l = e.getAsJsonObject();
                    JsonObject g = st.get("goods", Js.s(l, "goods_id"));
                    if (!Model.onSale(g)) throw Js.fail("商品已下架");
                    JsonObject spec = Model.spec(g, Js.s(l, "spec"));
                    if (spec == null) throw Js.fail("请选择规格");
                    List<JsonObject> found = st.where("cart", c -> Js.is(c, "member_id", uid) && Js.is(c, "goods_id", Js.s(g, "id"))
                            && Js.is(c, "spec", Js.s(spec, "spec")));
                    JsonObject line = found.isEmpty() ? null : found.get(0);
                    int delta = Js.i(l, "quantity");
                    int qty = Math.max(1, (line == null ? 0 : Js.i(line, "quantity")) + delta);
                    if (delta > 0 && qty > Js.i(spec, "stocks")) throw Js.fail("库存不足");
                    if (line == null) st.add("cart", Js.obj("member_id", uid, "goods_id", Js.s(g, "id"), "spec", Js.s(spec, "spec"), "quantity", qty));
                    else line.addProperty("quantity", qty);
                }
                return total(q);
            }
            case "del_cart": {
                String uid = q.uid();
                if (!st.all("cart").removeIf(c -> Js.is(c, "id", q.s("cart_id")) && Js.is(c, "member_id", uid)))
                    throw Js.fail("购物车中没有该商品");
                return total(q);
            }
            case "jiesuan":
                return jiesuan(q, st);
            case "order":
                return order(q, st);
            case "order_complete": {
                String uid = q.uid(), sn = q.s("order_sn");
                List<JsonObject> orders = st.where("orders", o -> Js.is(o, "member_id", uid) && (Js.is(o, "order_sn", sn) || Js.is(o, "pay_sn", sn)));
                if (orders.isEmpty()) throw Js.fail("订单不存在");
                for (JsonObject o : orders) if (Js.is(o, "status", "0")) throw Js.fail("订单未支付");
                return sn;
            }
            default:
                throw StubServer.unknown("cart", act);
        }
    }

    private static JsonObject total(Req q) {
        return Js.obj("quantity", q.user == null ? 0 : Model.cartCount(q.st, q.uid()));
    }

    /** The selected lines, priced and grouped by shop; fails on a missing goods/spec or short stock. */
    private static Map<String, List<JsonObject>> lines(Req q, State st) {
        JsonArray sel = Js.parseArr(q.s("goods"));
        if (sel.size() == 0) throw Js.fail("请选择结算商品");
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonElement e : sel) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = st.get("goods", Js.s(l, "goods_id"));
            if (!Model.onSale(g)) throw Js.fail("商品已下架");
            JsonObject spec = Model.spec(g, Js.s(l, "spec"));
            if (spec == null) throw Js.fail("请选择规格");
            int qty = Js.i(l, "quantity");
            if (qty < 1) throw Js.fail("购买数量不正确");
            if (qty > Js.i(spec, "stocks")) throw Js.fail(Js.s(g, "name") + " 库存不足");
            byShop.computeIfAbsent(Js.s(g, "shop_id"), k -> new ArrayList<>()).add(Js.obj("id", Js.s(g, "id"), "goods_id", Js.s(g, "id"),
                    "name", Js.s(g, "name"), "default_pic", Model.pic(g), "spec", Js.s(spec, "spec"), "price", Js.money(Model.unit(spec)),
                    "quantity", String.valueOf(qty), "shipping_fee", Js.money(Js.d(g, "shipping_fee"))));
        }
        return byShop;
    }

    private static double goodsSum(List<JsonObject> lines) {
        double s = 0;
        for (JsonObject l : lines) s += Js.d(l, "price") * Js.i(l, "quantity");
        return s;
    }

    private static double shipping(List<JsonObject> lines) {
        double s = 0;
        for (JsonObject l : lines) s = Math.max(s, Js.d(l, "shipping_fee"));
        return s;
    }

    /** Points usable on an order: 100 points a yuan, at most a tenth of the goods price. */
    private static int usablePoints(JsonObject u, double goods) {
        return Math.max(0, Math.min(Js.i(u, "integral"), (int) (goods * 10)));
    }

    private static Object jiesuan(Req q, State st) {
        JsonObject u = q.user();
        String uid = Js.s(u, "id");
        Map<String, List<JsonObject>> byShop = lines(q, st);
        double goods = 0, ship = 0;
        JsonArray shops = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            JsonObject shop = st.get("shops", e.getKey());
            goods += goodsSum(e.getValue());
            ship += shipping(e.getValue());
            shops.add(Js.obj("shop_id", e.getKey(), "shop_name", Js.s(shop, "name"), "shop_avatar", Js.s(shop, "avatar"), "goods", Js.arr(e.getValue())));
        }
        JsonArray coupons = new JsonArray();
        for (JsonObject c : st.of("user_coupons", "member_id", uid)) {
            JsonObject v = CouponApp.view(st, c);
            if (Js.is(v, "status", "1") && Js.d(v, "min_price") <= goods) coupons.add(v);
        }
        List<JsonObject> addr = st.where("addresses", a -> Js.is(a, "member_id", uid) && Js.is(a, "is_default", "1"));
        int points = usablePoints(u, goods);
        return Js.obj("address", addr.isEmpty() ? null : addr.get(0).deepCopy(), "total_price", goods + ship, "coupons", coupons,
                "shops", shops, "money", Js.d(u, "money"), "integral", String.valueOf(Js.i(u, "integral")),
                "integral_order", String.valueOf(points), "shipping_fee", (int) Math.round(ship),
                "integral_pay", Js.obj("integral", "-" + points, "memo", "可用" + points + "积分抵扣" + Js.money(points / 100.0) + "元", "add_time", Js.now()));
    }

    private static Object order(Req q, State st) {
        JsonObject u = q.user();
        String uid = Js.s(u, "id");
        for (String k : new String[]{"contactman", "mobile", "province", "city", "district", "address"})
            if (!q.has(k)) throw Js.fail("请填写收货地址");
        String pay = q.s("pay_method");
        if (!pay.equals("yue") && !pay.equals("wechat") && !pay.equals("alipay")) throw Js.fail("请选择支付方式");
        Map<String, List<JsonObject>> byShop = lines(q, st);
        double goods = 0, due = 0;
        for (List<JsonObject> l : byShop.values()) {
            goods += goodsSum(l);
            due += goodsSum(l) + shipping(l);
        }
        JsonObject coupon = null;
        if (q.has("coupon_sn")) {
            for (JsonObject c : st.of("user_coupons", "member_id", uid)) if (Js.is(c, "sn", q.s("coupon_sn"))) coupon = c;
            JsonObject v = coupon == null ? null : CouponApp.view(st, coupon);
            if (v == null || !Js.is(v, "status", "1") || Js.d(v, "min_price") > goods) throw Js.fail("优惠券不可用");
        }
        double couponMoney = coupon == null ? 0 : Js.d(st.get("coupons", Js.s(coupon, "coupon_id")), "coupon_money");
        int points = q.s("integral_cash").equals("1") ? usablePoints(u, goods) : 0;
        double discount = Math.min(goods, couponMoney + points / 100.0);
        if (pay.equals("yue") && Js.d(u, "money") + 1e-9 < due - discount) throw Js.fail("余额不足");
        String paySn = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (st.seq.getOrDefault("orders", 0) + 1);
        List<JsonObject> created = new ArrayList<>();
        double left = discount, paid = 0;
        for (Map.Entry<String, List<JsonObject>> e : byShop.entrySet()) {
            double sum = goodsSum(e.getValue()), ship = shipping(e.getValue()), off = Math.min(left, sum);
            left -= off;
            JsonArray og = new JsonArray();
            for (JsonObject l : e.getValue()) {
                JsonObject g = st.get("goods", Js.s(l, "goods_id"));
                JsonObject spec = Model.spec(g, Js.s(l, "spec"));
                spec.addProperty("stocks", Js.i(spec, "stocks") - Js.i(l, "quantity"));
                og.add(Js.obj("goods_id", Js.s(l, "goods_id"), "goods_name", Js.s(l, "name"), "goods_pic", Js.s(l, "default_pic"),
                        "price", Js.s(l, "price"), "quantity", Js.s(l, "quantity"), "spec", Js.s(l, "spec"), "commented", "0"));
                st.all("cart").removeIf(c -> Js.is(c, "member_id", uid) && Js.is(c, "goods_id", Js.s(l, "goods_id")) && Js.is(c, "spec", Js.s(l, "spec")));
            }
            JsonObject o = st.add("orders", Js.obj("member_id", uid, "shop_id", e.getKey(), "pay_sn", paySn, "status", "0",
                    "goods_price", Js.money(sum), "shipping_price", Js.money(ship), "discount", Js.money(off), "total_price", Js.money(sum + ship - off),
                    "name", q.s("contactman"), "mobile", q.s("mobile"), "province", q.s("province"), "city", q.s("city"),
                    "district", q.s("district"), "address", q.s("address"), "pay_method", pay, "coupon_sn", q.has("coupon_sn") ? q.s("coupon_sn") : null,
                    "add_time", Js.now(), "pay_time", "0", "shipping_time", "0", "shouhuo_time", "0", "ask_refund_time", "0", "delay", "0", "goods", og));
            o.addProperty("order_sn", paySn + (byShop.size() > 1 ? "-" + (created.size() + 1) : ""));
            if (created.isEmpty()) {
                o.addProperty("points_used", points);
                if (coupon != null) o.addProperty("coupon_id", Js.s(coupon, "id"));
            }
            created.add(o);
            paid += Js.d(o, "total_price");
        }
        if (coupon != null) coupon.addProperty("status", "-1");
        Model.integral(st, u, -points, "下单积分抵扣");
        if (pay.equals("yue")) {
            Model.balance(st, u, -paid, "订单支付 " + paySn);
            for (JsonObject o : created) Model.pay(st, o, pay);
        }
        JsonObject first = created.get(0);
        // The WeChat pay_params here are fixed values: a placeholder app id and partner id, a
        // prepay id made from the pay number, and the literal sign "stub". WeChat Pay's app
        // payment needs a prepay id issued by its unified-order API and a signature made with the
        // merchant key, so these values cannot start a real WeChat payment.
        return Js.obj("order_sn", paySn, "order_id", Js.s(first, "id"), "total_price", Js.money(paid), "pay_method", pay,
                "status", pay.equals("yue") ? "1" : "0", "pay_params", pay.equals("wechat") ? Js.obj("appid", "YOUR_WECHAT_APP_ID",
                        "partnerid", "1000000000", "prepayid", "wx" + paySn, "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub") : null);
    }
}
