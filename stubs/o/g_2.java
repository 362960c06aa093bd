// Stand-in for a shrinker-made string helper under the name o.g_2: starts a StringBuilder with
// two strings.
package o;

public final class g_2 {

    private g_2() {
    }

    public static StringBuilder b(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
