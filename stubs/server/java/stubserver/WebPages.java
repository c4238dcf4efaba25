// Stand-in for the web pages the app opens in its WebViews (wap.php articles, activity.php, the h5 purchase and
// deals pages). Each page links in the form the screen opening it handles.
package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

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
        } else if (path.equals("/h5/chapifa.html")) {
            // Home shortcut 聚惠采购, in ActWebViewActivity: chaguli://<app>?id=.. links.
            title = "聚惠采购";
            for (JsonObject g : st.where("goods", Model::onSale))
                b.append("<p><a href=\"chaguli://goods?id=").append(Js.s(g, "id")).append("&title=").append(Js.s(g, "name")).append("\">")
                        .append(Js.s(g, "name")).append("</a></p>");
        } else if (path.equals("/h5/juhui.html")) {
            // The home banner's HTML5 ad, in WebViewActivity: app=..&act=..&id=.. links and chaguli://wx/type=.. share links.
            title = "聚惠特价";
            JsonObject first = null;
            for (JsonObject g : st.where("goods", Model::onSale)) {
                JsonObject spec = Js.arr(g, "specs").get(0).getAsJsonObject();
                if (Model.unit(spec) >= Js.d(spec, "price")) continue;
                if (first == null) first = g;
                b.append("<p><a href=\"http://shop.example/wap.php?app=goods&act=detail&id=").append(Js.s(g, "id")).append("\">")
                        .append(Js.s(g, "name")).append(" ￥").append(Js.money(Model.unit(spec))).append("</a></p>");
            }
            String share = "&url=" + enc("http://" + q.host + path) + "&image=" + enc(Model.pic(first == null ? new JsonObject() : first))
                    + "&title=" + enc(title);
            b.append("<p><a href=\"chaguli://wx/type=1").append(share).append("\">分享给微信好友</a></p>");
            b.append("<p><a href=\"chaguli://wx/type=2").append(share).append("\">分享到朋友圈</a></p>");
        } else {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + b + "</body></html>";
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
