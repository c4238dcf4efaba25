// Stand-in for the app's server: app=member (account, profile, Me tab, invites, commission).
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

final class MemberApp implements StubServer.App {
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "login": {
                String mobile = q.s("mobile");
                if (mobile.isEmpty()) throw Js.fail("请输入手机号");
                if (!q.has("password")) throw Js.fail("请输入密码");
                JsonObject u = byMobile(st, mobile);
                if (u == null) throw Js.fail("该手机号未注册");
                if (!Js.is(u, "password", q.s("password"))) throw Js.fail("密码错误");
                q.login(u);
                return Model.user(st, u);
            }
            case "send_code": {
                String mobile = q.s("mobile");
                if (!mobile.matches("1\\d{10}")) throw Js.fail("手机号不合法");
                String type = q.s("type");
                if (type.equals("register") && byMobile(st, mobile) != null) throw Js.fail("该手机号已注册");
                if (type.equals("forget") && byMobile(st, mobile) == null) throw Js.fail("该手机号未注册");
                int code = 1000 + RANDOM.nextInt(9000);
                st.codes.put(mobile, String.valueOf(code));
                // The code goes to the phone by SMS (sms(mobile) in tests), never into the reply.
                return new JsonObject();
            }
            case "register": {
                String mobile = q.s("mobile");
                if (!mobile.matches("1\\d{10}")) throw Js.fail("手机号不合法");
                if (!q.has("password")) throw Js.fail("请输入密码");
                checkCode(q, mobile);
                if (byMobile(st, mobile) != null) throw Js.fail("该手机号已注册");
                String inviter = "0";
                if (q.has("invite_code")) {
                    List<JsonObject> l = st.where("users", u -> Js.is(u, "invite_code", q.s("invite_code")));
                    if (l.isEmpty()) throw Js.fail("邀请码不存在");
                    inviter = Js.s(l.get(0), "id");
                }
                st.codes.remove(mobile);
                JsonObject u = st.add("users", Js.obj("mobile", mobile, "password", q.s("password"),
                        "name", mobile.substring(0, 3) + "****" + mobile.substring(7), "nick_name", "茶友" + mobile.substring(7),
                        "avatar", "http://api.example/images/avatar.png", "birth_year", "0", "birth_month", "0", "birth_day", "0",
                        "invite_code", token(6), "inviter_id", inviter, "sign", token(16).toLowerCase(),
                        "money", "0.00", "commission", "0.00", "integral", "0", "reg_time", Js.now()));
                q.login(u);
                return Model.user(st, u);
            }
            case "forget_password": {
                String mobile = q.s("mobile");
                JsonObject u = byMobile(st, mobile);
                if (u == null) throw Js.fail("该手机号未注册");
                checkCode(q, mobile);
                if (!q.has("password")) throw Js.fail("请输入密码");
                st.codes.remove(mobile);
                u.addProperty("password", q.s("password"));
                return null;
            }
            case "logout":
                q.logout();
                return null;
            case "password": {
                JsonObject u = q.user();
                if (!Js.is(u, "password", q.s("origin_password"))) throw Js.fail("原密码错误");
                if (!q.has("new_password")) throw Js.fail("请输入新密码");
                u.addProperty("password", q.s("new_password"));
                return null;
            }
            case "index": {
                JsonObject u = q.user();
                String uid = Js.s(u, "id");
                int[] n = new int[4];
                for (JsonObject o : st.where("orders", o -> Js.is(o, "member_id", uid))) {
                    int s = Js.i(o, "status");
                    if (s >= 0 && s <= 3) n[s]++;
                }
                int coupons = st.where("user_coupons", c -> Js.is(c, "member_id", uid) && "1".equals(CouponApp.status(st, c))).size();
                return Js.obj("member", Model.user(st, u), "member_id", uid, "not_pay", n[0], "not_shipping", n[1],
                        "not_confirm", n[2], "not_comment", n[3], "notify", String.valueOf(Model.unread(st, uid)),
                        "coupon_count", coupons, "cart_total", String.valueOf(Model.cartCount(st, uid)), "checkin", 0, "days", 0);
            }
            case "edit_info": {
                JsonObject u = q.user();
                for (String k : new String[]{"nick_name", "sex", "birth_year", "birth_month", "birth_day", "avatar"})
                    if (q.has(k)) u.addProperty(k, q.s(k));
                return Model.user(st, u);
            }
            case "feedback":
                if (!q.has("content")) throw Js.fail("内容不能为空");
                st.add("feedback", Js.obj("member_id", q.uid(), "content", q.s("content"), "add_time", Js.now()));
                return null;
            case "commission_history": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject c : st.of("commission_log", "member_id", q.uid()))
                    rows.add(Js.pick(c, "id", "memo", "add_time", "commission", "status"));
                return q.page(rows);
            }
            case "my_invite_user": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : st.of("users", "inviter_id", q.uid()))
                    rows.add(Js.obj("id", Js.s(u, "id"), "name", Model.name(u), "reg_time", Js.s(u, "reg_time"), "avatar", Js.s(u, "avatar")));
                return q.page(rows);
            }
            default:
                throw StubServer.unknown("member", act);
        }
    }

    static JsonObject byMobile(State st, String mobile) {
        List<JsonObject> l = st.where("users", u -> Js.is(u, "mobile", mobile));
        return l.isEmpty() ? null : l.get(0);
    }

    private static void checkCode(Req q, String mobile) {
        if (!q.has("code")) throw Js.fail("请输入验证码");
        if (!q.s("code").equals(q.st.codes.get(mobile))) throw Js.fail("验证码不正确");
    }

    private static String token(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        return b.toString();
    }
}
