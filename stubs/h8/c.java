// Adapter for org.json's JSONObject under its shrunk name h8.c: wraps a real JSONObject and hands
// each called member on to it.
package h8;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

    public final JSONObject json;

    public c(String source) throws b_2 {
        try {
            json = new JSONObject(source);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    public c(JSONObject json) {
        this.json = json;
    }

    /** optString(name, fallback) */
    public final String l(String name, String fallback) {
        return json.optString(name, fallback);
    }

    /** getInt(name) */
    public final int d(String name) throws b_2 {
        try {
            return json.getInt(name);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** getBoolean(name) */
    public final boolean b(String name) throws b_2 {
        try {
            return json.getBoolean(name);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** optJSONArray(name): null when absent or not an array */
    public final a_2 j(String name) {
        org.json.JSONArray array = json.optJSONArray(name);
        return array == null ? null : new a_2(array);
    }

    /** getJSONArray(name) */
    public final a_2 e(String name) throws b_2 {
        try {
            return new a_2(json.getJSONArray(name));
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** getJSONObject(name) */
    public final c f(String name) throws b_2 {
        try {
            return new c(json.getJSONObject(name));
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** getString(name) */
    public final String h(String name) throws b_2 {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
