// Stand-in for the Play services Task (shrunk name z3.i_2): a result that completes once and tells
// its listeners.
package z3;

public abstract class i_2<T> {
    /** addOnCompleteListener: the listener runs on the main thread once the task is complete. */
    public abstract i_2<T> b(d_2<T> listener);

    /** isSuccessful: complete without an exception. */
    public abstract boolean l();

    /** getResult. */
    public abstract T h();

    /** getException: the failure, or null. */
    public abstract Exception g();
}
