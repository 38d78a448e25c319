/*
 * Fixes the order of an overlay screen's lifecycle on top of FloatingWindowView. Subclasses supply
 * the preference keys and the view setup, while show and dismissal order the steps.
 */
package com.example.administrator.cleaner;

import android.content.Context;

/**
 * An out-of-app screen shown as an overlay window: show() records the show, sets up the views
 * and adds the window; back or home removes it and keeps the time it was closed.
 */
public abstract class BaseOverlayView extends FloatingWindowView {
    public BaseOverlayView(Context context) {
        super(context);
    }

    /** The on/off switch that the show gates read. */
    protected abstract String getSPSwitchValue();

    /** Where the time of the last close is kept. */
    protected abstract String getLastCloseTimeSPValue();

    /**
     * Empty by default. It runs after recordDisplay and before addWindow, so the views exist when
     * the window appears.
     */
    protected void initViews() {
    }

    public void show() {
        recordDisplay();
        initViews();
        addWindow();
    }

    @Override
    protected void onDismissRequested() {
        // The close time is stored under the subclass's key before the window is removed, and
        // onDetach runs last. Home presses take this same path.
        dismissed = true;
        PrefsHelper.putLong(context, getLastCloseTimeSPValue(), System.currentTimeMillis());
        removeFromWindow();
        onDetach();
    }

    @Override
    void onHomePressed() {
        onDismissRequested();
    }
}
