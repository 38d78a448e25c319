/*
 * A process-wide queue that feeds file requests to RequestDispatcher one at a time. enqueue
 * appends requests with their priority and, if nothing is running, starts the first one. Each
 * completion or error reported to the shared listener submits the next. The running flag is
 * cleared only when the list is found empty, so a single chain of submissions runs at a time.
 */
package com.example.administrator.cleaner;

import com.example.administrator.cleaner.base.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LoadQueue{
    private static volatile LoadQueue instance;
    private List<QueueItem> items = new ArrayList<>();
    private AtomicBoolean running = new AtomicBoolean(false);

    private LoadListener listener = new LoadListener() {
        @Override
        public void onComplete(int groupId) {
            processNext();
        }

        @Override
        public void onError(int groupId, String error) {
            processNext();
        }

    };

    private LoadQueue() {

    }

    private void processNext() {
        QueueItem item;
        synchronized (items){
            // Clearing running inside the same lock that enqueue adds under means items added
            // before this check are drained, and items added after it see running false and
            // restart the chain.
            if(items.size() == 0){
                running.set(false);
                return;
            }
            item = items.remove(0);
        }
        if(item != null){
            // Passing the same listener back makes each finished request trigger the next
            // processNext.
            RequestDispatcher.getInstance(BaseApplication.getAppContext()).submit(item.request, item.priority,true, listener);
        }
    }

    /**
     * Double-checked locking; instance is volatile, so other threads see a fully constructed
     * queue.
     */
    public static LoadQueue getInstance() {
        if(instance == null){
            synchronized (LoadQueue.class){
                if(instance == null){
                    instance = new LoadQueue();
                }
            }
        }
        return instance;
    }

    public void enqueue(List<ValueHolder<FileInfo>> requests, int priority){
        synchronized (items) {
            for (ValueHolder<FileInfo> request : requests) {
                items.add(new QueueItem(request, priority));
            }
        }
        // Only the caller that flips running from false to true starts processing; otherwise the
        // active chain reaches the new items on its own.
        if(running.compareAndSet(false, true)){
            processNext();
        }
    }

    private class QueueItem{
        ValueHolder<FileInfo> request;
        int priority;
        public QueueItem(ValueHolder<FileInfo> request, int priority) {
            this.request = request;
            this.priority = priority;
        }
    }
}
