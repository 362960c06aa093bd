// Adapter for org.json's JSONArray under its shrunk name h8.a_2: wraps a real JSONArray and hands
// each called member on to it.
package h8;

import org.json.JSONArray;

public class a_2 {

    private final JSONArray json;

    public a_2(String source) throws b_2 {
        json = b_2.of(() -> new JSONArray(source));
    }

    a_2(JSONArray json) {
        this.json = json;
    }

    /** length() */
    public final int f() {
        return json.length();
    }

    /** get(index) */
    public final Object a(int index) throws b_2 {
        return b_2.of(() -> json.get(index));
    }

    /** getInt(index) */
    public final int b(int index) throws b_2 {
        return b_2.of(() -> json.getInt(index));
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
