/*
 * Fills CleanActivity's view fields from its layout: the progress bars, done marks, check boxes,
 * lists, labels and size texts of the junk categories. Eight views get debouncing click listeners,
 * and each passes the tapped view to target.onViewClicked(View), which can tell them apart by id.
 * unbind() nulls every field, detaches each of the eight listeners and forgets the activity. A
 * second unbind() throws.
 */
package com.example.administrator.cleaner.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.example.administrator.cleaner.base.view.CustomCheckBox;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;

/**
 * Holds the activity being filled, plus one raw view per click target. unbind() uses those views
 * to remove the listeners.
 */
public class CleanActivity_ViewBinding implements Unbinder {
  private CleanActivity target;
  
  /**
   * One field per view that gets a listener. unbind() reads all eight, so each must have been set
   * by a completed constructor.
   */
  private View ivArrowApkView;
  
  private View ivArrowCacheView;
  
  private View ivArrowFileView;
  
  private View btnJunkCleanView;
  
  private View llJunkApkView;
  
  private View llJunkCacheView;
  
  private View llJunkAdView;
  
  private View llJunkFileView;
  
  /**
   * Must run on the UI thread. Each lookup throws if the id is absent from source or the view has
   * another type, and the quoted text names the field. If a lookup fails, the fields assigned
   * before it remain set on the activity.
   */
  @UiThread
  public CleanActivity_ViewBinding(final CleanActivity target, View source) {
    this.target = target;
    
    // Reused for each clickable view: it holds the raw view long enough to cast it, store it and
    // attach its listener.
    View view;
    target.tvJunksize = Utils.findRequiredViewAsType(source, R.id.tv_junksize, "field 'tvJunksize'", TextView.class);
    target.junkCachePb = Utils.findRequiredViewAsType(source, R.id.junk_cache_pb, "field 'junkCachePb'", ProgressBar.class);
    target.junkCacheDone = Utils.findRequiredViewAsType(source, R.id.junk_cache_done, "field 'junkCacheDone'", ImageView.class);
    target.junkAdPb = Utils.findRequiredViewAsType(source, R.id.junk_ad_pb, "field 'junkAdPb'", ProgressBar.class);
    target.junkAdDone = Utils.findRequiredViewAsType(source, R.id.junk_ad_done, "field 'junkAdDone'", ImageView.class);
    target.junkApkPb = Utils.findRequiredViewAsType(source, R.id.junk_apk_pb, "field 'junkApkPb'", ProgressBar.class);
    target.junkApkDone = Utils.findRequiredViewAsType(source, R.id.junk_apk_done, "field 'junkApkDone'", ImageView.class);
    target.junkResidualPb = Utils.findRequiredViewAsType(source, R.id.junk_residual_pb, "field 'junkResidualPb'", ProgressBar.class);
    target.junkResidualDone = Utils.findRequiredViewAsType(source, R.id.junk_residual_done, "field 'junkResidualDone'", ImageView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // A view with a click handler is found untyped, cast to its field type and stored raw, so that
    // unbind() can reach it after the typed field is nulled.
    view = Utils.findRequiredView(source, R.id.iv_arrow_apk, "field 'ivArrowApk' and method 'onViewClicked'");
    target.ivArrowApk = Utils.castView(view, R.id.iv_arrow_apk, "field 'ivArrowApk'", ImageView.class);
    ivArrowApkView = view;
    // Every one of the eight listeners forwards the tapped view itself. A single
    // onViewClicked(View) handles all of them and branches on which view it got. Taps too close
    // together are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Check boxes and lists are bound without listeners; any handling of them belongs to the
    // activity.
    target.ivCheckApk = Utils.findRequiredViewAsType(source, R.id.iv_check_apk, "field 'ivCheckApk'", CustomCheckBox.class);
    target.lvApk = Utils.findRequiredViewAsType(source, R.id.lv_apk, "field 'lvApk'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_arrow_cache, "field 'ivArrowCache' and method 'onViewClicked'");
    target.ivArrowCache = Utils.castView(view, R.id.iv_arrow_cache, "field 'ivArrowCache'", ImageView.class);
    ivArrowCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivCheckCache = Utils.findRequiredViewAsType(source, R.id.iv_check_cache, "field 'ivCheckCache'", CustomCheckBox.class);
    target.lvCache = Utils.findRequiredViewAsType(source, R.id.lv_cache, "field 'lvCache'", RecyclerView.class);
    target.ivCheckAd = Utils.findRequiredViewAsType(source, R.id.iv_check_ad, "field 'ivCheckAd'", CustomCheckBox.class);
    target.lvAd = Utils.findRequiredViewAsType(source, R.id.lv_ad, "field 'lvAd'", RecyclerView.class);
    // The third arrow follows the same pattern. Its view is kept in ivArrowFileView for unbind().
    view = Utils.findRequiredView(source, R.id.iv_arrow_file, "field 'ivArrowFile' and method 'onViewClicked'");
    target.ivArrowFile = Utils.castView(view, R.id.iv_arrow_file, "field 'ivArrowFile'", ImageView.class);
    ivArrowFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.ivCheckFile = Utils.findRequiredViewAsType(source, R.id.iv_check_file, "field 'ivCheckFile'", CustomCheckBox.class);
    target.lvFile = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'lvFile'", RecyclerView.class);
    // The clean button shares onViewClicked(View) with the arrows and rows. The handler must check
    // the id to tell it from them.
    view = Utils.findRequiredView(source, R.id.btn_junk_clean, "field 'btnJunkClean' and method 'onViewClicked'");
    target.btnJunkClean = Utils.castView(view, R.id.btn_junk_clean, "field 'btnJunkClean'", Button.class);
    btnJunkCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvJunkDes = Utils.findRequiredViewAsType(source, R.id.tv_junk_des, "field 'tvJunkDes'", TextView.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tvScanning'", TextView.class);
    target.ivCache = Utils.findRequiredViewAsType(source, R.id.iv_cache, "field 'ivCache'", ImageView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // The layout id is spelled differently from the field name. A rename on either side must keep
    // this lookup and the layout in step.
    target.ivCacheLine = Utils.findRequiredViewAsType(source, R.id.iv_chache_line, "field 'ivCacheLine'", ImageView.class);
    target.rlCache = Utils.findRequiredViewAsType(source, R.id.rl_cache, "field 'rlCache'", RelativeLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.ivAdLine = Utils.findRequiredViewAsType(source, R.id.iv_ad_line, "field 'ivAdLine'", ImageView.class);
    target.rlAd = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rlAd'", RelativeLayout.class);
    target.ivJunkApk = Utils.findRequiredViewAsType(source, R.id.iv_junk_apk, "field 'ivJunkApk'", ImageView.class);
    target.ivApkLine = Utils.findRequiredViewAsType(source, R.id.iv_apk_line, "field 'ivApkLine'", ImageView.class);
    target.tvApk = Utils.findRequiredViewAsType(source, R.id.tv_apk, "field 'tvApk'", TextView.class);
    target.rlApk = Utils.findRequiredViewAsType(source, R.id.rl_apk, "field 'rlApk'", RelativeLayout.class);
    target.ivJunkSys = Utils.findRequiredViewAsType(source, R.id.iv_junk_sys, "field 'ivJunkSys'", ImageView.class);
    target.ivSysLine = Utils.findRequiredViewAsType(source, R.id.iv_sys_line, "field 'ivSysLine'", ImageView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    // The four category rows are clickable as well, so tapping a row or its arrow reaches the same
    // handler with different views.
    view = Utils.findRequiredView(source, R.id.ll_junk_apk, "field 'llJunkApk' and method 'onViewClicked'");
    target.llJunkApk = Utils.castView(view, R.id.ll_junk_apk, "field 'llJunkApk'", LinearLayout.class);
    llJunkApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_junk_cache, "field 'llJunkCache' and method 'onViewClicked'");
    target.llJunkCache = Utils.castView(view, R.id.ll_junk_cache, "field 'llJunkCache'", LinearLayout.class);
    llJunkCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_junk_ad, "field 'llJunkAd' and method 'onViewClicked'");
    target.llJunkAd = Utils.castView(view, R.id.ll_junk_ad, "field 'llJunkAd'", LinearLayout.class);
    llJunkAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_junk_file, "field 'llJunkFile' and method 'onViewClicked'");
    target.llJunkFile = Utils.castView(view, R.id.ll_junk_file, "field 'llJunkFile'", LinearLayout.class);
    llJunkFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The ad arrow is bound as a plain field, with no listener and no stored raw view, unlike the
    // other three arrows.
    target.ivArrowAd = Utils.findRequiredViewAsType(source, R.id.iv_arrow_ad, "field 'ivArrowAd'", ImageView.class);
    // This shares its id name with the battery screen's progress view, but the lookup runs only
    // within this activity's source.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CustomCircleProgressBar.class);
    target.tvSumNum = Utils.findRequiredViewAsType(source, R.id.tv_sum_num, "field 'tvSumNum'", TextView.class);
    target.tvSumUnit = Utils.findRequiredViewAsType(source, R.id.tv_sum_unit, "field 'tvSumUnit'", TextView.class);
    // These four labels are bound last. A missing id among them fails after every earlier field
    // has been set.
    target.tvApkJunkDes1 = Utils.findRequiredViewAsType(source, R.id.tv_apk_junk_des_1, "field 'tvApkJunkDes1'", TextView.class);
    target.tvCache1 = Utils.findRequiredViewAsType(source, R.id.tv_cache_1, "field 'tvCache1'", TextView.class);
    target.tvAdJunkSize1 = Utils.findRequiredViewAsType(source, R.id.tv_ad_junk_size_1, "field 'tvAdJunkSize1'", TextView.class);
    target.tvFileJunkSize1 = Utils.findRequiredViewAsType(source, R.id.tv_file_junk_size_1, "field 'tvFileJunkSize1'", TextView.class);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    CleanActivity target = this.target;
    // this.target is cleared before the fields, so the binding counts as released even if a later
    // step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Every field set in the constructor is nulled here. A field added there must also be cleared
    // here, or the activity keeps holding its view.
    target.tvJunksize = null;
    target.junkCachePb = null;
    target.junkCacheDone = null;
    target.junkAdPb = null;
    target.junkAdDone = null;
    target.junkApkPb = null;
    target.junkApkDone = null;
    target.junkResidualPb = null;
    target.junkResidualDone = null;
    target.tvSelect = null;
    target.ivArrowApk = null;
    target.ivCheckApk = null;
    target.lvApk = null;
    target.ivArrowCache = null;
    target.ivCheckCache = null;
    target.lvCache = null;
    target.ivCheckAd = null;
    target.lvAd = null;
    target.ivArrowFile = null;
    target.ivCheckFile = null;
    target.lvFile = null;
    target.btnJunkClean = null;
    target.tvJunkDes = null;
    target.tvScanning = null;
    target.ivCache = null;
    target.tvCache = null;
    target.ivCacheLine = null;
    target.rlCache = null;
    target.ivAd = null;
    target.tvAd = null;
    target.ivAdLine = null;
    target.rlAd = null;
    target.ivJunkApk = null;
    target.ivApkLine = null;
    target.tvApk = null;
    target.rlApk = null;
    target.ivJunkSys = null;
    target.ivSysLine = null;
    target.tvSys = null;
    target.llJunkApk = null;
    target.llJunkCache = null;
    target.llJunkAd = null;
    target.llJunkFile = null;
    target.ivArrowAd = null;
    target.progressView = null;
    target.tvSumNum = null;
    target.tvSumUnit = null;
    target.tvApkJunkDes1 = null;
    target.tvCache1 = null;
    target.tvAdJunkSize1 = null;
    target.tvFileJunkSize1 = null;
    
    // Each stored view gets its listener removed before its reference is dropped. The listeners
    // capture the activity, so any left in place would keep it reachable from the views.
    ivArrowApkView.setOnClickListener(null);
    ivArrowApkView = null;
    ivArrowCacheView.setOnClickListener(null);
    ivArrowCacheView = null;
    ivArrowFileView.setOnClickListener(null);
    ivArrowFileView = null;
    btnJunkCleanView.setOnClickListener(null);
    btnJunkCleanView = null;
    llJunkApkView.setOnClickListener(null);
    llJunkApkView = null;
    llJunkCacheView.setOnClickListener(null);
    llJunkCacheView = null;
    llJunkAdView.setOnClickListener(null);
    llJunkAdView = null;
    // The last of the eight. Adding a clickable view means adding its own field, listener removal
    // and nulling in the same way.
    llJunkFileView.setOnClickListener(null);
    llJunkFileView = null;
    
  }
}
