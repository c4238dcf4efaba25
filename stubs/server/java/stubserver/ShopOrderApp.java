// Stand-in for the app's server: the seller's orders (app=shop_order, and member/order_change_price, shipping_company,
// shop_order_fahuo, order_check_return_goods).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class ShopOrderApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                String shopId = Js.s(shop(q), "id"), keyword = q.kw("keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : st.of("orders", "shop_id", shopId))
                    if (Js.in(Js.s(o, "status"), q.s("status")) && (keyword.isEmpty() || matches(st, o, keyword))) rows.add(Model.order(st, o));
                return q.page(rows);
            }
            case "detail": {
                JsonObject o = st.get("orders", q.s("id"));
                return o == null || !Js.is(o, "shop_id", Js.s(shop(q), "id")) ? null : Model.order(st, o);
            }
            case "order_change_price": {
                JsonObject o = order(q, "id");
                if (!Js.is(o, "status", "0")) throw Js.fail("只有未支付的订单可以改价");
                double price = q.d("price");
                if (Double.isNaN(price) || price <= 0) throw Js.fail("价格不合法");
                o.addProperty("total_price", Js.money(price));
                return null;
            }
            case "shipping_company": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : st.all("shipping_companies")) rows.add(Js.pick(c, "id", "name", "code", "tel"));
                return Js.arr(rows);
            }
            case "shop_order_fahuo": {
                JsonObject o = order(q, "order_id");
                if (!Js.is(o, "status", "1")) throw Js.fail("该订单不能发货");
                if (OrderApp.pendingRefund(o)) throw Js.fail("订单退款处理中");
                if (!q.has("shipping_company")) throw Js.fail("请选择快递公司");
                if (!q.has("shipping_number")) throw Js.fail("请输入快递单号");
                JsonObject c = company(st, q.s("shipping_company"));
                o.addProperty("status", "2");
                o.addProperty("shipping_company", c == null ? q.s("shipping_company") : Js.s(c, "name"));
                o.addProperty("shipping_code", c == null ? q.s("shipping_company") : Js.s(c, "code"));
                o.addProperty("shipping_tel", c == null ? "-" : Js.s(c, "tel"));
                o.addProperty("shipping_number", q.s("shipping_number"));
                o.addProperty("shipping_time", Js.now());
                Model.message(st, Js.s(o, "member_id"), "您的订单" + Js.s(o, "order_sn") + "已发货");
                return null;
            }
            case "order_check_return_goods": {
                JsonObject o = order(q, "order_id");
                if (!OrderApp.pendingRefund(o)) throw Js.fail("没有待处理的退款申请");
                JsonObject r = o.getAsJsonObject("refund");
                String status = q.s("status");
                if (!status.equals("1") && !status.equals("-1")) throw Js.fail("请选择处理结果");
                if (status.equals("-1") && !q.has("reason")) throw Js.fail("请输入原因！");
                r.addProperty("status", status);
                r.addProperty("audit_memo", status.equals("1") ? "同意" : q.s("reason"));
                r.addProperty("audit_time", Js.now());
                boolean refund = Js.is(r, "type", "1");
                if (status.equals("1")) {
                    o.addProperty("status", refund ? "-2" : "-3");
                    String id = Js.s(o, "id");
                    st.all("income").removeIf(in -> Js.is(in, "order_id", id));
                    st.all("commission_log").removeIf(c -> Js.is(c, "order_id", id) && Js.is(c, "status", "0"));
                    if (refund) OrderApp.restock(st, o);
                    JsonObject buyer = st.get("users", Js.s(o, "member_id"));
                    if (buyer != null) Model.balance(st, buyer, Js.d(r, "price"), "订单" + Js.s(o, "order_sn") + (refund ? "退款" : "退货退款"));
                }
                Model.message(st, Js.s(o, "member_id"), "您的订单" + Js.s(o, "order_sn") + "的" + (refund ? "退款" : "退货") + "申请"
                        + (status.equals("1") ? "已同意，款项已退回余额" : "被拒绝：" + q.s("reason")));
                return null;
            }
            default:
                throw StubServer.unknown("shop_order", act);
        }
    }

    private static JsonObject shop(Req q) {
        JsonObject shop = Model.shopOf(q.st, q.uid());
        if (shop == null) throw Js.fail("您还没有店铺");
        return shop;
    }

    private static JsonObject order(Req q, String key) {
        JsonObject o = q.st.get("orders", q.s(key));
        if (o == null || !Js.is(o, "shop_id", Js.s(shop(q), "id"))) throw Js.fail("订单不存在");
        return o;
    }

    static JsonObject company(State st, String nameOrCode) {
        for (JsonObject c : st.all("shipping_companies"))
            if (Js.is(c, "name", nameOrCode) || Js.is(c, "code", nameOrCode)) return c;
        return null;
    }

    private static boolean matches(State st, JsonObject o, String keyword) {
        StringBuilder text = new StringBuilder(Js.s(o, "order_sn")).append(Js.s(o, "name"));
        JsonObject buyer = st.get("users", Js.s(o, "member_id"));
        if (buyer != null) text.append(Model.name(buyer)).append(Js.s(buyer, "name"));
        for (JsonElement g : Js.arr(o, "goods")) text.append(Js.s(g.getAsJsonObject(), "goods_name"));
        return text.toString().toLowerCase().contains(keyword.toLowerCase());
    }
}
