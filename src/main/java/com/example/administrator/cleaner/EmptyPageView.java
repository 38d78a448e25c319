/*
 * Card that shows a single asset image and has no other behaviour after setup. recordShow writes
 * this card's own show time, increments its show counter, and also writes the time key shared with
 * the battery cards.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.memory.cleaner.master.R;

public class EmptyPageView extends BaseCardView implements View.OnClickListener {

    public EmptyPageView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(context, "aokshahn61hhd", findView(ImageView.class, R.id.v_34));
    }

    @Override
    protected void recordShow() {
        PrefsHelper.putLong(context,"ASDFaaasg5gdfdf",System.currentTimeMillis());
        int count = PrefsHelper.getInt(context,"adasdsGFasdaSDF",0);
        PrefsHelper.putInt(context,"adasdsGFasdaSDF",count+1);
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
    }

    /**
     * Type 6 keeps this card apart from the battery cards, which return 1 and 2.
     */
    @Override
    protected int getExternalType() {
        return 6;
    }

    @Override
    protected String getLastCloseTimeSPValue() {
        return "adsfsfsfa223";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_jijd2;
    }

    @Override
    protected String getSPSwitchValue() {
        return "SDFfs345555";
    }

    @Override
    protected void onHidden() {

    }

    /**
     * No click leads to any action.
     */
    @Override
    public void onClick(View v) {
    }
}
