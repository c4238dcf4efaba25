// Stand-in for the app's server: app=bank (withdrawal bank accounts).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class BankApp implements StubServer.App {
    private static final String[] FIELDS = {"name", "bank_name", "branch_name", "card_number", "mobile"};

    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        String uid = q.uid();
        switch (act) {
            case "mybank": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject b : st.of("banks", "member_id", uid)) rows.add(b.deepCopy());
                return q.page(rows);
            }
            case "add":
            case "edit": {
                if (!q.has("bank_name")) throw Js.fail("请输入银行名称");
                if (q.s("card_number").replace(" ", "").length() < 8) throw Js.fail("请输入正确的银行卡卡号");
                if (!q.has("branch_name")) throw Js.fail("请输入开户支行");
                if (!q.has("name")) throw Js.fail("请输入开户姓名");
                if (!q.has("mobile")) throw Js.fail("手机号码不能为空");
                JsonObject b = act.equals("edit") ? mine(q, uid) : Js.obj("member_id", uid);
                for (String k : FIELDS) b.addProperty(k, k.equals("card_number") ? q.s(k).replace(" ", "") : q.s(k));
                if (act.equals("add")) st.add("banks", b);
                return b.deepCopy();
            }
            case "delete":
                st.all("banks").remove(mine(q, uid));
                return null;
            default:
                throw StubServer.unknown("bank", act);
        }
    }

    private static JsonObject mine(Req q, String uid) {
        JsonObject b = q.st.get("banks", q.s("id"));
        if (b == null || !Js.is(b, "member_id", uid)) throw Js.fail("账户不存在");
        return b;
    }
}
