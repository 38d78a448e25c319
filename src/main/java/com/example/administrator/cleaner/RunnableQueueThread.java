/*
 * Runs tasks one at a time on a single background thread. enqueue adds each task to an unbounded
 * blocking queue from any thread, and run executes the tasks in first-in, first-out order.
 */
package com.example.administrator.cleaner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/***** 用内部线程不断实时从Queue中 取出 一个Runnable 并加以执行，取到非Runnable时结束 ******/
class RunnableQueueThread extends Thread {
    private BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();

    @Override
    public void run() {
        Object item;
        while (true) {
            try {
                // take blocks while the queue is empty; an interrupt is swallowed and the loop
                // waits again, so an interrupt does not stop the thread.
                item = queue.take();
                if (item instanceof Runnable) {
                    ((Runnable) item).run();
                } else {
                    break;
                }
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * 插入等待执行队列
     *
     * @param r 插入
     */
    public void enqueue(Runnable r) {
        // Only Runnables come in through enqueue; a task that throws ends run and, with it, the
        // thread.
        queue.add(r);
    }

    public RunnableQueueThread(String name) {
        this();
        setName(name);
    }

    public RunnableQueueThread() {
    }
}
