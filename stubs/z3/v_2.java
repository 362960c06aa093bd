// Stand-in for the Play services Task implementation (shrunk name z3.v_2): completes once with a
// result or an exception, then hands itself to every queued listener.
package z3;

import java.util.ArrayList;
import java.util.List;

public class v_2<T> extends i_2<T> {
    /** Listeners waiting for this task to complete. */
    public final ListenerQueue b = new ListenerQueue();
    private boolean complete;
    private T result;
    private Exception exception;

    public final class ListenerQueue {
        private final List<d_2<T>> waiting = new ArrayList<>();

        /** Queues a listener; s() hands it the task once the task is complete. */
        public void a(d_2<T> listener) {
            synchronized (v_2.this) {
                waiting.add(listener);
            }
        }
    }

    /**
     * A second completion here silently overwrites the outcome, while a Play services Task throws
     * when it is completed twice.
     */
    public void setResult(T value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        s();
    }

    public void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        s();
    }

    /** Hands the task to the queued listeners if it is complete; does nothing otherwise. */
    public void s() {
        List<d_2<T>> ready;
        synchronized (this) {
            if (!complete) {
                return;
            }
            ready = new ArrayList<>(b.waiting);
            b.waiting.clear();
        }
        for (d_2<T> listener : ready) {
            listener.c(this);
        }
    }

    @Override
    public i_2<T> b(d_2<T> listener) {
        b.a(task -> k_2.a.execute(() -> listener.c(task)));
        s();
        return this;
    }

    @Override
    public synchronized boolean l() {
        return complete && exception == null;
    }

    @Override
    public synchronized T h() {
        return result;
    }

    @Override
    public synchronized Exception g() {
        return exception;
    }
}
