/*
 * Scans storage for junk in four groups keyed 1 to 4 (2 cache rows, 1 apk rows, 3 file rows, 4 ad
 * rows), shows a circular progress bar while the scan runs, then lists each group's items with
 * per-item and per-group checkboxes. onContentReady checks storage permission and calls
 * loadJunkData, which either copies cached results from ScanManager or starts a scan whose
 * ScanCallback fills junkGroups group by group. The flags scanDone, scanFinished and dataReady
 * decide when the bar is driven to 100, after which the list or the result page appears. Each
 * JunkAdapter reads its items straight from the shared junkGroups map, and the clean button
 * collects the chosen items, hands them to LoadQueue and opens the result page through onReady.
 */
package com.example.administrator.cleaner.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.base.view.CustomCheckBox;
import com.example.administrator.cleaner.StatusChangedEvent;
import com.example.administrator.cleaner.ToastUtil;
import com.example.administrator.cleaner.TabManager;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.AppIconLoader;
import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.JunkViewHolder;
import com.example.administrator.cleaner.LoadQueue;
import com.example.administrator.cleaner.NoOpListener;
import com.example.administrator.cleaner.ScanManager;
import com.example.administrator.cleaner.ValueHolder;
import com.example.administrator.cleaner.FileInfo;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.JunkGroup;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Overrides hooks of InterstitialSplashActivity (onBeforeView, initViews, onContentReady, onReady,
 * shouldSkipInit, getLayoutId) and keeps all scan and selection state in instance fields shared by
 * the inner callback and adapter classes.
 */
public class CleanActivity extends InterstitialSplashActivity {

    /**
     * Static, so it is shared by every instance: set true in onBeforeView and false in onDestroy,
     * and exposed through isActivityVisible.
     */
    private static boolean activityVisible;


    @BindView(R.id.tv_junk_des)
    TextView tvJunkDes;
    @BindView(R.id.tv_junksize)
    TextView tvJunksize;
    @BindView(R.id.tv_sum_num)
    TextView tvSumNum;
    @BindView(R.id.tv_sum_unit)
    TextView tvSumUnit;
    @BindView(R.id.btn_junk_clean)
    Button btnJunkClean;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_scanning)
    TextView tvScanning;
    @BindView(R.id.ll_junk_cache)
    LinearLayout llJunkCache;
    @BindView(R.id.lv_cache)
    RecyclerView lvCache;
    @BindView(R.id.rl_cache)
    RelativeLayout rlCache;
    @BindView(R.id.ll_junk_apk)
    LinearLayout llJunkApk;
    @BindView(R.id.lv_apk)
    RecyclerView lvApk;
    @BindView(R.id.rl_apk)
    RelativeLayout rlApk;
    @BindView(R.id.iv_check_cache)
    CustomCheckBox ivCheckCache;
    @BindView(R.id.iv_arrow_cache)
    ImageView ivArrowCache;
    @BindView(R.id.iv_check_apk)
    CustomCheckBox ivCheckApk;
    @BindView(R.id.iv_arrow_apk)
    ImageView ivArrowApk;
    @BindView(R.id.iv_cache)
    ImageView ivCache;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.junk_cache_pb)
    ProgressBar junkCachePb;
    @BindView(R.id.junk_cache_done)
    ImageView junkCacheDone;
    @BindView(R.id.tv_cache_1)
    TextView tvCache1;
    @BindView(R.id.iv_chache_line)
    ImageView ivCacheLine;
    @BindView(R.id.iv_junk_apk)
    ImageView ivJunkApk;
    @BindView(R.id.tv_apk)
    TextView tvApk;
    @BindView(R.id.junk_apk_pb)
    ProgressBar junkApkPb;
    @BindView(R.id.junk_apk_done)
    ImageView junkApkDone;
    @BindView(R.id.tv_apk_junk_des_1)
    TextView tvApkJunkDes1;
    @BindView(R.id.iv_apk_line)
    ImageView ivApkLine;
    @BindView(R.id.progress_view)
    CustomCircleProgressBar progressView;
    @BindView(R.id.ll_junk_ad)
    LinearLayout llJunkAd;
    @BindView(R.id.lv_ad)
    RecyclerView lvAd;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    @BindView(R.id.iv_check_ad)
    CustomCheckBox ivCheckAd;
    @BindView(R.id.iv_arrow_ad)
    ImageView ivArrowAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_ad)
    TextView tvAd;
    @BindView(R.id.junk_ad_pb)
    ProgressBar junkAdPb;
    @BindView(R.id.junk_ad_done)
    ImageView junkAdDone;
    @BindView(R.id.tv_ad_junk_size_1)
    TextView tvAdJunkSize1;
    @BindView(R.id.iv_ad_line)
    ImageView ivAdLine;
    /**
     * One adapter per group key, created in initViews: cacheAdapter for 2, apkAdapter for 1,
     * adAdapter for 4 and fileAdapter for 3.
     */
    private JunkAdapter cacheAdapter;
    private JunkAdapter apkAdapter;
    private JunkAdapter adAdapter;
    private JunkAdapter fileAdapter;
    @BindView(R.id.ll_junk_file)
    LinearLayout llJunkFile;
    @BindView(R.id.lv_file)
    RecyclerView lvFile;
    @BindView(R.id.iv_check_file)
    CustomCheckBox ivCheckFile;
    @BindView(R.id.iv_arrow_file)
    ImageView ivArrowFile;
    @BindView(R.id.iv_junk_sys)
    ImageView ivJunkSys;
    @BindView(R.id.tv_sys)
    TextView tvSys;
    @BindView(R.id.junk_residual_pb)
    ProgressBar junkResidualPb;
    @BindView(R.id.junk_residual_done)
    ImageView junkResidualDone;
    @BindView(R.id.iv_sys_line)
    ImageView ivSysLine;
    @BindView(R.id.tv_file_junk_size_1)
    TextView tvFileJunkSize1;

    /**
     * progressAnimator holds whichever of the partial or the full-bar animation is current;
     * scanAnimator holds the short opening animation.
     */
    private ValueAnimator progressAnimator;
    private ValueAnimator scanAnimator;
    /**
     * Filled by collectSelectedItems on the clean click; onReady shows the plain clear message
     * when it is empty and the cleaned-size message otherwise.
     */
    private List<ValueHolder<FileInfo>> junkItems = new ArrayList<>();
    /**
     * Keyed by group type 1 to 4. Each value holds the group's items, total size and check
     * state.
     */
    private SparseArray<JunkGroup> junkGroups = TabManager.getInstance()
            .getTabItems(true);
    private AtomicBoolean cleaning = new AtomicBoolean(false);
    private AtomicBoolean busy = new AtomicBoolean(false);
    /**
     * Total junk bytes: showGroupResults adds group sizes into it, updateGroupData overwrites it
     * with ScanManager's total, and its being above zero decides between showing the list and
     * going straight to the result page.
     */
    private AtomicLong junkSize = new AtomicLong(0L);
    private ScanManager scanManager;

    private ScanCallback scanCallback;
    /**
     * Set by onScanDone; read when scanAnimator ends to choose between the full-bar and the
     * partial animation.
     */
    private boolean scanDone;

    /**
     * Read in startScan, where true makes the new scan be stopped at once; onScanDone resets it to
     * false.
     */
    private boolean scanStopped;
    /**
     * Set when the partial animation ends on its own; ScanCallback.onScanFinished then skips
     * onScanDone.
     */
    private boolean scanFinished;
    /**
     * True when loadJunkData used cached results, which makes onScanDone leave the full-bar
     * animation to scanAnimator's end listener.
     */
    private boolean dataReady;


    /**
     * Cache of the last calculateSelectedSize result, written by updateSelectionUi and
     * getSelectedSizeText.
     */
    private long selectedSize;

    /**
     * 扫描进行时让进度条缓慢走到一个随机值
     */
    private void animateProgressPartial() {
        // nextFloat is in [0, 1), so the target lies in [50, 100): a draw of 0.4 gives 1.4 * 50 =
        // 70.
        int partial = Float.valueOf((1 + new Random().nextFloat()) * 50).intValue();
        // Duration lies in [30000, 60000) ms: a draw of 0.5 gives 45000 ms, so the bar creeps
        // slowly while the scan may still be running.
        long duration = Float.valueOf((1 + new Random().nextFloat()) * 30000).longValue();
        // Starts from the bar's current value, so the bar continues from where scanAnimator left
        // it rather than from zero.
        progressAnimator = ValueAnimator.ofInt(
                Float.valueOf(progressView.getProgress()).intValue(),
                partial);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int current = (Integer) animation.getAnimatedValue();
                        progressView.setProgress(current);
                    }
                });

        // If this animation runs out before the scan reports completion, scanFinished stops
        // ScanCallback.onScanFinished from calling onScanDone, and the bar goes to full regardless.
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scanFinished = true;
                animateProgressToFull();
            }
        });
        progressAnimator.start();
    }


    /**
     * Runs once per scan, from the cached path of loadJunkData or from ScanCallback. With cached
     * data dataReady is true, so the bar is driven to full later, when scanAnimator ends and sees
     * scanDone.
     */
    private void onScanDone() {
        // Marks the scan as no longer busy and shows the total from junkSize in the header; with
        // cached data that total was summed in showGroupResults just before this call.
        busy.set(false);
        scanStopped = false;
        // SizeFormatter.format returns the number at index 0 and the unit at index 1, which
        // showSizeText places in separate views.
        String[] sizeTexts = SizeFormatter.format(junkSize.get());
        showSizeText(sizeTexts);
        scanDone = true;
        if (!dataReady) {
            animateProgressToFull();
        }
    }

    private void startScan() {
        // A fresh callback per scan; each of its handlers compares the reported scan id with
        // ScanManager's current one before touching the groups.
        scanCallback = new ScanCallback();
        busy.set(true);
        scanManager.start(29, scanCallback);
        // When scanStopped is set, the scan just started is stopped again from a background task
        // submitted through ThreadUtil rather than on the main thread.
        if (scanStopped) {
            ThreadUtil.submitTask(new Runnable() {
                @Override
                public void run() {
                    scanManager.stopScans();
                }
            });
        }
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }


    /**
     * Reveals the results layout; reached only after the bar hits 100 and junkSize is above zero.
     */
    private void showLayout() {
        findViewById(R.id.layout_clean).setVisibility(View.VISIBLE);
    }


    /**
     * 更新清理的大小
     */
    private void updateSelectionUi() {
        // Recomputes from the groups' check states, so each group's checkState must be current
        // before this runs, as refreshSelection ensures.
        selectedSize = calculateSelectedSize();
        String[] sizeTexts = SizeFormatter.format(selectedSize);
        // The number and unit are joined with no separator and inserted into the selected string
        // resource.
        tvSelect.setText(String.format(ResourceUtils.getString(R.string.selected),
                sizeTexts[0] + sizeTexts[1]));

        // The button depends on item flags in all four adapters, while the size text above depends
        // on group check states; both come from the same items.
        boolean hasSelected = cacheAdapter.hasSelection()
                || apkAdapter.hasSelection()
                || adAdapter.hasSelection()
                || fileAdapter.hasSelection();

        // With nothing selected the clean button is disabled, so onViewClicked cannot run the
        // clean branch with an empty selection.
        btnJunkClean.setEnabled(hasSelected);
    }

    private void animateProgressRandom() {
        // Target lies in [20, 40) and duration in [3000, 6000) ms: draws of 0.25 and 0.5 give a
        // climb to 25 over 4500 ms.
        int max = Float.valueOf((1 + new Random().nextFloat()) * 20).intValue();
        long duration = Float.valueOf((1 + new Random().nextFloat()) * 3000).longValue();
        // Always starts from 0, so the value of 80 set in initViews is replaced by the first
        // update.
        scanAnimator = ValueAnimator.ofInt(0, max);
        scanAnimator.setDuration(duration);
        scanAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int current = (Integer) animation.getAnimatedValue();
                        progressView.setProgress(current);
                    }
                });

        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // scanDone is set by onScanDone. Once the scan is done the bar goes to full;
                // until then it keeps creeping through the partial step.
                if (scanDone) {
                    animateProgressToFull();
                } else {
                    animateProgressPartial();
                }
            }
        });

        scanAnimator.start();
    }

    /**
     * Drives the bar from wherever it is to 100 in 500 ms, then shows either the list or the
     * result page.
     */
    private void animateProgressToFull() {
        if (progressAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd; the
            // partial animation's end listener would otherwise set scanFinished and call this
            // method again.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        if (scanAnimator != null) {
            // With its listeners gone, the paused scanAnimator can no longer start the partial or
            // full animation from its end callback.
            scanAnimator.removeAllListeners();
            scanAnimator.pause();
        }

        progressAnimator = ValueAnimator.ofInt(
                Float.valueOf(progressView.getProgress()).intValue(),
                100);
        progressAnimator.setDuration(500);
        progressAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int current = (Integer) animation.getAnimatedValue();
                        progressView.setProgress(current);
                    }
                });

        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A further 500 ms delay after the bar reaches 100; the isFinishing check stops
                // the runnable from opening pages once the activity is closing.
                getWindow().getDecorView()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }

                                // 有垃圾时显示列表, 否则直接显示结果
                                if (junkSize.get() > 0) {
                                    showLayout();
                                } else {
                                    // Stores the current time under a preferences key, as the
                                    // clean button also does, before the result page opens with no
                                    // items collected.
                                    PreferencesManager.getInstance().putLong(
                                            "last_f_clanasdfadfTime",
                                            System.currentTimeMillis());
                                    onReady();
                                }
                            }
                        }, 500);
            }
        });
        progressAnimator.start();
    }

    private void loadJunkData() {
        // The opening animation starts in both branches; its end listener continues to either the
        // full or the partial animation depending on scanDone.
        animateProgressRandom();
        // 已有扫描结果时直接使用, 否则重新扫描
        if (scanManager.hasResults()) {
            // Cached path: results already exist, so the groups are filled synchronously and
            // onScanDone runs immediately instead of waiting for ScanCallback.
            cleaning.set(true);
            busy.set(true);
            dataReady = true;
            // Each group's item list and size are replaced by ScanManager's values for that key,
            // the same copy loadGroup performs for a single group.
            for (int i = 0; i < junkGroups.size(); i++) {
                junkGroups.valueAt(i)
                        .items = scanManager.getItems(junkGroups.keyAt(i));
                junkGroups.valueAt(i).size = scanManager.getSize(junkGroups.keyAt(i));
                int type = junkGroups.keyAt(i);
                // apk 类型默认全选
                if (type == 1) {
                    for (ValueHolder<FileInfo> item : junkGroups.get(type).items) {
                        item.setSelected(true);
                    }
                }
            }
            // showGroupResults must run before onScanDone because it builds the junkSize total
            // that onScanDone displays.
            showGroupResults();
            onScanDone();
        } else {
            startScan();
            // dataReady goes false after the scan starts, so onScanDone drives the bar to full
            // itself once the scan reports completion.
            dataReady = false;
        }
    }


    /**
     * 收集要清理的条目
     */
    private void collectSelectedItems() {
        // A CHECKED group gives all its items, a PARTIAL one gives only the selected ones, and an
        // UNCHECKED one gives nothing. The list is cleared
        // first so repeated clicks do not add items twice.
        junkItems.clear();
        for (int i = 0; i < junkGroups.size(); i++) {
            if (junkGroups.valueAt(i).checkState == JunkGroup.CHECKED) {
                // A CHECKED group contributes its whole list, without looking at each item's own
                // selected flag.
                junkItems.addAll(junkGroups.valueAt(i).items);
            } else if (junkGroups.valueAt(i).checkState == JunkGroup.PARTIAL) {
                for (ValueHolder<FileInfo> item : junkGroups.valueAt(i).items) {
                    if (item.isSelected()) {
                        junkItems.add(item);
                    }
                }
            }
        }
    }

    /**
     * 计算所有选中的clean 的size
     */
    private long calculateSelectedSize() {
        // Same rule as collectSelectedItems: a whole group adds its total size, a partly chosen
        // group adds its adapter's selected sum.
        long size = 0;
        // Example: group 1 CHECKED with size 300 and group 3 PARTIAL with selected items of 10 and
        // 20 bytes give 300 + 30 = 330; UNCHECKED groups add nothing.
        for (int i = 0; i < junkGroups.size(); i++) {
            JunkGroup group = junkGroups.valueAt(i);
            int type = junkGroups.keyAt(i);
            if (group.checkState == JunkGroup.CHECKED) {
                size += junkGroups.valueAt(i).size;
            } else if (group.checkState == JunkGroup.PARTIAL) {
                // getAdapterFor maps the group key to the adapter that reads the same group's
                // items.
                JunkAdapter adapter = getAdapterFor(type);
                size += adapter.getSelectedSize();
            }
        }
        return size;
    }

    /**
     * 显示每组的大小, 延时后刷新数据并标记完成
     */
    private void showGroupResults() {
        // For each group the size is shown at once, and a runnable posted 5000 ms later reloads
        // the group from ScanManager and marks its row done.
        for (int i = 0; i < junkGroups.size(); i++) {
            // Copy of the loop index that the posted runnable can capture, since the loop variable
            // itself changes.
            int index = i;
            // Adds to the running total, so with group sizes 100, 0, 50 and 20 junkSize ends at
            // 170 before onScanDone reads it.
            junkSize.set(junkSize.get() + junkGroups.valueAt(i).size);
            showGroupSize(junkGroups.keyAt(i));
            getWindow().getDecorView()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            // The id is read inside the runnable and passed straight to
                            // updateGroupData, whose check then compares the current id with the
                            // same value and goes ahead.
                            int scanId = scanManager.getScanId();
                            // updateGroupData replaces junkSize with ScanManager's total and
                            // refreshes the header text.
                            updateGroupData(scanId, junkGroups.keyAt(index), true);
                            markGroupDone(junkGroups.keyAt(index));
                        }
                    }, 5000);
        }
    }


    /**
     * Recomputes at call time, so onReady reports the size selected when the result page opens.
     */
    private String getSelectedSizeText() {
        selectedSize = calculateSelectedSize();
        String[] sizeTexts = SizeFormatter.format(selectedSize);
        return sizeTexts[0] + sizeTexts[1];
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityVisible = false;
    }

    @OnClick({R.id.btn_junk_clean,
            R.id.iv_arrow_cache,
            R.id.ll_junk_cache,
            R.id.iv_arrow_apk,
            R.id.ll_junk_apk,
            R.id.iv_arrow_ad,
            R.id.ll_junk_ad,
            R.id.iv_arrow_file,
            R.id.ll_junk_file})
    public void onViewClicked(View view) {
        // Each group's header and arrow share one toggle: a visible list is hidden with the arrow
        // turned to 180 degrees, a hidden one is shown with the arrow back at 0.
        switch (view.getId()) {

            case R.id.iv_arrow_cache:
            case R.id.ll_junk_cache:
                if (lvCache.getVisibility() == View.VISIBLE) {
                    ivArrowCache.setRotation(180);
                    lvCache.setVisibility(View.GONE);
                } else {
                    ivArrowCache.setRotation(0);
                    lvCache.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.iv_arrow_apk:
            case R.id.ll_junk_apk:
                if (lvApk.getVisibility() == View.VISIBLE) {
                    ivArrowApk.setRotation(180);
                    lvApk.setVisibility(View.GONE);
                } else {
                    ivArrowApk.setRotation(0);
                    lvApk.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_arrow_ad:
            case R.id.ll_junk_ad:
                if (lvAd.getVisibility() == View.VISIBLE) {
                    ivArrowAd.setRotation(180);
                    lvAd.setVisibility(View.GONE);
                } else {
                    ivArrowAd.setRotation(0);
                    lvAd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_arrow_file:
            case R.id.ll_junk_file:
                if (lvFile.getVisibility() == View.VISIBLE) {
                    ivArrowFile.setRotation(180);
                    lvFile.setVisibility(View.GONE);
                } else {
                    ivArrowFile.setRotation(0);
                    lvFile.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_junk_clean:
                // Back navigation is locked before the clean work starts and the rows slide away.
                setBackLocked(true);
                // junkItems must be collected before enqueue, since the list itself is handed to
                // LoadQueue together with the current scan id.
                collectSelectedItems();
                LoadQueue.getInstance().enqueue(junkItems,
                        ScanManager.getInstance(BaseApplication.getContext())
                                .getScanId());

                // Slides the visible rows of every group off to the left; the 600 ms delay before
                // onReady gives those animations time to run.
                apkAdapter.animateItemsOut();
                cacheAdapter.animateItemsOut();
                adAdapter.animateItemsOut();
                fileAdapter.animateItemsOut();
                ThreadUtil.postToMainDelayed(600, new Runnable() {
                    @Override
                    public void run() {
                        onReady();
                    }
                });
                // Records the clean time under the same preferences key used when no junk is
                // found.
                PreferencesManager.getInstance().putLong("last_f_clanasdfadfTime",
                        System.currentTimeMillis());
                // Subscribers on the default EventBus receive a StatusChangedEvent after each
                // clean click.
                EventBus.getDefault().post(new StatusChangedEvent());
                break;
        }
    }

    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Writes a trace line to Logger before the real creation work in onCreateInternal.
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/activity/CleanActivity;->onCreate(Landroid/os/Bundle;)V");
        onCreateInternal(savedInstanceState);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported to DetectTouchUtils first and then dispatched normally, so its
        // return value is unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected int getLayoutId() {
        // The layout that contains every view bound above.
        return R.layout.activity_clean;
    }

    @Override
    protected void onBeforeView() {
        super.onBeforeView();
        // Marks the activity visible, starts loading an interstitial with the given id string, and
        // adds a banner only when the remote config value is true.
        activityVisible = true;
        loadInterstitial("tlmbXYQB8NqeLUyx+FjccTWWXE30k8sXdtqgFNHszDo=", false);
        if (RemoteConfigManager.getInstance()
                .getValue("kOMffFUIUfz7L6RLkX055Q==", Boolean.class)) {
            initBanner("N_CLEAN", false, 0);
        }
    }

    @Override
    protected void onContentReady() {
        super.onContentReady();
        // scanManager must be set before loadJunkData runs, here or later from
        // onPermissionsGranted.
        scanManager = ScanManager.getInstance(this);
        // Both read and write storage permissions are needed before any scan; otherwise loading
        // waits for the permission result.
        if (EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            loadJunkData();
        } else {
            // Request code 222 is the value onPermissionsGranted and onPermissionsDenied match
            // against.
            EasyPermissions.requestPermissions(this,
                    ResourceUtils.getString(R.string.require_permission_storage),
                    222,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.clean);
        setBackIcon(R.drawable.ic_back);
        // Initial bar value shown until animateProgressRandom starts its climb from 0.
        progressView.setProgress(80);
        tvJunkDes.setText(R.string.junk_found);
        // Each list gets a vertical LinearLayoutManager and its group adapter, and has nested
        // scrolling turned off.
        lvCache = findViewById(R.id.lv_cache);
        lvCache.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cacheAdapter = new JunkAdapter(2, lvCache);
        lvCache.setAdapter(cacheAdapter);
        lvCache.setNestedScrollingEnabled(false);
        // The header checkbox selects or clears every item of its group through the adapter, which
        // then refreshes the selection text and button.
        ivCheckCache.setOnCheckedChangeListener(new CustomCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    cacheAdapter.selectAll();
                } else {
                    cacheAdapter.deselectAll();
                }
            }
        });
        lvAd = findViewById(R.id.lv_ad);
        lvAd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adAdapter = new JunkAdapter(4, lvAd);
        lvAd.setAdapter(adAdapter);
        lvAd.setNestedScrollingEnabled(false);
        //广告信息   类型为AD
        ivCheckAd.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                adAdapter.selectAll();
            } else {
                adAdapter.deselectAll();
            }
        });
        lvApk = findViewById(R.id.lv_apk);
        lvApk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        apkAdapter = new JunkAdapter(1, lvApk);
        lvApk.setAdapter(apkAdapter);
        lvApk.setNestedScrollingEnabled(false);
        ivCheckApk.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                apkAdapter.selectAll();
            } else {
                apkAdapter.deselectAll();
            }
        });
        lvFile = findViewById(R.id.lv_file);
        lvFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileAdapter = new JunkAdapter(3, lvFile);
        lvFile.setAdapter(fileAdapter);
        lvFile.setNestedScrollingEnabled(false);
        ivCheckFile.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                fileAdapter.selectAll();
            } else {
                fileAdapter.deselectAll();
            }
        });


    }

    @Override
    protected boolean shouldSkipInit() {
        // The base class decides what to skip when this returns true; the answer comes from
        // TabManager's cooldown check.
        return TabManager.getInstance().isWithinCooldown();
    }

    @Override
    protected void onReady() {
        // Builds the result page text: the clear message when junkItems is empty, as after the
        // no-junk path, otherwise the result message with the selected size.
        openResultPage(ResourceUtils.getString(R.string.junk_clean), "",
                junkItems.isEmpty()
                        ? ResourceUtils.getString(R.string.junk_clean_clear)
                        : String.format(
                        ResourceUtils.getString(R.string.junk_clean_result),
                        getSelectedSizeText()),
                "N_CLEAN");
    }

    /**
     * Reloads one group from ScanManager; as in the cached path of loadJunkData, every item of
     * group 1 is preselected.
     */
    private void loadGroup(int type) {
        junkGroups.get(type).items = ScanManager.getInstance(this)
                .getItems(type);
        junkGroups.get(type).size = ScanManager.getInstance(this).getSize(type);

        if (type == 1) {
            for (ValueHolder<FileInfo> item : junkGroups.get(type).items) {
                item.setSelected(true);
            }
        }
    }

    /**
     * Switches a group's row to its finished look: white title, done icon, full alpha on icon and
     * divider, spinner hidden. Keys other than 1 to 4 change nothing.
     */
    private void markGroupDone(int type) {
        switch (type) {
            case 2:
                tvCache.setTextColor(ResourceUtils.getColor(R.color.col_white));
                junkCacheDone.setVisibility(View.VISIBLE);
                ivCacheLine.setAlpha(1);
                ivCache.setAlpha(1f);
                junkCachePb.setVisibility(View.GONE);
                break;

            case 1:
                tvApk.setTextColor(ResourceUtils.getColor(R.color.col_white));
                junkApkDone.setVisibility(View.VISIBLE);
                ivApkLine.setAlpha(1);
                ivJunkApk.setAlpha(1f);
                junkApkPb.setVisibility(View.GONE);
                break;
            case 4:
                tvAd.setTextColor(ResourceUtils.getColor(R.color.col_white));
                ivAdLine.setAlpha(1);
                ivAd.setAlpha(1f);
                junkAdDone.setVisibility(View.VISIBLE);
                junkAdPb.setVisibility(View.GONE);
                break;

            case 3:
                tvSys.setTextColor(ResourceUtils.getColor(R.color.col_white));
                junkResidualDone.setVisibility(View.VISIBLE);
                ivSysLine.setAlpha(1);
                ivJunkSys.setAlpha(1f);
                junkResidualPb.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only the storage request made in onContentReady starts loading; scanManager was already
        // set there.
        if (requestCode == 222) {
            loadJunkData();
        }
    }

    private void showGroupSize(int type) {
        // Formats the group's current size and writes number plus unit into that group's size text
        // view.
        String[] sizes = SizeFormatter.format(junkGroups.get(type).size);
        switch (type) {
            case 2:
                findView(TextView.class, R.id.tv_cache_1).setText(sizes[0] + sizes[1]);
                break;
            case 1:
                findView(TextView.class, R.id.tv_apk_junk_des_1).setText(sizes[0] + sizes[1]);
                break;
            case 4:
                findView(TextView.class, R.id.tv_ad_junk_size_1).setText(sizes[0] + sizes[1]);
                break;

            case 3:
                findView(TextView.class, R.id.tv_file_junk_size_1).setText(sizes[0] + sizes[1]);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 222) {
            // Without storage permission nothing can be scanned, so a long toast explains why and
            // the page is finished.
            ToastUtil.showToast(this,
                    ResourceUtils.getString(R.string.miss_storage_permission_desc),
                    Toast.LENGTH_LONG);
            finishPage(false);

        }
    }

    /**
     * Returns null for any type outside 1 to 4, so calculateSelectedSize requires every PARTIAL
     * group key to be one of these.
     */
    private JunkAdapter getAdapterFor(int type) {
        switch (type) {
            case 2:
                return cacheAdapter;
            case 1:
                return apkAdapter;
            case 3:
                return fileAdapter;
            case 4:
                return adAdapter;
        }

        return null;
    }

    /**
     * @param isComplete 清理完成之后
     */
    private void updateGroupData(int scanId, int group, boolean isComplete) {
        // Results from an older scan id are dropped, so a finished earlier scan cannot overwrite
        // the groups of the current one.
        if (ScanManager.getInstance(this).getScanId()
                != scanId) {
            return;
        }
        List<ValueHolder<FileInfo>> groupItems = ScanManager.getInstance(this)
                .getItems(group);
        junkGroups.get(group).items = groupItems;
        junkGroups.get(group).size = ScanManager.getInstance(this).getSize(group);
        // The header total comes from ScanManager's overall total, not from adding up this group.
        junkSize.set(ScanManager.getInstance(this).getTotalSize());
        String[] sizeText = SizeFormatter.format(junkSize.get());
        showSizeText(sizeText);
    }

    private void showSizeText(String[] sizeText) {
        // Expects at least two entries: index 0 is the number and index 1 the unit, shown joined
        // and separately.
        tvJunksize.setText(sizeText[0] + sizeText[1]);
        tvSumNum.setText(sizeText[0]);
        tvSumUnit.setText(sizeText[1]);
    }

    private void sortGroupBySize(int group) {
        // Sorts the group's list in place by descending size: sizes 5, 20 and 10 become 20, 10, 5.
        // Equal sizes compare as 0, and Collections.sort is stable, so they keep their order.
        Collections.sort(junkGroups.get(group).items,
                new Comparator<ValueHolder<FileInfo>>() {
                    @Override
                    public int compare(ValueHolder<FileInfo> item1,
                            ValueHolder<FileInfo> item2) {
                        long size1 = item1.getValue().size;
                        long size2 = item2.getValue().size;
                        if (size1 != size2) {
                            return size1 > size2 ? -1 : 1;
                        }

                        return 0;
                    }
                });
    }


    /**
     * Receives scan progress; onScanFinished and onGroupDone return early for a scan id that is
     * not current, while onGroupChanged relies on the same check inside updateGroupData.
     */
    private class ScanCallback extends NoOpListener {
        @Override
        public void onScanFinished(int scanId) {
            if (ScanManager.getInstance(CleanActivity.this).getScanId()
                    != scanId) {
                return;
            }
            // Skipped when the partial animation already ended and drove the bar to full, so
            // onScanDone does not run a second time.
            if (!scanFinished) {
                onScanDone();
            }
        }

        @Override
        public void onGroupDone(int scanId, int group) {
            if (scanManager.getScanId()
                    != scanId) {
                return;
            }
            // Order matters: the group must be loaded before its size is shown and its list
            // sorted, and totals are refreshed last.
            loadGroup(group);
            showGroupSize(group);
            sortGroupBySize(group);
            markGroupDone(group);
            updateGroupData(scanId, group, false);
        }

        @Override
        public void onGroupChanged(int scanId, int group) {
            // A group updated after it was first reported is reloaded and its size text and header
            // total are refreshed.
            loadGroup(group);
            updateGroupData(scanId, group, false);
            showGroupSize(group);
        }
    }


    /**
     * Reads items from junkGroups by groupType on every call, so a list replaced in the map is
     * seen on the next count or bind without creating a new adapter.
     */
    private class JunkAdapter extends RecyclerView.Adapter<JunkViewHolder> {

        private int groupType;
        private boolean enabled = true;
        /**
         * Start delay for the next row in animateItemsOut; each animated row adds 200 ms, so the
         * first three rows start after 200, 400 and 600 ms.
         */
        private long animDelay = 200;
        private RecyclerView recyclerView;

        public JunkAdapter(int groupType, RecyclerView recyclerView) {
            this.groupType = groupType;
            this.recyclerView = recyclerView;
        }

        /**
         * Sum of the sizes of this group's selected items; calculateSelectedSize uses it only for
         * PARTIAL groups.
         */
        private long getSelectedSize() {
            long size = 0;
            for (ValueHolder<FileInfo> item : getItems()) {
                if (item.isSelected()) {
                    size += item.getValue().size;
                }
            }
            return size;
        }

        private void refreshSelection() {
            // The group check state is updated first because updateSelectionUi computes the size
            // from that state.
            updateGroupCheckState();
            updateSelectionUi();
        }

        /**
         * No selection maps to UNCHECKED, partial selection to PARTIAL, and full selection to
         * CHECKED. An empty list counts as no selection. The result is written into the group's
         * check state, which collectSelectedItems and calculateSelectedSize read.
         */
        private void updateGroupCheckState() {
            // Example: three items with two selected give PARTIAL, three of three give CHECKED.
            List<ValueHolder<FileInfo>> items = getItems();
            int selectedCount = 0;
            for (ValueHolder<FileInfo> item : items) {
                if (item.isSelected()) {
                    selectedCount++;
                }
            }
            int checkState;
            if (selectedCount <= 0) {
                checkState = JunkGroup.UNCHECKED;
            } else if (selectedCount < items.size()) {
                checkState = JunkGroup.PARTIAL;
            } else {
                checkState = JunkGroup.CHECKED;
            }

            // The state is written into the group and mirrored on that group's header checkbox
            // through setStatus.
            junkGroups.get(groupType).checkState = checkState;
            switch (groupType) {
                case 2:
                    ivCheckCache.setStatus(checkState);
                    break;
                case 1:
                    ivCheckApk.setStatus(checkState);
                    break;
                case 4:
                    ivCheckAd.setStatus(checkState);
                    break;
                case 3:
                    ivCheckFile.setStatus(checkState);
                    break;

                default:
                    break;
            }
        }

        private List<ValueHolder<FileInfo>> getItems() {
            return junkGroups.get(groupType).items;
        }

        public void deselectAll() {
            // Clears every item flag; the group check state is recalculated through
            // refreshSelection when the rows are bound again.
            for (ValueHolder<FileInfo> item : getItems()) {
                item.setSelected(false);
            }

            notifyDataSetChanged();
            updateSelectionUi();
        }

        @Override
        public JunkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(CleanActivity.this)
                    .inflate(R.layout.list_item_junkclean, parent, false);
            return JunkViewHolder.create(CleanActivity.this, itemView);
        }

        @Override
        public void onBindViewHolder(final JunkViewHolder holder, int position) {
            // The listener finds its item through the position stored in the checkbox tag, so a
            // reused holder acts on the row it currently shows.
            holder.getView(CustomCheckBox.class, R.id.iv_check).setOnCheckedChangeListener(
                    new CustomCheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CustomCheckBox checkBox, boolean isChecked) {
                            int pos = (int) checkBox.getTag();
                            ValueHolder<FileInfo> element = getItem(pos);
                            element.setSelected(isChecked);
                            refreshSelection();
                        }
                    });
            ValueHolder<FileInfo> element = getItem(position);
            FileInfo value = element.getValue();
            holder.setText(R.id.tv_title,
                    TextUtils.isEmpty(value.name) ? ResourceUtils.getString(R.string.unknown) : value.name);
            String[] sizeText = SizeFormatter.format(value.size);
            holder.setText(R.id.tv_des, sizeText[0] + sizeText[1]);
            // Group 4 and group 3 rows use fixed drawables; rows of the other groups load an app
            // icon from the item's path.
            if (groupType == 4) {
                holder.setImageResource(R.id.iv_icon, R.drawable.junk_ads_item);
            } else if (groupType == 3) {
                holder.setImageResource(R.id.iv_icon, R.drawable.junk_sys_item);
            } else {
                AppIconLoader.loadAppIcon(value.path, holder.getView(ImageView.class, R.id.iv_icon));
            }
            holder.getView(CustomCheckBox.class, R.id.iv_check).setTag(position);
            holder.getView(CustomCheckBox.class, R.id.iv_check).setStatus(element.isSelected());

            // Every bind recomputes the group check state and the selection text and button,
            // keeping them in line with the items shown.
            refreshSelection();
        }

        @Override
        public int getItemCount() {
            // While enabled is false the list reports no rows, whatever the group holds.
            if (!enabled) {
                return 0;
            }

            return getItems().size();

        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so they change whenever the list is reordered.
            return position;
        }

        public ValueHolder<FileInfo> getItem(int position) {
            return getItems().get(position);
        }

        public void selectAll() {
            // Marks every item selected, then refreshes the rows and the selection summary.
            for (ValueHolder<FileInfo> item : getItems()) {
                item.setSelected(true);
            }

            notifyDataSetChanged();
            updateSelectionUi();
        }

        public boolean hasSelection() {
            // Stops at the first selected item; an empty group gives false.
            for (ValueHolder<FileInfo> item : getItems()) {
                if (item.isSelected()) {
                    return true;
                }
            }

            return false;
        }

        public void animateItemsOut() {
            List<Animator> animatorList = new ArrayList<>();
            // Only rows currently attached to the RecyclerView are animated; the loop stops if the
            // activity is finishing.
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (isFinishing()) {
                    break;
                }

                final View child = recyclerView.getChildAt(i);
                int[] location = new int[2];
                child.getLocationOnScreen(location);
                // 只对屏幕内可见的条目做动画
                if (location[1] >= DisplayUtils.getLongestScreenSide()) {
                    break;
                }

                // Moves each row left by its own width, from 0 to minus width, so it leaves the
                // screen.
                ObjectAnimator anim = ObjectAnimator.ofFloat(child,
                        "translationX",
                        0,
                        -child.getWidth());
                anim.setInterpolator(new AccelerateDecelerateInterpolator());
                anim.setStartDelay(animDelay);
                animDelay += 200;
                animatorList.add(anim);
            }
            AnimatorSet set = new AnimatorSet();
            // All rows start together as a set, and their growing start delays make them leave one
            // after another.
            set.playTogether(animatorList);
            set.start();
        }
    }
}
