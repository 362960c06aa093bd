// Stand-in for the YouTube Android Player API's OnInitializedListener (shrunk name i5.c).
package i5;

public interface c {
    /** onInitializationSuccess. */
    void b(j2.k_2 player, boolean wasRestored);

    /** onInitializationFailure. */
    void a();
}
