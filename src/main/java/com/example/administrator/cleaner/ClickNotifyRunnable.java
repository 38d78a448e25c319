/*
 * Task posted by FacebookClickListener on a click; it forwards onAdClicked with the holder's tag
 * to the listener's callback when that callback is non-null.
 */
package com.example.administrator.cleaner;

final class ClickNotifyRunnable implements Runnable {
    final FacebookClickListener listener;

    ClickNotifyRunnable(FacebookClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.callback != null) {
            this.listener.callback.onAdClicked(this.listener.holder.getTag());
        }
    }
}
