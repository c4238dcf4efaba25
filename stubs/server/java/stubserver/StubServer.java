// Stand-in for the app's server (api.example / api.shop.example and the other HTTP the app makes): HTTP core,
// routing, envelope, sessions and params. Handlers live in one class per `app`, registered in APPS below.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class StubServer {
    /** Answers the acts of one `app`; returns the envelope's data (JsonElement, String, Number or null). */
    public interface App {
        Object call(String act, Req q);
    }

    /** Answers a non-API path; returns a JsonElement (sent bare), a String (HTML) or byte[]. */
    public interface Page {
        Object serve(Req q, String path);
    }

    public static final class Fail extends RuntimeException {
        final int error;

        public Fail(int error, String msg) {
            super(msg);
            this.error = error;
        }
    }

    /** app name, or "app/act" for a single act handled elsewhere. */
    static final Map<String, App> APPS = new HashMap<>();
    /** path prefix -> handler, for hosts/paths other than /api.php. */
    static final Map<String, Page> PAGES = new LinkedHashMap<>();

    static {
        APPS.put("member", new MemberApp());
        APPS.put("home", new HomeApp());
        APPS.put("upload", new UploadApp());
        APPS.put("goods", new GoodsApp());
        APPS.put("cart", new CartApp());
        APPS.put("coupon", new CouponApp());
        App order = new OrderApp(), shopOrder = new ShopOrderApp(), article = new ArticleApp();
        APPS.put("order", order);
        for (String act : new String[]{"order", "order_detail", "order_cancel", "order_shouhuo", "refund"}) APPS.put("member/" + act, order);
        APPS.put("shop_order", shopOrder);
        for (String act : new String[]{"order_change_price", "shipping_company", "shop_order_fahuo", "order_check_return_goods"})
            APPS.put("member/" + act, shopOrder);
        APPS.put("article", article);
        APPS.put("member/article", article);
        APPS.put("member/article_delete", article);
        APPS.put("comment", new CommentApp());
        APPS.put("favorite", new FavoriteApp());
        APPS.put("address", new AddressApp());
        APPS.put("bank", new BankApp());
        APPS.put("teahouse", new TeahouseApp());
        APPS.put("message", new MessageApp());
        APPS.put("integral", new IntegralApp());
        APPS.put("recharge", new RechargeApp());
        App withdraw = new WithdrawApp();
        APPS.put("withdraw", withdraw);
        APPS.put("income", withdraw);
        APPS.put("eshop", new EshopApp());
        PAGES.put("/images/", StubServer::media);
        PAGES.put("/uploads/", StubServer::media);
        PAGES.put("/Ebusiness/EbusinessOrderHandle.aspx", new KdniaoPage());
        PAGES.put("/wap.php", new WebPages());
        PAGES.put("/activity.php", new WebPages());
        PAGES.put("/h5/", new WebPages());
        PAGES.put("/downloads/", (q, path) -> path.equals(URI.create(q.st.setting("version_url")).getPath())
                ? "APK placeholder for the update check".getBytes(StandardCharsets.UTF_8) : null);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService pool;
    final State state;

    private StubServer(int port) throws IOException {
        state = State.fromSeed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        // The update is fetched by a plain HTTP client that ignores the proxy setting: hand out this server's address.
        state.settings.addProperty("version_url", "http://127.0.0.1:" + port() + "/downloads/chaguli.apk");
    }

    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.port()));
            System.clearProperty("http.nonProxyHosts");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The platform's review of the factory application of the user with this mobile: "1" send a sample, "2" approved, "-1" refused. */
    public void auditShop(String mobile, String status) {
        synchronized (state) {
            JsonObject u = MemberApp.byMobile(state, mobile);
            JsonObject shop = u == null ? null : Model.shopOf(state, Js.s(u, "id"));
            if (shop == null) throw new IllegalArgumentException("no shop for " + mobile);
            shop.addProperty("status", status);
            Model.message(state, Js.s(u, "id"), status.equals("-1") ? "您的入驻申请未通过审核" : status.equals("1") ? "您的入驻申请已通过初审，请寄送样品" : "您的店铺已通过审核");
        }
    }

    /** WeChat pay's notice to this server that the order (or all orders of the payment, or the recharge) with this number was paid. */
    public void wechatPaid(String orderSn) {
        synchronized (state) {
            for (JsonObject o : state.where("orders", o -> Js.is(o, "order_sn", orderSn) || Js.is(o, "pay_sn", orderSn)))
                Model.pay(state, o, "wechat");
            for (JsonObject r : state.where("recharge_orders", r -> Js.is(r, "order_sn", orderSn) && Js.is(r, "status", "0"))) {
                r.addProperty("status", "1");
                r.addProperty("pay_time", Js.now());
                Model.balance(state, state.get("users", Js.s(r, "member_id")), Js.d(r, "money"), "充值 " + orderSn);
            }
        }
    }

    /** The SMS code last sent to this mobile, as the phone would receive it; null if none. */
    public String sms(String mobile) {
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Object out;
            String setCookie;
            synchronized (state) {
                Req q = new Req(state, host, cookie(ex.getRequestHeaders().getFirst("Cookie")));
                parseForm(uri.getRawQuery(), q);
                if (ctype.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8), q);
                else if (ctype.startsWith("multipart/form-data")) multipart(body, ctype, q);
                out = path.endsWith("/api.php") ? api(q) : page(q, path);
                setCookie = q.setCookie;
            }
            if (setCookie != null) ex.getResponseHeaders().add("Set-Cookie", setCookie);
            if (out == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (out instanceof byte[]) {
                byte[] b = (byte[]) out;
                send(ex, 200, b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png"
                        : b.length > 3 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? "image/jpeg" : "application/octet-stream", b);
            } else if (out instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(Req q) {
        String app = q.s("app"), act = q.s("act");
        int error = 0;
        String msg = "";
        Object data;
        try {
            App h = APPS.containsKey(app + "/" + act) ? APPS.get(app + "/" + act) : APPS.get(app);
            if (h == null) throw unknown(app, act);
            data = h.call(act, q);
        } catch (Fail f) {
            error = f.error;
            msg = f.getMessage();
            data = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            error = 1;
            msg = "服务器错误";
            data = null;
        }
        JsonObject env = new JsonObject();
        env.addProperty("error", error);
        env.addProperty("msg_type", 0);
        env.addProperty("msg", msg);
        env.add("data", data == null ? new JsonPrimitive("") : data instanceof JsonElement ? (JsonElement) data
                : data instanceof Number ? new JsonPrimitive((Number) data) : new JsonPrimitive(data.toString()));
        String uid = q.user == null ? null : Js.s(q.user, "id");
        env.addProperty("notify", uid == null ? 0 : Model.unread(state, uid));
        env.addProperty("notify_focus", 0);
        env.addProperty("cart_notify", uid == null ? 0 : Model.cartCount(state, uid));
        return env;
    }

    static Fail unknown(String app, String act) {
        return new Fail(1, "未知接口 " + app + "/" + act);
    }

    private Object page(Req q, String path) {
        for (Map.Entry<String, Page> e : PAGES.entrySet())
            if (path.startsWith(e.getKey()) || path.endsWith(e.getKey())) return e.getValue().serve(q, path);
        return null;
    }

    /** Uploaded files as stored; any other picture path gets a small PNG coloured by its name. */
    static Object media(Req q, String path) {
        byte[] b = q.st.files.get(path);
        return b != null ? b : png(path.hashCode());
    }

    static byte[] png(int seed) {
        int w = 48;
        int rgb = 0x808080 | (seed & 0x7f7f7f);
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static String cookie(String header) {
        if (header == null) return null;
        Matcher m = Pattern.compile("PHPSESSID=([^;\\s]+)").matcher(header);
        return m.find() ? m.group(1) : null;
    }

    private static void parseForm(String text, Req q) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                q.p.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                q.p.put(k, v);
            }
        }
    }

    private static void multipart(byte[] body, String ctype, Req q) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || body[start] == '-') break;
            int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    q.files.put(name.group(1), data);
                    q.fileNames.put(name.group(1), file.group(1));
                } else {
                    q.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
