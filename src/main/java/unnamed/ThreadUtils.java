/*
 * Sends work to the main thread through a Handler, either at once or after a delay, or to a shared
 * pool whose threads are named with the "launch" prefix.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Two core and two maximum threads with an unbounded queue, so extra tasks wait instead of
     * being rejected; the test base polls this pool's task counts.
     */
    static final NamedThreadPoolExecutor EXECUTOR = new NamedThreadPoolExecutor(2, 2, 30,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(), "launch", true);

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
