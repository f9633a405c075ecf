/*
 * Wraps another ThreadFactory and renames every thread it creates to prefix-N. N counts up from 1
 * separately for each factory instance.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 以前缀加序号命名线程的工厂。
 */
public class NamedThreadFactory implements ThreadFactory {
    private final ThreadFactory delegate;
    private final String namePrefix;
    /**
     * Atomic, so threads created at the same time still get distinct numbers; with prefix "launch"
     * the names run launch-1, launch-2 and so on.
     */
    private final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(String namePrefix) {
        // Uses the JDK default factory for everything except the thread name.
        this(Executors.defaultThreadFactory(), namePrefix);
    }

    public NamedThreadFactory(ThreadFactory delegate, String namePrefix) {
        this.delegate = delegate;
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = delegate.newThread(r);
        thread.setName(namePrefix + "-" + count.getAndIncrement());
        return thread;
    }
}
