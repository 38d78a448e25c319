/*
 * Lists each user-visible package that PackageWhitelist does not protect, all preselected, in a
 * ListView through DelegateAdapter and AppRow. The selected count drives the save button. The
 * battery figures come from BatteryMonitor, BatteryLevel and StatusBarManager and are redrawn on
 * each BatteryEvent. Saving collects the checked packages on the main thread, kills their
 * background processes on the pool and opens the result page without waiting.
 */
package com.example.administrator.cleaner.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.cleaner.AppIconLoader;
import com.example.administrator.cleaner.AppInfoUtils;
import com.example.administrator.cleaner.BatteryEvent;
import com.example.administrator.cleaner.BatteryLevel;
import com.example.administrator.cleaner.BatteryMonitor;
import com.example.administrator.cleaner.DelegateAdapter;
import com.example.administrator.cleaner.InstalledPackageManager;
import com.example.administrator.cleaner.ItemViewDelegate;
import com.example.administrator.cleaner.PackageWhitelist;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.StatusBarManager;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.UiHandler;
import com.example.administrator.cleaner.ValueHolder;
import com.example.administrator.cleaner.ViewHolder;
import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.mk.bean.StatusBarActionBean;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery saver: the running user apps that are not protected, the battery level, capacity left
 * and estimated time left; saving stops the selected apps.
 */
public class BatteryActivity extends InterstitialSplashActivity {
    /**
     * Views bound by ButterKnife to the ids in activity_battery.
     */
    @BindView(R.id.progress_view)
    CustomCircleProgressBar progressView;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.ll_head_left)
    LinearLayout llHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.ll_head_right)
    LinearLayout llHeadRight;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_app_count)
    TextView tvAppCount;
    @BindView(R.id.tv_left_ca)
    TextView tvLeftCa;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.lv_battery)
    ListView lvBattery;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_select)
    TextView tvSelect;

    /**
     * One holder per listed package, shared with the adapter. Its selected flag mirrors the row's
     * checkbox and is what showSelection and onViewClicked read.
     */
    private final List<ValueHolder<String>> apps = new ArrayList<>();
    /**
     * Created in initViews before the first showBatteryFigures, which reads its actions.
     */
    private StatusBarManager statusBarManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.save_battery);
        // removeAll below changes this list in place, so the returned list must be modifiable.
        List<String> packages = InstalledPackageManager.getInstance(this).getUserVisiblePackages();
        // Protected packages are dropped before any holder is made, so they never appear.
        packages.removeAll(PackageWhitelist.getInstance(this).getAllProtectedPackages());
        for (String packageName : packages) {
            ValueHolder<String> app = new ValueHolder<>();
            app.setValue(packageName);
            // Every app starts checked, so the save button is enabled whenever the list is not
            // empty.
            app.setSelected(true);
            apps.add(app);
        }
        DelegateAdapter<ValueHolder<String>> adapter = new DelegateAdapter<>(this, apps);
        adapter.addItemViewDelegate(new AppRow());
        lvBattery.setAdapter(adapter);
        // Count of listed apps, fixed at start; the changing selected count goes to tvSelect
        // instead.
        tvAppCount.setText(getString(R.string.battery_app_count, apps.size()));
        showSelection();
        // Must come before showBatteryFigures, which uses it straight away.
        statusBarManager = new StatusBarManager();
        showBatteryFigures();
    }

    /**
     * Counts checked holders on every call. Example: 5 listed with 2 unchecked shows 3 and keeps
     * save enabled, while 0 disables it.
     */
    private void showSelection() {
        int selected = 0;
        for (ValueHolder<String> app : apps) {
            if (app.isSelected()) {
                selected++;
            }
        }
        tvSelect.setText(String.format(ResourceUtils.getString(R.string.selected), String.valueOf(selected)));
        btnSave.setEnabled(selected > 0);
    }

    private void showBatteryFigures() {
        progressView.setProgress(BatteryMonitor.getInstance(this).getLevel());
        tvLeftCa.setText(getString(R.string.battery_capacity_left, BatteryLevel.getRemainingCapacity(this)));
        // refreshActions runs first so that actions holds fresh values when entry 1 is read as the
        // time left. Its firstValue and secondValue fill the two parts of battery_time_left.
        statusBarManager.refreshActions();
        StatusBarActionBean timeLeft = statusBarManager.actions.get(1);
        tvLeftTime.setText(getString(R.string.battery_time_left, timeLeft.firstValue, timeLeft.secondValue));
    }

    /**
     * Posted, so BatteryLevel has taken the same reading first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(BatteryEvent event) {
        // isFinishing is checked when the runnable runs, since the activity may have closed after
        // the event arrived.
        UiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    showBatteryFigures();
                }
            }
        });
    }

    @OnClick(R.id.btn_save)
    void onViewClicked() {
        // The selection is copied on the main thread, so the background task never reads apps
        // while checkboxes can still change it.
        final List<String> selected = new ArrayList<>();
        for (ValueHolder<String> app : apps) {
            if (app.isSelected()) {
                selected.add(app.getValue());
            }
        }
        // The kills run on the pool, one package after another; nothing waits for them.
        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (String packageName : selected) {
                    activityManager.killBackgroundProcesses(packageName);
                }
            }
        });
        // Opens at once, so the result page can appear before the kills finish.
        openResultPage(ResourceUtils.getString(R.string.save_battery), "",
                ResourceUtils.getString(R.string.save_battery_completed), "N_POWER");
    }

    /**
     * One row type serves every item, so isForViewType is always true.
     */
    private class AppRow implements ItemViewDelegate<ValueHolder<String>> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.item_battery_app;
        }

        @Override
        public boolean isForViewType(ValueHolder<String> item, int position) {
            return true;
        }

        @Override
        public void convert(ViewHolder holder, final ValueHolder<String> item, int position) {
            holder.setText(R.id.tv_title, AppInfoUtils.getAppLabel(BatteryActivity.this, item.getValue()));
            AppIconLoader.loadAppIcon(item.getValue(), holder.findView(ImageView.class, R.id.iv_icon));
            CheckBox check = holder.findView(R.id.cb_select);
            // Cleared before setChecked, so a recycled row's old listener cannot write into
            // another item's holder or trigger a recount.
            check.setOnCheckedChangeListener(null);
            check.setChecked(item.isSelected());
            // Writes this row's holder and recounts at once, keeping tvSelect and the save button
            // in step with the checkboxes.
            check.setOnCheckedChangeListener((button, isChecked) -> {
                item.setSelected(isChecked);
                showSelection();
            });
        }
    }
}
