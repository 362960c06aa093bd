// Stand-in for AndroidX arch-core's DefaultTaskExecutor state, as taskexecutor.TaskExecutor uses
// it: a disk-IO thread pool, a lazily made main-thread handler and the lock guarding it.
package taskexecutor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DefaultExecutor {

    public final Object lock = new Object();
    /**
     * Two threads here, while AndroidX's DefaultTaskExecutor pools four named disk-IO threads.
     */
    public final Executor diskIO = Executors.newFixedThreadPool(2);
    public volatile Handler mainHandler;

    /** A handler whose messages are not held back by sync barriers. */
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
