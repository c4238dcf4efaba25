// Stand-in for the app's server: app=recharge (packages, a pending "CZ" recharge order, the balance history of credits).
// A recharge order is paid when WeChat pay's notice arrives (StubServer.wechatPaid).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RechargeApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : st.all("recharges")) rows.add(view(r));
                return Js.obj("list", Js.arr(rows), "money", q.user == null ? null : Js.money(Js.d(q.user, "money")));
            }
            case "jiesuan": {
                JsonObject r = pack(q);
                JsonObject o = view(r);
                o.addProperty("user_money", Js.money(Js.d(q.user(), "money")));
                return o;
            }
            case "buy": {
                JsonObject r = pack(q);
                String uid = q.uid();
                if (!q.s("pay_method").equals("wechat") && !q.s("pay_method").equals("alipay")) throw Js.fail("请选择支付方式");
                String sn = "CZ" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + (st.seq.getOrDefault("recharge_orders", 0) + 1);
                JsonObject v = view(r);
                st.add("recharge_orders", Js.obj("order_sn", sn, "member_id", uid, "recharge_id", Js.s(r, "id"),
                        "price", Js.s(v, "price"), "money", Js.s(v, "money"), "pay_method", q.s("pay_method"), "status", "0", "add_time", Js.now()));
                // The payment parameters are fixed: appid is a placeholder, partnerid is a
                // constant and sign is the literal "stub". WeChat Pay expects a sign computed over
                // the other fields with the merchant key. Here the order is marked paid only when
                // StubServer.wechatPaid is called with this order_sn.
                return Js.obj("order_sn", sn, "price", Js.s(v, "price"), "money", Js.s(v, "money"), "pay_params", Js.obj("appid", "YOUR_WECHAT_APP_ID",
                        "partnerid", "1000000000", "prepayid", "wx" + sn, "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub"));
            }
            case "history": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : st.where("balance_log", b -> Js.is(b, "member_id", q.uid()) && Js.d(b, "price") > 0)) {
                    JsonObject o = Js.pick(b, "id", "content", "add_time");
                    o.addProperty("price", Js.s(b, "price").replaceFirst("^\\+", ""));
                    rows.add(o);
                }
                return q.page(rows);
            }
            default:
                throw StubServer.unknown("recharge", act);
        }
    }

    private static JsonObject pack(Req q) {
        q.user();
        JsonObject r = q.st.get("recharges", q.s("id"));
        if (r == null) throw Js.fail("充值套餐不存在");
        return r;
    }

    private static JsonObject view(JsonObject r) {
        double price = Js.d(r, "price"), give = Js.d(r, "give");
        return Js.obj("id", Js.s(r, "id"), "price", Js.money(price), "give", Js.money(give), "money", Js.money(price + give), "memo", Js.s(r, "memo"));
    }
}
