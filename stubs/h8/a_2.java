// Adapter for org.json's JSONArray under its shrunk name h8.a_2: wraps a real JSONArray and hands
// each called member on to it.
package h8;

import org.json.JSONArray;
import org.json.JSONException;

public class a_2 {

    public final JSONArray json;

    public a_2(String source) throws b_2 {
        try {
            json = new JSONArray(source);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    public a_2(JSONArray json) {
        this.json = json;
    }

    /** length() */
    public final int f() {
        return json.length();
    }

    /** get(index) */
    public final Object a(int index) throws b_2 {
        try {
            return json.get(index);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    /** getInt(index) */
    public final int b(int index) throws b_2 {
        try {
            return json.getInt(index);
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
