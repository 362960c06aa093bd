// Stand-in for the Play services TaskCompletionSource (shrunk name z3.j_2): owns a task that its
// producer completes.
package z3;

public class j_2<T> {
    /** The task this source completes. */
    public final v_2<T> a = new v_2<>();
}
