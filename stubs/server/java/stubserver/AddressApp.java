// Stand-in for the app's server: app=address (the buyer's shipping addresses, one default).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class AddressApp implements StubServer.App {
    private static final String[] FIELDS = {"contactman", "mobile", "province", "city", "district", "address"};

    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        String uid = q.uid();
        switch (act) {
            case "list_address": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject a : st.where("addresses", a -> Js.is(a, "member_id", uid))) rows.add(a.deepCopy());
                rows.sort((a, b) -> Js.s(b, "is_default").compareTo(Js.s(a, "is_default")));
                return q.page(rows);
            }
            case "add_address":
            case "edit_address": {
                check(q);
                JsonObject a = act.equals("edit_address") ? mine(q, uid) : new JsonObject();
                for (String k : FIELDS) a.addProperty(k, q.s(k));
                if (act.equals("add_address")) {
                    a.addProperty("member_id", uid);
                    a.addProperty("is_default", st.where("addresses", x -> Js.is(x, "member_id", uid)).isEmpty() ? "1" : "0");
                    st.add("addresses", a);
                }
                return null;
            }
            case "delete_address": {
                JsonObject a = mine(q, uid);
                st.all("addresses").remove(a);
                List<JsonObject> left = st.where("addresses", x -> Js.is(x, "member_id", uid));
                if (Js.is(a, "is_default", "1") && !left.isEmpty()) left.get(0).addProperty("is_default", "1");
                return null;
            }
            case "set_default": {
                JsonObject a = mine(q, uid);
                for (JsonObject x : st.where("addresses", x -> Js.is(x, "member_id", uid))) x.addProperty("is_default", "0");
                a.addProperty("is_default", "1");
                return null;
            }
            default:
                throw StubServer.unknown("address", act);
        }
    }

    private static void check(Req q) {
        if (!q.has("contactman")) throw Js.fail("请输入姓名");
        if (!q.has("mobile")) throw Js.fail("请输入手机号码");
        if (!q.has("province") || !q.has("city") || !q.has("district")) throw Js.fail("请选择省市区");
        if (!q.has("address")) throw Js.fail("请输入详细地址");
    }

    private static JsonObject mine(Req q, String uid) {
        JsonObject a = q.st.get("addresses", q.s("id"));
        if (a == null || !Js.is(a, "member_id", uid)) throw Js.fail("地址不存在");
        return a;
    }
}
