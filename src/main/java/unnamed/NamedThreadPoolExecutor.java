/*
 * Thread pool executor whose threads come from a NamedThreadFactory built from a name prefix. The
 * second constructor wraps a caller-supplied factory and also passes a rejection handler.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 命名线程池
 *
 *
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, String namePrefix, boolean allowCoreThreadTimeout) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(namePrefix));

        // Core threads may time out only when the caller asks and the keep-alive is positive.
        // ThreadPoolExecutor rejects allowCoreThreadTimeOut(true) for a zero keep-alive, so
        // passing the comparison avoids that exception.
        if (allowCoreThreadTimeout) {
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }

    }

    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler, String namePrefix, boolean allowCoreThreadTimeout) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, new NamedThreadFactory(threadFactory, namePrefix), handler);

        if (allowCoreThreadTimeout) {
            allowCoreThreadTimeOut(getKeepAliveTime(unit) > 0);
        }

    }


}
