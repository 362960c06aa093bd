// Stand-in for the Play services main-thread executor class (shrunk name z3.u): runs each command
// on the main looper.
package z3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class u implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
