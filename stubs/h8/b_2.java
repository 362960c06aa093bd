// Adapter for org.json's JSONException under its shrunk name h8.b_2: a checked exception the h8
// wrappers throw when the real org.json call fails.
package h8;

import org.json.JSONException;

public class b_2 extends JSONException {

    public b_2(JSONException cause) {
        super(cause.getMessage(), cause);
    }

    /** An org.json call that may throw JSONException. */
    interface Call<T> {
        T run() throws JSONException;
    }

    /** Runs call, throwing its JSONException as a b_2. */
    static <T> T of(Call<T> call) throws b_2 {
        try {
            return call.run();
        } catch (JSONException e) {
            throw new b_2(e);
        }
    }
}
