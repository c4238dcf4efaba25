// Stand-in for the app's server: app=eshop (shop page, factory application and samples, shop profile, my goods).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class EshopApp implements StubServer.App {
    private static final String[] APPLY = {"name", "contacter", "contacter_mobile", "apply_reason", "business_license_pic", "idcard_pic",
            "seller_food_permit_pic", "qc_report_pic", "province", "city", "district", "address"};
    private static final String[] EDIT = {"name", "description", "avatar", "poster_pic", "return_name", "return_mobile", "return_province",
            "return_city", "return_district", "return_address", "contacter", "province", "city", "district", "address"};

    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                if (!q.has("shop_id")) {
                    JsonObject own = Model.shopOf(st, q.uid());
                    return Js.obj("shop", own == null ? null : Model.shop(st, own, q.uid()), "platform_info", st.settings.get("platform_info").deepCopy());
                }
                JsonObject shop = st.get("shops", q.s("shop_id"));
                if (shop == null || !Js.is(shop, "status", "2")) throw Js.fail("店铺不存在");
                List<JsonObject> rows = st.where("goods", g -> Model.onSale(g) && Js.is(g, "shop_id", Js.s(shop, "id"))
                        && (!q.has("category_id") || Js.is(g, "category_id", q.s("category_id"))));
                List<JsonObject> items = new ArrayList<>();
                for (int n = rows.size() - 1; n >= 0; n--) items.add(Model.goods(st, rows.get(n)));
                return Js.obj("shop", Model.shop(st, shop, q.user == null ? null : q.uid()), "goods", q.page(items));
            }
            case "apply": {
                String uid = q.uid();
                JsonObject old = Model.shopOf(st, uid);
                if (old != null && !Js.is(old, "status", "-1")) throw Js.fail("您已提交过入驻申请");
                if (!q.has("business_license_pic")) throw Js.fail("请上传营业执照");
                if (!q.has("idcard_pic")) throw Js.fail("请上传法人身份证");
                if (!q.has("seller_food_permit_pic")) throw Js.fail("请上传生产流通许可证");
                if (!q.has("qc_report_pic")) throw Js.fail("请上传质检报告");
                if (!q.has("contacter")) throw Js.fail("联系人不能为空");
                if (!q.has("contacter_mobile")) throw Js.fail("联系电话不能为空");
                if (!q.has("province") || !q.has("address")) throw Js.fail("地址不能为空");
                if (!q.has("apply_reason")) throw Js.fail("入驻说明不能为空");
                if (old != null) st.all("shops").remove(old);
                JsonObject shop = Js.obj("owner_id", uid, "status", "0", "avatar", "http://api.example/images/shop.png",
                        "poster_pic", "http://api.example/images/shop_poster.png", "description", "欢迎光临", "shop_verify", "0",
                        "production_permit_verify", "0", "refund_verify", "0", "qc_pass_verify", "0", "expert_verify", "0", "cash_verify", "0");
                for (String k : APPLY) if (q.has(k)) shop.addProperty(k, q.s(k));
                if (!q.has("name")) shop.addProperty("name", q.s("contacter") + "的店铺");
                st.add("shops", shop);
                return Model.shop(st, shop, uid);
            }
            case "apply_send_sample": {
                JsonObject shop = Model.shopOf(st, q.uid());
                if (shop == null || !Js.is(shop, "status", "1")) throw Js.fail("当前状态不需要寄送样品");
                if (!q.has("send_sample_shipping_number")) throw Js.fail("快递单号不能为空");
                shop.addProperty("send_sample_shipping_number", q.s("send_sample_shipping_number"));
                return null;
            }
            case "edit_info": {
                JsonObject shop = GoodsApp.ownShop(q);
                for (String k : EDIT) if (q.has(k)) shop.addProperty(k, q.s(k));
                if (q.has("mobile")) shop.addProperty("contacter_mobile", q.s("mobile"));
                return Model.shop(st, shop, q.uid());
            }
            case "my_goods": {
                String shopId = Js.s(GoodsApp.ownShop(q), "id"), option = q.s("option"), keyword = q.kw("keyword");
                int low = Js.i(st.settings, "low_stock");
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject g : st.of("goods", "shop_id", shopId)) {
                    boolean keep = option.equals("2") ? Js.is(g, "status", "0")
                            : option.equals("3") ? !Js.is(g, "status", "-1") && Model.stocks(g) <= low : Js.is(g, "status", "1");
                    if (keep && (keyword.isEmpty() || Js.s(g, "name").contains(keyword))) items.add(Model.goodsFull(st, g, q.uid()));
                }
                return q.page(items);
            }
            default:
                throw StubServer.unknown("eshop", act);
        }
    }
}
