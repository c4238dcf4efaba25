// Stand-in for the app's server: the in-memory data, loaded from /seed.json (every array there is a table).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class State {
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final JsonObject settings;
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    State(JsonObject seed) {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            List<JsonObject> rows = new ArrayList<>();
            int max = 0;
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                rows.add(x.getAsJsonObject());
                max = Math.max(max, Js.i(x.getAsJsonObject(), "id"));
            }
            tables.put(e.getKey(), rows);
            seq.put(e.getKey(), max);
        }
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
    }

    static State fromSeed() {
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject get(String table, String id) {
        for (JsonObject o : all(table)) if (Js.is(o, "id", id)) return o;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(table)) if (p.test(o)) out.add(o);
        return out;
    }

    /** Rows whose field k equals v, newest (last added) first. */
    List<JsonObject> of(String table, String k, String v) {
        List<JsonObject> out = where(table, o -> Js.is(o, k, v));
        java.util.Collections.reverse(out);
        return out;
    }

    JsonObject add(String table, JsonObject row) {
        int id = seq.merge(table, 1, Integer::sum);
        row.addProperty("id", id);
        all(table).add(row);
        return row;
    }

    String setting(String k) {
        return Js.s(settings, k);
    }
}
