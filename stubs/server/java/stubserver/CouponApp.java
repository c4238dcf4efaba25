// Stand-in for the app's server: app=coupon (my coupons, add by code, claim from an ad).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CouponApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                boolean valid = !q.s("status").equals("0");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : st.of("user_coupons", "member_id", q.uid())) {
                    JsonObject v = view(st, c);
                    if (Js.is(v, "status", "1") == valid) rows.add(v);
                }
                return q.page(rows);
            }
            case "add": {
                String uid = q.uid();
                if (!q.has("sn")) throw Js.fail("请输入优惠券码");
                List<JsonObject> l = st.where("user_coupons", c -> Js.is(c, "sn", q.s("sn")));
                if (l.isEmpty()) throw Js.fail("优惠券码不存在");
                JsonObject c = l.get(0);
                if (Js.is(c, "member_id", uid)) throw Js.fail("您已添加过该优惠券");
                if (!Js.is(c, "member_id", "0")) throw Js.fail("该优惠券已被使用");
                if ("-2".equals(status(st, c))) throw Js.fail("该优惠券已过期");
                c.addProperty("member_id", uid);
                return Js.s(c, "sn");
            }
            case "ling": {
                String uid = q.uid();
                JsonObject coupon = st.get("coupons", q.s("coupon_id"));
                if (coupon == null) throw Js.fail("优惠券不存在");
                if (Js.s(coupon, "end_time").compareTo(Js.today()) < 0) throw Js.fail("优惠券已过期");
                if (!st.where("user_coupons", c -> Js.is(c, "member_id", uid) && Js.is(c, "coupon_id", q.s("coupon_id"))).isEmpty())
                    throw Js.fail("已领取");
                st.add("user_coupons", Js.obj("coupon_id", Js.s(coupon, "id"), "member_id", uid, "status", "1",
                        "sn", "CP" + System.currentTimeMillis() % 100000000 + (st.seq.getOrDefault("user_coupons", 0) + 1)));
                return null;
            }
            default:
                throw StubServer.unknown("coupon", act);
        }
    }

    /** "1" usable, "-1" used, "-2" expired. */
    static String status(State st, JsonObject userCoupon) {
        if (Js.is(userCoupon, "status", "-1")) return "-1";
        JsonObject c = st.get("coupons", Js.s(userCoupon, "coupon_id"));
        return c == null || Js.s(c, "end_time").compareTo(Js.today()) < 0 ? "-2" : "1";
    }

    static JsonObject view(State st, JsonObject userCoupon) {
        JsonObject c = st.get("coupons", Js.s(userCoupon, "coupon_id"));
        double min = Js.d(c, "min_price");
        return Js.obj("id", Js.s(userCoupon, "id"), "sn", Js.s(userCoupon, "sn"), "name", Js.s(c, "name"), "memo", Js.s(c, "memo"),
                "end_time", Js.s(c, "end_time"), "coupon_money", Js.money(Js.d(c, "coupon_money")), "min_price", Js.money(min),
                "min_price_memo", min > 0 ? "满" + Js.money(min) + "元可用" : "无门槛", "status", status(st, userCoupon));
    }
}
