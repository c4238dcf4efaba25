// Stand-in for the app's server: app=withdraw (commission / shop-income withdrawals) and app=income (the seller's
// income, and the frozen list income/freeze).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class WithdrawApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        JsonObject u = q.user();
        String uid = Js.s(u, "id");
        switch (act) {
            case "check": {
                JsonObject g = st.get("goods", st.setting("withdraw_goods_id"));
                return Js.obj("buy", bought(st, uid) ? 1 : 0, "goods", g == null ? null : Model.goods(st, g));
            }
            case "apply": {
                double amount = q.d("withdraw_money");
                if (Double.isNaN(amount) || amount <= 0) throw Js.fail("提现金额不合法");
                JsonObject bank = q.has("bank_account_id") ? st.get("banks", q.s("bank_account_id")) : null;
                if (bank == null || !Js.is(bank, "member_id", uid)) throw Js.fail("请选择提现账户");
                JsonObject shop = Model.shopOf(st, uid);
                String type = q.has("type") ? q.s("type")
                        : shop != null && Js.is(shop, "status", "2") && Js.d(income(st, shop), "can_withdraw_money") >= amount ? "2" : "1";
                if (type.equals("2")) {
                    if (shop == null || Js.d(income(st, shop), "can_withdraw_money") + 1e-9 < amount) throw Js.fail("超过可提现金额");
                } else {
                    if (shop == null && !bought(st, uid)) throw Js.fail("请先消费指定商品后再申请提现");
                    if (Js.d(u, "commission") + 1e-9 < amount) throw Js.fail("超过可提现金额");
                    u.addProperty("commission", Js.money(Js.d(u, "commission") - amount));
                }
                st.add("withdraws", Js.obj("member_id", uid, "type", type, "withdraw_money", Js.money(amount),
                        "bank_account_id", Js.s(bank, "id"), "status", "0", "add_time", Js.now()));
                return null;
            }
            case "history": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject w : st.of("withdraws", "member_id", uid))
                    if (!q.has("type") || Js.is(w, "type", q.s("type"))) rows.add(view(st, w));
                return q.page(rows);
            }
            case "freeze": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject w : st.of("withdraws", "member_id", uid)) if (pending(w)) rows.add(view(st, w));
                return q.page(rows);
            }
            case "index":
                return income(st, ownShop(q));
            case "ok_income":
            case "notok_income": {
                String shopId = Js.s(ownShop(q), "id"), settled = act.equals("ok_income") ? "1" : "0";
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject r : st.of("income", "shop_id", shopId))
                    if (Js.is(r, "settled", settled)) rows.add(Js.pick(r, "id", "order_sn", "money", "add_time"));
                return q.page(rows);
            }
            default:
                throw StubServer.unknown("withdraw", act);
        }
    }

    private static JsonObject ownShop(Req q) {
        JsonObject shop = Model.shopOf(q.st, q.uid());
        if (shop == null) throw Js.fail("您还没有店铺");
        return shop;
    }

    private static boolean pending(JsonObject w) {
        return Js.is(w, "status", "0") || Js.is(w, "status", "2");
    }

    /** Whether the user bought the goods that unlocks withdrawals. */
    private static boolean bought(State st, String uid) {
        String gid = st.setting("withdraw_goods_id");
        for (JsonObject o : st.where("orders", o -> Js.is(o, "member_id", uid) && Js.i(o, "status") >= 1))
            for (JsonElement g : Js.arr(o, "goods")) if (Js.is(g.getAsJsonObject(), "goods_id", gid)) return true;
        return false;
    }

    static JsonObject income(State st, JsonObject shop) {
        String shopId = Js.s(shop, "id"), owner = Js.s(shop, "owner_id");
        String weekAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 7L * 86400000));
        double total = 0, ok = 0, week = 0, withdrawn = 0, freeze = 0;
        for (JsonObject r : st.of("income", "shop_id", shopId)) {
            total += Js.d(r, "money");
            if (Js.is(r, "settled", "1")) ok += Js.d(r, "money");
            if (Js.s(r, "add_time").compareTo(weekAgo) >= 0) week += Js.d(r, "money");
        }
        for (JsonObject w : st.where("withdraws", w -> Js.is(w, "member_id", owner) && Js.is(w, "type", "2") && !Js.is(w, "status", "-1"))) {
            withdrawn += Js.d(w, "withdraw_money");
            if (pending(w)) freeze += Js.d(w, "withdraw_money");
        }
        List<JsonObject> orders = st.where("orders", o -> Js.is(o, "shop_id", shopId) && Js.i(o, "status") != 0 && !Js.is(o, "status", "-1"));
        int weekOrders = 0;
        for (JsonObject o : orders) if (Js.s(o, "add_time").compareTo(weekAgo) >= 0) weekOrders++;
        return Js.obj("total_income", Js.money(total), "can_withdraw_money", Js.money(Math.max(0, ok - withdrawn)),
                "freeze_money", Js.money(freeze), "ok_income", Js.money(ok), "notok_income", Js.money(total - ok),
                "week_income", Js.money(week), "total_orders", String.valueOf(orders.size()), "week_orders", String.valueOf(weekOrders));
    }

    private static JsonObject view(State st, JsonObject w) {
        JsonObject bank = st.get("banks", Js.s(w, "bank_account_id"));
        String card = Js.s(bank, "card_number");
        String status = Js.s(w, "status");
        return Js.obj("id", Js.s(w, "id"), "title", bank == null ? "提现" : "提现至" + Js.s(bank, "bank_name") + " 尾号" + card.substring(Math.max(0, card.length() - 4)),
                "status_name", status.equals("1") ? "已打款" : status.equals("-1") ? "已拒绝" : status.equals("2") ? "处理中" : "审核中",
                "add_time", Js.s(w, "add_time"), "withdraw_money", Js.s(w, "withdraw_money"), "status", status, "type", Js.s(w, "type"));
    }
}
