/*
 * Shows a bottom-anchored exit confirmation with an embedded ad. The constructor sizes the window,
 * onCreate wires both buttons and starts the ad load, and each button dismisses the dialog,
 * reports the choice through ConfirmDialog, then destroys the ad view. Back presses and outside
 * touches are ignored.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

import java.lang.ref.WeakReference;

public class ExitConfirmDialog extends ConfirmDialog implements View.OnClickListener {
    /**
     * Answered by getGenId for any ad place; it stays -1 unless set before show(), which runs
     * onCreate and starts the load.
     */
    private int adPosition = -1;
    /**
     * Held weakly so the dialog does not keep the activity alive; a cleared reference passes null
     * into the ad request.
     */
    private WeakReference<Activity> activityRef;

    public ExitConfirmDialog(Activity activity, @NonNull Context context) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        int areaPx = DisplayUtils.dpToPx(320);
        int longest = DisplayUtils.getLongestScreenSide();
        // Half the space left beside a 320dp area, in dp; e.g. at density 2 on a 1920px side,
        // (1920-640)px is 640dp, halved to 320dp.
        int marginDp = DisplayUtils.pxToDp(longest - areaPx) / 2;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // verticalMargin is a fraction of the screen, so the margin is divided by the side in dp:
        // 320/960 ≈ 0.33 lifts the window off the bottom.
        attributes.verticalMargin = marginDp * 1.0f / DisplayUtils.pxToDp(longest);
        getWindow().setAttributes(attributes);
        setContentView(R.layout.layout_exit_confirm);
        setCanceledOnTouchOutside(false);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onBackPressed() {

    }

    private void setClickListeners() {
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        findViewById(R.id.tv_ok).setOnClickListener(this::onClick);
    }

    private void releaseAd(){
        AdIntView adIntView = findViewById(R.id.ad_view);
        adIntView.destroy();
    }

    /**
     * 加载并展示广告
     */
    private void loadAd() {
        AdIntView adIntView = findViewById(R.id.ad_view);
        adIntView.init(BaseApplication.getInstance(), new AdRequest2(activityRef.get(), "N_QUIT", "", "", "") {
            @Override
            public int getTopOffset() {
                return DisplayUtils.dpToPx(32);
            }

            @Override
            public int getGenId(String adPlaceId) {
                return adPosition;
            }
        }, new NoOpAdListener());
        adIntView.load(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                notifyCancel();
                releaseAd();
                break;
            case R.id.tv_ok:
                dismiss();
                notifyConfirm();
                releaseAd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setClickListeners();
        loadAd();
    }

    public void setAdPosition(int position) {
        this.adPosition = position;
    }
}
