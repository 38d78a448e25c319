/*
 * Maps BaseOverlayView's display and detach hooks onto two abstract callbacks. A card records its
 * showing before its views are built and runs onHidden after its window is removed.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * An overlay card that names its show record recordShow and its removal onHidden.
 */
public abstract class BaseCardView extends BaseOverlayView {
    public BaseCardView(Context context) {
        super(context);
    }

    protected abstract void recordShow();

    protected abstract void onHidden();

    @Override
    protected void recordDisplay() {
        recordShow();
    }

    @Override
    protected void onDetach() {
        onHidden();
    }
}
