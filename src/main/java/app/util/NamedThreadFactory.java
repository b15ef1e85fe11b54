/*
 * Creates threads named prefix-thread-1, prefix-thread-2 and so on, counting from 1 across every
 * thread this factory makes.
 */
package app.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

    public final String prefix;

    public final AtomicInteger counter;

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.prefix + "-thread-" + this.counter.getAndIncrement());
        // Threads are non-daemon at normal priority, whatever the creating thread's settings.
        thread.setDaemon(false);
        thread.setPriority(Thread.NORM_PRIORITY);
        return thread;
    }
}
