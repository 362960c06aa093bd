// Stand-in for the Play services TaskExecutors (shrunk name z3.k_2).
package z3;

public final class k_2 {
    /** MAIN_THREAD. */
    public static final u a = new u();
}
