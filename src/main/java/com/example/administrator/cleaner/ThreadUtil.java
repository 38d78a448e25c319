/*
 * Every background call goes to the same static executor, so all the app's background work shares
 * its threads.
 */
package com.example.administrator.cleaner;

/**
 * Runs work on the main thread (through UiHandler) or in the background (through one
 * TaskExecutor): executeTask on its single queue thread, in order; submitTask on its pool, at
 * once; scheduleTask after a delay.
 */
public class ThreadUtil {
    private static final TaskExecutor executor = new TaskExecutor(4, 8, 1);

    public static void postToMain(Runnable runnable) {
        UiHandler.post(runnable);
    }

    public static void postToMainDelayed(long delayMs, Runnable runnable) {
        UiHandler.postDelayed(delayMs, runnable);
    }

    public static void executeTask(Runnable runnable) {
        executor.postToBackground(runnable);
    }

    public static void submitTask(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Unlike postToMainDelayed, this runnable runs off the main thread and must not touch views.
     */
    public static void scheduleTask(long delayMs, Runnable runnable) {
        executor.schedule(delayMs, runnable);
    }
}
