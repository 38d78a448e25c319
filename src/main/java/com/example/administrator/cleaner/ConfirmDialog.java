/*
 * Subclasses call notifyConfirm or notifyCancel from their own controls, and these forward to
 * onComplete or onCancel of the registered CancelableCallback.
 */
package com.example.administrator.cleaner;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that ends by confirming or cancelling, telling its listener which.
 */
public class ConfirmDialog extends Dialog {
    private CancelableCallback listener;

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setListener(CancelableCallback listener) {
        this.listener = listener;
    }

    protected void notifyCancel() {
        // With no listener set the result is dropped, and setListener replaces any earlier
        // listener.
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void notifyConfirm() {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
