// Stand-in for the app's server: app=teahouse (tea houses near a position, by keyword).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TeahouseApp implements StubServer.App {
    @Override
    public Object call(String act, Req q) {
        State st = q.st;
        switch (act) {
            case "index": {
                String keyword = q.kw("keyword");
                double lat = q.d("latitude"), lng = q.d("longitude");
                boolean near = !Double.isNaN(lat) && !Double.isNaN(lng);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : st.all("teahouses")) {
                    String text = Js.s(t, "name") + Js.s(t, "memo") + Js.s(t, "city") + Js.s(t, "district") + Js.s(t, "address");
                    if (!keyword.isEmpty() && !text.contains(keyword)) continue;
                    JsonObject o = t.deepCopy();
                    if (near) o.addProperty("distance", String.format(java.util.Locale.US, "%.1f", km(lat, lng, Js.d(t, "latitude"), Js.d(t, "longitude"))));
                    rows.add(o);
                }
                if (near) rows.sort(Comparator.comparingDouble(o -> Js.d(o, "distance")));
                return q.page(rows);
            }
            case "detail": {
                JsonObject t = st.get("teahouses", q.s("id"));
                if (t == null) throw Js.fail("茶馆不存在");
                return t.deepCopy();
            }
            default:
                throw StubServer.unknown("teahouse", act);
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
