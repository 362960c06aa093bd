// Stand-in for a shrinker-made string helper under the name androidx.activity.e_2: joins two
// strings.
package androidx.activity;

public final class e_2 {

    private e_2() {
    }

    public static String m(String first, String second) {
        return first + second;
    }
}
