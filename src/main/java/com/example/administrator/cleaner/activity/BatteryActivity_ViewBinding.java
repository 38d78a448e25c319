/*
 * Fills BatteryActivity's view fields from its inflated layout and sends taps on the save button
 * to the activity's onViewClicked(). unbind() reverses this. It nulls every field it set and
 * detaches the click listener. It can run only once per binding; a second call throws.
 */
package com.example.administrator.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;

/**
 * Keeps the activity it filled and the one view that got a listener, so that unbind() can clear
 * both.
 */
public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;
  
  /**
   * Holds the raw save-button view. unbind() can then remove its listener after target.btnSave has
   * already been nulled.
   */
  private View btnSaveView;
  
  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view has
   * another type. The quoted description names the field in the error. If a lookup fails partway,
   * the fields assigned before it stay set on the activity.
   */
  @UiThread
  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;
    
    View view;
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CustomCircleProgressBar.class);
    target.ivHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    target.llHeadLeft = Utils.findRequiredViewAsType(source, R.id.ll_head_left, "field 'llHeadLeft'", LinearLayout.class);
    target.tvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHeadTitle'", TextView.class);
    target.ivHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    target.llHeadRight = Utils.findRequiredViewAsType(source, R.id.ll_head_right, "field 'llHeadRight'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvAppCount = Utils.findRequiredViewAsType(source, R.id.tv_app_count, "field 'tvAppCount'", TextView.class);
    target.tvLeftCa = Utils.findRequiredViewAsType(source, R.id.tv_left_ca, "field 'tvLeftCa'", TextView.class);
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.lvBattery = Utils.findRequiredViewAsType(source, R.id.lv_battery, "field 'lvBattery'", ListView.class);
    // The save button is looked up untyped and cast afterwards, because the raw view is also
    // needed for the listener. Its description names both the field and the handler method for
    // error messages.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one. A
    // quick double tap therefore calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    BatteryActivity target = this.target;
    // A second unbind() finds target already null and throws. Nulling this.target first marks the
    // binding as cleared before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.progressView = null;
    target.ivHeadLeft = null;
    target.llHeadLeft = null;
    target.tvHeadTitle = null;
    target.ivHeadRight = null;
    target.llHeadRight = null;
    target.llHead = null;
    target.tvAppCount = null;
    target.tvLeftCa = null;
    target.tvLeftTime = null;
    target.rlHead = null;
    target.lvBattery = null;
    target.btnSave = null;
    target.tvSelect = null;
    
    // Removing the listener matters because the anonymous listener captures the activity. Leaving
    // it in place would let the button keep the activity reachable.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    
  }
}
