package com.example.administrator.cleaner;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class FloatingWindowView extends LinearLayout {
    protected Context context;

    private WindowManager windowManager;
    protected boolean dismissed = false;
    protected View rootView;
    public static AtomicBoolean visible = new AtomicBoolean();

    public FloatingWindowView(Context context) {
        super(context);
        rootView = inflate(context, getLayoutRes(), this);
        this.context = context;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 记录展示信息
     */
    protected abstract void recordDisplay();

    protected abstract void onDismissRequested();

    protected abstract int getExternalType();

    protected abstract void onDetach();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(AdCloseEvent event) {
        onHomePressed();
    }

    abstract void onHomePressed();

    protected void onShown() {

    }


    protected void addWindow() {
        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            final WindowManager.LayoutParams layoutParams;
            if (CoreManager.getInstance().isFullWindow()) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.TRANSLUCENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                        PixelFormat.TRANSLUCENT);
            }
            layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            layoutParams.gravity = Gravity.BOTTOM;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            } else if (Settings.canDrawOverlays(context)) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            ThreadUtil.postToMainDelayed(CoreManager.getInstance().getWindowDelay(), new Runnable() {
                @Override
                public void run() {
                    if (dismissed) {
                        return;
                    }
                    // Without the overlay permission the window is refused and nothing shows.
                    try {
                        windowManager.addView(FloatingWindowView.this, layoutParams);
                    } catch (Exception e) {
                        return;
                    }
                    visible.set(true);
                    EventBus.getDefault().register(FloatingWindowView.this);
                }
            });


            // The back key reaches this listener only while the view holds the window's focus.
            this.setFocusableInTouchMode(true);
            this.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (KeyEvent.KEYCODE_BACK == keyCode) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            onDismissRequested();
                            return true;
                        }
                    }
                    return false;
                }
            });

        } catch (Exception e) {
        }
    }


    protected void removeFromWindow() {
        try {
            windowManager.removeViewImmediate(FloatingWindowView.this);
            visible.set(false);
            EventBus.getDefault().unregister(this);
            onShown();
        } catch (Exception e) {
        }
    }


    protected <T> T findView(final Class<T> transform, @IdRes final int id) {
        return (T) rootView.findViewById(id);
    }
}
