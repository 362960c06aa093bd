/*
 * Provides a process-wide TaskExecutor singleton that implements the arch-core executor contract.
 * Disk work and main-thread checks go to ArchTaskExecutor, while ioExecutor and postToMainThread
 * use this singleton's own DefaultExecutor. The main-thread handler is created lazily the first
 * time something is posted.
 */
package taskexecutor;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class TaskExecutor extends androidx.arch.core.executor.TaskExecutor {

    public DefaultExecutor defaultExecutor = new DefaultExecutor();
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    public static volatile TaskExecutor instance;

    /**
     * Looks the singleton up on each call instead of holding a reference, so using it creates the
     * instance on demand.
     */
    public static final Executor ioExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            getInstance().defaultExecutor.diskIO.execute(runnable);
        }
    };

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultExecutor defaultExecutor = this.defaultExecutor;
        // Double-checked under the executor's lock so that racing callers build only one handler
        // for the main looper.
        if (defaultExecutor.mainHandler == null) {
            synchronized (defaultExecutor.lock) {
                if (defaultExecutor.mainHandler == null) {
                    defaultExecutor.mainHandler = DefaultExecutor.createAsync(Looper.getMainLooper());
                }
            }
        }
        defaultExecutor.mainHandler.post(runnable);
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        } else {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (TaskExecutor.class) {
                if (instance == null)
                    instance = new TaskExecutor();
            }
            return instance;
        }
    }
}
