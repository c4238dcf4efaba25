// Stand-in for the web pages the app opens in its WebViews (wap.php articles, activity.php, the h5 purchase page).
package stubserver;

import com.google.gson.JsonObject;

final class WebPages implements StubServer.Page {
    @Override
    public Object serve(Req q, String path) {
        State st = q.st;
        StringBuilder b = new StringBuilder();
        String title;
        if (path.endsWith("/wap.php") && q.s("app").equals("goods")) {
            JsonObject g = st.get("goods", q.s("goods_id"));
            if (g == null) return null;
            title = Js.s(g, "name");
            b.append("<img src=\"").append(Model.pic(g)).append("\"><p>").append(Js.s(g, "description")).append("</p>").append(Js.s(g, "content"));
        } else if (path.endsWith("/wap.php") && q.s("app").equals("member")) {
            title = "邀请好友";
            b.append("<p>邀请码：").append(q.s("invite_code").replace("<", "")).append("</p>");
        } else if (path.endsWith("/wap.php")) {
            JsonObject page = st.get("pages", q.s("id"));
            if (page == null) return null;
            title = Js.s(page, "title");
            b.append(Js.s(page, "content"));
        } else if (path.endsWith("/activity.php") && q.s("type").equals("coupon")) {
            title = "领优惠券";
            for (JsonObject c : st.all("coupons"))
                if (Js.s(c, "end_time").compareTo(Js.today()) >= 0)
                    b.append("<p><a href=\"chaguli://coupon?id=").append(Js.s(c, "id")).append("&title=").append(Js.s(c, "name")).append("\">")
                            .append(Js.s(c, "name")).append(" ￥").append(Js.s(c, "coupon_money")).append("</a></p>");
        } else if (path.endsWith("/activity.php")) {
            title = "邀请好友";
            b.append("<p>邀请码：").append(q.s("invite_code").replace("<", "")).append("</p>");
        } else {
            title = "聚惠采购";
            for (JsonObject g : st.where("goods", Model::onSale))
                b.append("<p><a href=\"chaguli://goods?id=").append(Js.s(g, "id")).append("&title=").append(Js.s(g, "name")).append("\">")
                        .append(Js.s(g, "name")).append("</a></p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + b + "</body></html>";
    }
}
