/*
 * Answers CoreManager's calls for out-of-app screens. isFeatureEnabled combines a per-type switch
 * set through setOption with a show gate in AdFrequencyController or DisplayFrequencyChecker.
 * requestAction checks that, builds the overlay view for the type and shows it, and scheduleAction
 * does the same after a delay on the main thread. Type 5 can be enabled, but requestAction builds
 * no view for it.
 */
package com.example.administrator.cleaner.base.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.example.administrator.cleaner.AdDismissReason;
import com.example.administrator.cleaner.AdFrequencyController;
import com.example.administrator.cleaner.AdListener2;
import com.example.administrator.cleaner.BaseOverlayView;
import com.example.administrator.cleaner.BatteryChargingView;
import com.example.administrator.cleaner.BatterySavingView;
import com.example.administrator.cleaner.BootRocketView;
import com.example.administrator.cleaner.DisplayFrequencyChecker;
import com.example.administrator.cleaner.EmptyPageView;
import com.example.administrator.cleaner.IntAdLoader;
import com.example.administrator.cleaner.JunkCleanView;
import com.example.administrator.cleaner.UiHandler;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's side of CoreManager: the out-of-app screen types 1 to 6, each shown as an overlay
 * window when its show gate allows it and the app has not switched it off, and their banners.
 */
class ExternalScreenCallback implements AdListener2 {
    /**
     * The application context from BaseApplication; every overlay view is built on it, with no
     * activity.
     */
    private final Context context;
    /**
     * Types the app has switched off. The set starts empty, so each type follows only its gate
     * until setOption(type, false).
     */
    private final Set<Integer> switchedOff = new HashSet<>();

    ExternalScreenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void setOption(int type, boolean enabled) {
        // Set operations make repeats harmless: switching a type off twice leaves one entry.
        if (enabled) {
            switchedOff.remove(type);
        } else {
            switchedOff.add(type);
        }
    }

    @Override
    public void requestAction(int type, AdDismissReason reason) {
        // The gate is checked here as well, so a scheduled request does nothing if the gate closed
        // during the delay.
        if (!isFeatureEnabled(type)) {
            return;
        }
        BaseOverlayView view;
        switch (type) {
            case 1:
                view = new BatterySavingView(context);
                break;
            case 2:
                view = new BatteryChargingView(context);
                break;
            case 3:
                view = new BootRocketView(context);
                break;
            case 4:
                view = new JunkCleanView(context);
                break;
            case 6:
                view = new EmptyPageView(context);
                break;
            // Type 5 and unknown types end here without a view.
            default:
                return;
        }
        view.show();
    }

    @Override
    public void showBanner(int type, View adView, LinearLayout container, Activity activity) {
        // A new IntAdLoader is made for the container on every call, and no reference to it is
        // kept.
        new IntAdLoader(activity, type, container, -1);
    }

    @Override
    public boolean isFeatureEnabled(int type) {
        if (switchedOff.contains(type)) {
            return false;
        }
        AdFrequencyController gates = AdFrequencyController.getInstance();
        switch (type) {
            case 1:
                return gates.canShowAdType1();
            case 2:
                return gates.canShowAdType2();
            case 3:
                return gates.canShowAdType3();
            case 4:
                // Type 4 uses DisplayFrequencyChecker instead of AdFrequencyController.
                return DisplayFrequencyChecker.canShow();
            case 5:
                return gates.canShowAdType5();
            case 6:
                return gates.canShowAdType6();
            default:
                return false;
        }
    }

    @Override
    public void scheduleAction(long delayMillis, final int type, final AdDismissReason reason) {
        // Posted through UiHandler, so requestAction and the view run on the main thread; reason
        // is passed through unchanged.
        UiHandler.postDelayed(delayMillis, new Runnable() {
            @Override
            public void run() {
                requestAction(type, reason);
            }
        });
    }
}
