// Adapter for org.json's JSONObject under its shrunk name h8.c: wraps a real JSONObject and hands
// each called member on to it.
package h8;

import org.json.JSONObject;

public class c {

    private final JSONObject json;

    public c(String source) throws b_2 {
        json = b_2.of(() -> new JSONObject(source));
    }

    c(JSONObject json) {
        this.json = json;
    }

    /** optString(name, fallback) */
    public final String l(String name, String fallback) {
        return json.optString(name, fallback);
    }

    /** getInt(name) */
    public final int d(String name) throws b_2 {
        return b_2.of(() -> json.getInt(name));
    }

    /** getBoolean(name) */
    public final boolean b(String name) throws b_2 {
        return b_2.of(() -> json.getBoolean(name));
    }

    /** optJSONArray(name): null when absent or not an array */
    public final a_2 j(String name) {
        org.json.JSONArray array = json.optJSONArray(name);
        return array == null ? null : new a_2(array);
    }

    /** getJSONArray(name) */
    public final a_2 e(String name) throws b_2 {
        return new a_2(b_2.of(() -> json.getJSONArray(name)));
    }

    /** getJSONObject(name) */
    public final c f(String name) throws b_2 {
        return new c(b_2.of(() -> json.getJSONObject(name)));
    }

    /** getString(name) */
    public final String h(String name) throws b_2 {
        return b_2.of(() -> json.getString(name));
    }
}
