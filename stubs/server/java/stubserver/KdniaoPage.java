// Stand-in for the Kdniao express-tracking service (POST .../Ebusiness/EbusinessOrderHandle.aspx, RequestType 1002):
// traces are built from the shipped order with that company and number.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class KdniaoPage implements StubServer.Page {
    @Override
    public Object serve(Req q, String path) {
        JsonObject rd;
        try {
            rd = JsonParser.parseString(q.s("RequestData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Js.obj("Success", false, "Reason", "请求数据格式错误");
        }
        State st = q.st;
        String shipper = Js.s(rd, "ShipperCode"), number = Js.s(rd, "LogisticCode");
        JsonObject company = ShopOrderApp.company(st, shipper);
        List<JsonObject> orders = st.where("orders", o -> !number.isEmpty() && Js.is(o, "shipping_number", number)
                && (company == null ? Js.is(o, "shipping_company", shipper) : Js.is(o, "shipping_code", Js.s(company, "code"))));
        if (orders.isEmpty() || Js.is(orders.get(0), "shipping_time", "0"))
            return Js.obj("Success", false, "ShipperCode", shipper, "LogisticCode", number, "Reason", "暂无物流信息");
        JsonObject o = orders.get(0);
        JsonObject shop = st.get("shops", Js.s(o, "shop_id"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long start;
        try {
            start = f.parse(Js.s(o, "shipping_time")).getTime();
        } catch (Exception e) {
            start = System.currentTimeMillis();
        }
        String[] steps = {"快件已由" + (company == null ? shipper : Js.s(company, "name")) + "揽收",
                "快件已到达" + Js.s(shop, "city") + "转运中心", "快件已到达" + Js.s(o, "city") + "转运中心",
                "快件正在派送中，请保持电话畅通"};
        JsonArray traces = new JsonArray();
        // Unlike the real Kdniao service, which reports the carrier's own scan events, this stub
        // invents four fixed steps eight hours apart from the order's shipping time and drops any
        // step after the first that would fall in the future.
        for (int n = 0; n < steps.length; n++) {
            long t = start + n * 8L * 3600000;
            if (n > 0 && t > System.currentTimeMillis()) break;
            traces.add(Js.obj("AcceptTime", f.format(new Date(t)), "AcceptStation", steps[n]));
        }
        boolean signed = Js.i(o, "status") >= 3 && !Js.is(o, "shouhuo_time", "0");
        if (signed) traces.add(Js.obj("AcceptTime", Js.s(o, "shouhuo_time"), "AcceptStation", "已签收，签收人：" + Js.s(o, "name")));
        return Js.obj("Success", true, "ShipperCode", shipper, "LogisticCode", number, "State", signed ? "3" : "2", "Traces", traces);
    }
}
