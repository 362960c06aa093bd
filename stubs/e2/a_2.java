// Stand-in for the YouTube Android Player API's preconditions (shrunk name e2.a_2).
package e2;

public final class a_2 {
    /** Throws IllegalArgumentException(message) when value is null or empty. */
    public static void j(String message, String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }
}
