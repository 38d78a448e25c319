/*
 * Names threads after ThreadUtil with a running number that starts at 1, for example ThreadUtil-1,
 * then ThreadUtil-2.
 */
package com.example.administrator.cleaner;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the pool's threads: named, and daemons so they never keep the process alive.
 */
class NamedThreadFactory implements ThreadFactory {
    /**
     * AtomicInteger, because threads may be requested from several threads at once.
     */
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, ThreadUtil.class.getSimpleName() + "-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
