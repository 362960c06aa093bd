// Stand-in for the Play services OnCompleteListener (shrunk name z3.d_2).
package z3;

public interface d_2<T> {
    /** onComplete: called with the task once it is complete. */
    void c(i_2<T> task);
}
