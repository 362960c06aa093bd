// Stand-in for the Play services success-continuation listener (shrunk name z3.m_2): once the
// source task succeeds, runs the continuation with its result on the executor and completes the
// result task.
package z3;

import com.google.firebase.messaging.a_2;

import java.util.concurrent.Executor;

public final class m_2 implements d_2<a_2> {
    private final Executor executor;
    private final g2.b_2 continuation;
    private final v_2<Void> result;

    /** which: the shrunk build's listener kind (2 = continue on success), the only kind here. */
    public m_2(u executor, g2.b_2 continuation, v_2<Void> result, int which) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override
    public void c(i_2<a_2> task) {
        executor.execute(() -> {
            if (task.l()) {
                continuation.a(task.h());
                result.setResult(null);
            } else {
                result.setException(task.g());
            }
        });
    }
}
