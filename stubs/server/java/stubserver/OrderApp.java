// Stand-in for the app's server: the buyer's orders (app=order, and member/order, order_detail, order_cancel,
// order_shouhuo, refund).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class OrderApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "order": {
                String uid = q.uid(), status = q.s("status").equals("-100") ? "" : q.s("status");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject o : st.of("orders", "member_id", uid))
                    if (Js.in(Js.s(o, "status"), status)) rows.add(Model.order(st, o));
                return q.page(rows);
            }
            case "order_detail": {
                JsonObject o = mine(q, q.s("id"), false);
                return o == null ? null : Model.order(st, o);
            }
            case "order_cancel": {
                JsonObject o = mine(q, q.s("id"), true);
                if (!Js.is(o, "status", "0")) throw Js.fail("该订单不能取消");
                o.addProperty("status", "-1");
                restock(st, o);
                JsonObject u = q.user();
                Model.integral(st, u, Js.i(o, "points_used"), "取消订单退还积分");
                JsonObject c = st.get("user_coupons", Js.s(o, "coupon_id"));
                if (c != null) c.addProperty("status", "1");
                return null;
            }
            case "order_shouhuo": {
                JsonObject o = mine(q, q.s("id"), true);
                if (!Js.is(o, "status", "2")) throw Js.fail("该订单不能确认收货");
                if (pendingRefund(o)) throw Js.fail("退款处理中，不能确认收货");
                o.addProperty("status", "3");
                o.addProperty("shouhuo_time", Js.now());
                Model.settle(st, o);
                return null;
            }
            case "delay_shouhuo": {
                JsonObject o = mine(q, q.s("order_id"), true);
                if (!Js.is(o, "status", "2")) throw Js.fail("该订单不能延长收货");
                if (Js.is(o, "delay", "1")) throw Js.fail("已延长过收货时间");
                o.addProperty("delay", "1");
                return null;
            }
            case "ask_shipping": {
                JsonObject o = mine(q, q.s("order_id"), true);
                if (!Js.is(o, "status", "1")) throw Js.fail("该订单不需要提醒发货");
                JsonObject shop = st.get("shops", Js.s(o, "shop_id"));
                if (shop != null) Model.message(st, Js.s(shop, "owner_id"), "买家提醒您尽快发货，订单号" + Js.s(o, "order_sn"));
                return null;
            }
            case "refund": {
                JsonObject o = mine(q, q.s("order_id"), true);
                String type = q.s("type"), status = Js.s(o, "status");
                if (!type.equals("1") && !type.equals("2")) throw Js.fail("请选择退款类型");
                if (type.equals("1") && !status.equals("1") || type.equals("2") && !status.equals("2") && !status.equals("3"))
                    throw Js.fail("该订单不能申请" + (type.equals("1") ? "退款" : "退货"));
                if (pendingRefund(o)) throw Js.fail("已提交申请，请耐心等待商家处理");
                if (!q.has("reason")) throw Js.fail("请选择退款原因");
                JsonArray pics = new JsonArray();
                for (String k : new String[]{"pic1", "pic2", "pic3"}) if (q.has(k)) pics.add(q.s(k));
                if (type.equals("2") && pics.size() == 0) throw Js.fail("请上传凭证图片");
                double total = Js.d(o, "total_price"), price = q.has("price") ? q.d("price") : total;
                if (Double.isNaN(price) || price <= 0 || price > total + 1e-9) throw Js.fail("退款金额不正确");
                o.add("refund", Js.obj("type", type, "reason", q.s("reason"), "memo", q.has("memo") ? q.s("memo") : "无",
                        "price", Js.money(price), "pics", pics, "status", "0", "add_time", Js.now()));
                o.addProperty("ask_refund_time", Js.now());
                JsonObject shop = st.get("shops", Js.s(o, "shop_id"));
                if (shop != null) Model.message(st, Js.s(shop, "owner_id"), "订单" + Js.s(o, "order_sn") + "申请" + (type.equals("1") ? "退款" : "退货") + "，请及时处理");
                return null;
            }
            default:
                throw StubServer.unknown("order", act);
        }
    }

    private static JsonObject mine(Req q, String id, boolean required) {
        JsonObject o = q.st.get("orders", id);
        if (o == null || !Js.is(o, "member_id", q.uid())) {
            if (required) throw Js.fail("订单不存在");
            return null;
        }
        return o;
    }

    static boolean pendingRefund(JsonObject o) {
        return !Js.is(o, "ask_refund_time", "0") && o.has("refund") && Js.is(o.getAsJsonObject("refund"), "status", "0");
    }

    static void restock(State st, JsonObject o) {
        for (JsonElement e : Js.arr(o, "goods")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject g = st.get("goods", Js.s(l, "goods_id"));
            JsonObject spec = g == null ? null : Model.spec(g, Js.s(l, "spec"));
            if (spec != null) spec.addProperty("stocks", Js.i(spec, "stocks") + Js.i(l, "quantity"));
        }
    }
}
