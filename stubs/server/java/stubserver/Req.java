// Stand-in for the app's server: one request (merged query/form/multipart params, session user, paging).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    private static final SecureRandom RANDOM = new SecureRandom();
    public final State st;
    public final String host;
    final Map<String, String> p = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileNames = new HashMap<>();
    JsonObject user;
    String sid, setCookie;

    Req(State st, String host, String sid) {
        this.st = st;
        this.host = host;
        this.sid = sid;
        String uid = sid == null ? null : st.sessions.get(sid);
        user = uid == null ? null : st.get("users", uid);
    }

    public String s(String k) {
        String v = p.get(k);
        return v == null ? "" : v.trim();
    }

    public boolean has(String k) {
        return !s(k).isEmpty();
    }

    public int i(String k, int def) {
        try {
            return (int) Double.parseDouble(s(k));
        } catch (Exception e) {
            return def;
        }
    }

    /** A number typed by the user; NaN when it isn't one. */
    public double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    /** Keywords arrive URL-encoded by the app before the transport encodes them again. */
    public String kw(String k) {
        try {
            return URLDecoder.decode(s(k), "UTF-8").trim();
        } catch (Exception e) {
            return s(k);
        }
    }

    public JsonObject user() {
        if (user == null) throw new StubServer.Fail(-100, "请先登录");
        return user;
    }

    public String uid() {
        return Js.s(user(), "id");
    }

    /** Starts a session for u and answers its cookie. */
    public void login(JsonObject u) {
        sid = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        st.sessions.put(sid, Js.s(u, "id"));
        setCookie = "PHPSESSID=" + sid + "; Path=/";
        user = u;
    }

    public void logout() {
        if (sid != null) st.sessions.remove(sid);
        setCookie = "PHPSESSID=deleted; Path=/; Max-Age=0";
        user = null;
    }

    public int pagesize() {
        int n = i("pagesize", 16);
        return n > 0 ? n : 16;
    }

    public int offset() {
        return has("offset") ? Math.max(0, i("offset", 0)) : Math.max(0, i("page", 0)) * pagesize();
    }

    /** The requested page of rows; null (sent as data "") when the page is empty. */
    public JsonArray page(List<JsonObject> rows) {
        int from = offset(), to = Math.min(rows.size(), from + pagesize());
        if (from >= to) return null;
        return Js.arr(rows.subList(from, to));
    }
}
