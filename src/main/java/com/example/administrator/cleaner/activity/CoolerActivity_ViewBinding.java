/*
 * Connects CoolerActivity's annotated view fields to the views of an inflated layout and later
 * disconnects them. The constructor looks up each id in source and assigns it to the matching
 * field with the declared type. unbind clears the stored target and then nulls every field, so the
 * activity no longer holds its views. Construction must precede unbind, and unbind succeeds only
 * once per instance.
 */
package com.example.administrator.cleaner.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;

public class CoolerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * gone.
   */
  private CoolerActivity target;

  @UiThread
  public CoolerActivity_ViewBinding(CoolerActivity target, View source) {
    this.target = target;

    // Fields follow their declaration order in CoolerActivity; a new @BindView field needs a
    // matching line here and a matching null assignment in unbind.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CustomCircleProgressBar.class);
    target.tvScanning = Utils.findRequiredViewAsType(source, R.id.tv_scanning, "field 'tvScanning'", TextView.class);
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.ivWifiLine = Utils.findRequiredViewAsType(source, R.id.iv_wifi_line, "field 'ivWifiLine'", ImageView.class);
    target.wifiPb = Utils.findRequiredViewAsType(source, R.id.wifi_pb, "field 'wifiPb'", ProgressBar.class);
    target.wifiDone = Utils.findRequiredViewAsType(source, R.id.wifi_done, "field 'wifiDone'", ImageView.class);
    target.rlWifi = Utils.findRequiredViewAsType(source, R.id.rl_wifi, "field 'rlWifi'", RelativeLayout.class);
    target.ivBluetooth = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth, "field 'ivBluetooth'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.ivBluetoothLine = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_line, "field 'ivBluetoothLine'", ImageView.class);
    target.bluetoothPb = Utils.findRequiredViewAsType(source, R.id.bluetooth_pb, "field 'bluetoothPb'", ProgressBar.class);
    target.bluetoothDone = Utils.findRequiredViewAsType(source, R.id.bluetooth_done, "field 'bluetoothDone'", ImageView.class);
    target.rlBluetooth = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth, "field 'rlBluetooth'", RelativeLayout.class);
    target.ivMobileApk = Utils.findRequiredViewAsType(source, R.id.iv_mobile_apk, "field 'ivMobileApk'", ImageView.class);
    target.ivMobileLine = Utils.findRequiredViewAsType(source, R.id.iv_mobile_line, "field 'ivMobileLine'", ImageView.class);
    target.tvApk = Utils.findRequiredViewAsType(source, R.id.tv_apk, "field 'tvApk'", TextView.class);
    target.mobilePb = Utils.findRequiredViewAsType(source, R.id.mobile_pb, "field 'mobilePb'", ProgressBar.class);
    target.mobileDone = Utils.findRequiredViewAsType(source, R.id.mobile_done, "field 'mobileDone'", ImageView.class);
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.ivApps = Utils.findRequiredViewAsType(source, R.id.iv_apps, "field 'ivApps'", ImageView.class);
    target.ivAppsLine = Utils.findRequiredViewAsType(source, R.id.iv_apps_line, "field 'ivAppsLine'", ImageView.class);
    target.tvSys = Utils.findRequiredViewAsType(source, R.id.tv_sys, "field 'tvSys'", TextView.class);
    target.appsPb = Utils.findRequiredViewAsType(source, R.id.apps_pb, "field 'appsPb'", ProgressBar.class);
    target.appsDone = Utils.findRequiredViewAsType(source, R.id.apps_done, "field 'appsDone'", ImageView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvPro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tvPro'", TextView.class);
    target.progressViewCooling = Utils.findRequiredViewAsType(source, R.id.progress_view_cooling, "field 'progressViewCooling'", CustomCircleProgressBar.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so the fields are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before any view is nulled, so a second
    // unbind call hits the check and throws instead of clearing twice.
    CoolerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected while the activity object lives on; code that
    // touches these fields afterwards sees null.
    target.progressView = null;
    target.tvScanning = null;
    target.ivWifi = null;
    target.tvWifi = null;
    target.ivWifiLine = null;
    target.wifiPb = null;
    target.wifiDone = null;
    target.rlWifi = null;
    target.ivBluetooth = null;
    target.tvAd = null;
    target.ivBluetoothLine = null;
    target.bluetoothPb = null;
    target.bluetoothDone = null;
    target.rlBluetooth = null;
    target.ivMobileApk = null;
    target.ivMobileLine = null;
    target.tvApk = null;
    target.mobilePb = null;
    target.mobileDone = null;
    target.rlMobile = null;
    target.ivApps = null;
    target.ivAppsLine = null;
    target.tvSys = null;
    target.appsPb = null;
    target.appsDone = null;
    target.llRoot = null;
    target.tvPro = null;
    target.progressViewCooling = null;
  }
}
