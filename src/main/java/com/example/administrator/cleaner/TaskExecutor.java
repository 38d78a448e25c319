package com.example.administrator.cleaner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * task executor,do runnable.
 */
 class TaskExecutor {

    /**
     * Idle threads beyond the core size exit after this many seconds.
     */
    private static final Long keepAliveSeconds = 60L;

    private ExecutorService executor;
    private ScheduledThreadPoolExecutor scheduler;
    private RunnableQueueThread backgroundThread;
    private Map<Integer, Object> scheduledTasks = new HashMap<>();
    private Object lock = new Object();

    /**
     * Construct a custom executor with specific pool size.
     * The executor uses an unbounded queue.
     * @param corePoolSize Core number of threads in the thread pool.
     * @param maxPoolSize Maximum number of threads in the thread pool.
     * @param scheduledPoolSize Number of threads in the scheduled thread pool;
     *                          no scheduler is created when it is 0 or less.
     */
    public TaskExecutor(int corePoolSize, int maxPoolSize, int scheduledPoolSize) {
        // With an unbounded queue the pool does not grow past corePoolSize; extra tasks wait in
        // the queue.
        this.executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveSeconds,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
        // schedule and scheduleRepeating need a positive scheduledPoolSize, because otherwise
        // scheduler stays null.
        if (scheduledPoolSize > 0) {
            this.scheduler = new ScheduledThreadPoolExecutor(scheduledPoolSize);
        }

        // Started here so postToBackground can enqueue right away.
        this.backgroundThread = new RunnableQueueThread(ThreadUtil.class.getName() + "");
        this.backgroundThread.start();
    }

    /**
     * Post a Runnable to run in background thread.
     */
    public void postToBackground(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        this.backgroundThread.enqueue(runnable);
    }

    /**
     * @param runnable a background task
     */
    public void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        executor.execute(runnable);
    }

    /**
     * Cancel the scheduled task in a thread safe manner.
     * @param runnable the runnable to cancel
     * @return true if canceled, false otherwise
     */
    public boolean cancel(Runnable runnable) {
        if (runnable == null) {
            return false;
        }
        synchronized (lock) {
            // Tasks are keyed by hashCode, so only runnables registered through scheduleRepeating
            // can be cancelled. cancel(true) may interrupt a run in progress.
            if (scheduledTasks.containsKey(runnable.hashCode())) {
                ((ScheduledFuture) scheduledTasks.get(runnable.hashCode())).cancel(true);
                scheduledTasks.remove(runnable.hashCode());
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Run a runnable in the background after delayed milliseconds.
     * @param delayMs millisecond to delay run the task
     * @param r The runnable to run
     */
    public void schedule(long delayMs, Runnable r) {
        if (r == null) {
            return;
        }
        // One-shot tasks are not recorded, so cancel cannot stop them.
        scheduler.schedule(r, delayMs, TimeUnit.MILLISECONDS);
    }

    /**
     * Keep scheduling the execute in background thread
     * @param initialDelay the time to delay first execution
     * @param period the period between successive executions
     * @param r The Runnable to run
     */
    public void scheduleRepeating(long initialDelay, long period, Runnable r) {
        if (r == null) {
            return;
        }
        synchronized (lock) {
            // A runnable already scheduled under the same hashCode is not scheduled again.
            if (!scheduledTasks.containsKey(r.hashCode())) {
                ScheduledFuture future = scheduler.scheduleAtFixedRate(r, initialDelay, period,
                        TimeUnit.MILLISECONDS);
                scheduledTasks.put(r.hashCode(), future);
            }
        }
    }
}
