// Adapter for AndroidX arch-core's TaskExecutor under the shrunk name androidx.activity.result.c:
// the real abstract class with postToMainThread left to the subclass; disk work and the
// main-thread check go to the real ArchTaskExecutor.
package androidx.activity.result;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

public abstract class c extends TaskExecutor {

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return ArchTaskExecutor.getInstance().isMainThread();
    }
}
