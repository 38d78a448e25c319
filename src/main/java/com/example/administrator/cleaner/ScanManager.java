/*
 * Singleton that runs a junk scan and gathers what its tasks report into four FileMerger groups.
 * start builds one task per requested bit and begins a new scan number, then starts the tasks.
 * Tasks report through EventBus: each ItemEvent is added to a group and to a per-category size,
 * and each ScanFinishedEvent removes a task. The listener hears progress, group changes, group
 * completion and the end of the scan, always on the main thread. Events carrying an older scan
 * number are ignored, so a task cancelled by a newer scan cannot change the current results.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 垃圾扫描管理（单例），汇总各子扫描任务的结果
 */
public class ScanManager {
    /**
     * Stored by the first getInstance call only; later calls do not replace it.
     */
    private static Context appContext;

    private static ScanManager instance;
    /**
     * Static and starting at 0, so the first scan is numbered 1; every event and listener callback
     * is matched against it.
     */
    private static int scanId;

    /**
     * Four mergers, indexed by codeToIndex: code 2 is index 0, 1 is 1, 3 is 2 and 4 is 3. Rebuilt
     * empty on each nextScan.
     */
    private List<FileMerger> groups = null;
    private final Object groupsLock = new Object();
    private SparseBooleanArray pendingFlags = new SparseBooleanArray();
    /**
     * Running byte totals per category code 1 to 4, kept under sizesLock.
     */
    private SparseArray<Long> sizes = new SparseArray<Long>();
    private final Object sizesLock = new Object();
    private final AtomicLong totalSize = new AtomicLong();
    /**
     * Running tasks keyed by their type; a task is removed when its finished event arrives, and an
     * empty map means the scan is done.
     */
    private Map<Integer, JunkScanTask> scanners = new HashMap<>(); // 子扫描任务
    private final Object scannersLock = new Object();
    /**
     * Marks which categories already got onGroupDone in this scan, so each is announced at most
     * once.
     */
    private SparseBooleanArray notifiedFlags = new SparseBooleanArray(); // 通知标志
    /**
     * True from start until the finish callback of the same scan runs on the main thread; tryStart
     * refuses while it is set.
     */
    private AtomicBoolean scanning = new AtomicBoolean(false);

    private ScanListener listener;

    /**
     * Registers for EventBus before any scan so that item and finished events from tasks reach the
     * callEvent handlers.
     */
    private ScanManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFlags();
    }

    private void refreshGroups() {
        createGroups();
    }

    /**
     * Announces a category as done once no task that can feed it is left. Category 1 waits only
     * for task 1. Categories 3 and 4 wait for tasks 3 and 4. Category 2 waits for tasks 2, 3 and
     * 4. A category whose task was never started counts as done at once. Called with scannersLock
     * held from the finished handler.
     */
    private void notifyCategories() {
        synchronized (scannersLock) {
            if (scanners.get(1) == null) {
                notifyCategory(1);
            }
            if (scanners.get(4) == null && scanners.get(3) == null) {
                notifyCategory(3);
                notifyCategory(4);
            }
            if (scanners.get(4) == null && scanners.get(2) == null && scanners.get(3) == null) {
                notifyCategory(2);
            }
        }
    }

    private void initFlags() {
        initPendingFlags();
        initSizes();
        initNotified();
    }

    /**
     * Keeps the keys 1 to 4 and sets each value back to 0.
     */
    private void resetSizes() {
        synchronized (sizesLock) {
            for (int i = 0; i < sizes.size(); i++) {
                int key = sizes.keyAt(i);
                sizes.put(key, 0l);
            }
        }
    }

    /**
     * Clears every flag so the new scan can announce each category again.
     */
    private void resetNotified() {
        synchronized (notifiedFlags) {
            for (int i = 0; i < notifiedFlags.size(); i++) {
                int key = notifiedFlags.keyAt(i);
                notifiedFlags.put(key, false);
            }
        }
    }

    private void initSizes() {
        synchronized (sizesLock) {
            sizes.put(1, 0l);
            sizes.put(2, 0l);
            sizes.put(3, 0l);
            sizes.put(4, 0l);
        }
    }

    /**
     * Posts one finished event per running task; the async handler then removes them and reports
     * the end of the scan as if each task had finished itself.
     */
    private void postFinishedEvents() {
        for (JunkScanTask scanner : scanners.values()) {
            EventBus.getDefault().post(new ScanFinishedEvent(scanner.getType(), scanner.getScanId()));
        }
    }

    /**
     * Builds four empty groups, each with zero-size statistics and checked, at indexes 0 to 3.
     * Replacing the list under groupsLock means readers see either the old list or the new one.
     */
    private void createGroups() {
        synchronized (groupsLock) {
            groups = new ArrayList<>();
            FileMerger merger1 = new FileMerger();
            FileStatistics fs1 = new FileStatistics();
            fs1.totalSize = 0;
            merger1.setStatistics(fs1);
            merger1.setChecked(true);
            merger1.init();
            groups.add(0, merger1);

            FileMerger merger2 = new FileMerger();
            FileStatistics fs2 = new FileStatistics();
            fs2.totalSize = 0;
            merger2.setStatistics(fs2);
            merger2.setChecked(true);
            merger2.init();
            groups.add(1, merger2);

            FileMerger merger3 = new FileMerger();
            FileStatistics fs3 = new FileStatistics();
            fs3.totalSize = 0;
            merger3.setStatistics(fs3);
            merger3.setChecked(true);
            merger3.init();
            groups.add(2, merger3);

            FileMerger merger4 = new FileMerger();
            FileStatistics fs4 = new FileStatistics();
            fs4.totalSize = 0;
            merger4.setStatistics(fs4);
            merger4.setChecked(true);
            merger4.init();
            groups.add(3, merger4);
        }
    }


    private void initNotified() {
        synchronized (notifiedFlags) {
            notifiedFlags.put(1, false);
            notifiedFlags.put(2, false);
            notifiedFlags.put(3, false);
            notifiedFlags.put(4, false);
        }
    }


    private void initPendingFlags() {
        pendingFlags.put(1, false);
        pendingFlags.put(2, false);
        pendingFlags.put(3, false);
        pendingFlags.put(4, false);
    }

    /**
     * Passes progress to the listener on the main thread, tagged with the current scan number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(final ProgressEvent event) {
        if (listener != null) {
            listener.onScanProgress(scanId, event.progress);
        }
    }

    /**
     * Removes the EventBus registration made in the constructor.
     */
    @Override
    protected void finalize() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Cancels every running task and then posts their finished events under the same lock. The
     * listener still gets onScanFinished through the normal path.
     */
    public void stopScans() {
        synchronized (scannersLock) {
            for (JunkScanTask scanner : scanners.values()) {
                scanner.cancel();
            }
            postFinishedEvents();
        }
    }

    /**
     * True only after the scan has finished, with groups built and more than zero bytes counted.
     */
    public boolean hasResults() {
        if (!scanning.get()
                && groups != null && groups.size() > 0
                && totalSize.get() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void onGroupItem(FileInfo value) {
        addItemToGroups(value);
        notifyCategoryChanged(value.kind);
    }

    private void onSizeItem(FileInfo value) {
        addSizeItem(value);
        notifyCategoryChanged(value.kind);
    }

    /**
     * Posts onGroupDone once per category per scan. The flag is set even when no listener is
     * present, so a later listener is not told again.
     */
    private void notifyCategory(final int category) {
        if (!notifiedFlags.get(category)) {
            if (listener != null) {
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGroupDone(ScanManager.scanId, category);
                    }
                });
            }
            notifiedFlags.put(category, true);
        }
    }

    public long getTotalSize() {
        return totalSize.get();
    }

    public int getScanId() {
        return scanId;
    }

    /**
     * Runs on a worker thread. Each bit of categories selects one task: 0x1 large files, 0x10
     * media, 0x4 APK and 0x8 custom. All tasks search the same cache paths. For example, 0x5
     * starts the large-file and APK tasks only.
     */
    public void start(final int categories, final ScanListener scanListener) {
        scanning.set(true);
        ThreadUtil.executeTask(new Runnable() {
            @Override
            public void run() {
                JunkRules.getInstance().init(appContext);
                List<String> paths = CachePathProvider.getCachePaths(appContext);
                List<JunkScanTask> tasks = new ArrayList<JunkScanTask>();
                if ((categories & 0x1) > 0) {
                    JunkScanTask largeFileScanner = new LargeFileScanner(appContext);
                    largeFileScanner.setSearchDirs(paths);
                    tasks.add(largeFileScanner);
                }
                if ((categories & 0x10) > 0) {
                    JunkScanTask scanner = new MediaJunkScanner(appContext);
                    scanner.setSearchDirs(paths);
                    tasks.add(scanner);
                }
                if ((categories & 0x4) > 0) {
                    JunkScanTask apkScanner = new ApkScanner(appContext);
                    apkScanner.setSearchDirs(paths);
                    tasks.add(apkScanner);
                }
                if ((categories & 0x8) > 0) {
                    JunkScanTask customScanner = new CustomScanner(appContext);
                    customScanner.setSearchDirs(paths);
                    tasks.add(customScanner);
                }

                // nextScan runs before scanners.clear() so that it can still reach and cancel the
                // previous scan's tasks. The new tasks get the new number before they start, so
                // their events pass the scan number check.
                synchronized (scannersLock) {
                    listener = scanListener;
                    nextScan();
                    scanners.clear();
                    for (JunkScanTask scanner : tasks) {
                        scanners.put(scanner.getType(), scanner);
                        scanner.setScanId(scanId);
                        scanner.start();
                    }
                    notifyScanStarted();
                }
            }
        });
    }

    /**
     * Maps the item kind to a category code and posts onGroupChanged on the main thread. The
     * listener is checked again inside the runnable because the finish callback may clear it
     * before this runs.
     */
    private void notifyCategoryChanged(int kind) {
        final int category = kindToCode(kind);
        if (listener != null) {
            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGroupChanged(ScanManager.scanId, category);
                    }
                }
            });
        }
    }

    /**
     * Only directories are taken. State 2 becomes a single FileItem. Any other state becomes a
     * FileGroupItem added as a sub-group. Size is counted for every directory, including a state 2
     * item that found no groups.
     */
    private void addItemToGroups(FileInfo fileInfo) {
        if (fileInfo.isDirectory) {
            if (fileInfo.state == 2) {
                FileItem item = new FileItem();
                item.setValue(fileInfo);
                item.setSelected(true);
                if (groups != null && groups.size() > 0) {
                    // The system-cache entry gets a fixed display name and goes to position 0 of
                    // its group.
                    if (fileInfo.category == 7) {//要是系统缓存
                        fileInfo.path = appContext.getString(R.string.clean_str_system_cache);
                        fileInfo.name = appContext.getString(R.string.clean_str_system_cache);
                        addToGroupAt(item, 0);
                    } else if (fileInfo.category == 8) {
                        if (groups.get(0).getItems().size() == 0) {//第一组为空
                            fileInfo.path = appContext.getString(R.string.clean_str_customscan_title);
                            fileInfo.name = appContext.getString(R.string.clean_str_customscan_title);
                            addToGroups(item);
                        } else {
                            if (groups.get(0).getItems().get(0).getValue().category == 7) { //如果系统缓存在最前头
                                fileInfo.path = appContext.getString(R.string.clean_str_customscan_title);
                                fileInfo.name = appContext.getString(R.string.clean_str_customscan_title);
                                addToGroupAt(item, 1);
                            } else {
                                fileInfo.path = appContext.getString(R.string.clean_str_customscan_title);
                                fileInfo.name = appContext.getString(R.string.clean_str_customscan_title);
                                addToGroupAt(item, 0);
                            }
                        }
                    } else {
                        addToGroups(item);
                    }
                }
            } else {
                FileGroupItem groupItem = new FileGroupItem();
                groupItem.setValue(fileInfo);
                groupItem.setSelected(true);
                addToGroups(groupItem);
            }
            // Directory items are counted under category 2, the code whose items go to group index
            // 0.
            totalSize.addAndGet(fileInfo.size);
            addToSize(2, fileInfo.size);
        }
    }

    /**
     * Double-checked lazy creation. Only the first caller's context is kept.
     */
    public static ScanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    appContext = context;
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs off the main thread, so the main-thread callback captures the scan number it finished.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void callEvent(final ScanFinishedEvent event) {
        if (event.scanId != ScanManager.scanId) {
            return;
        }
        synchronized (scannersLock) {
            if (scanners.containsKey(event.type)) {
                scanners.remove(event.type);
                notifyCategories();
                // Fires once the last task of this scan is gone.
                if (scanners.size() == 0 && listener != null) {
                    final int finallyScanId = scanId;
                    ThreadUtil.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onScanFinished(ScanManager.scanId);
                            }
                            // Clears the listener and the running flag only if no newer scan began
                            // before this ran. This way a fresh start keeps its own listener.
                            if (finallyScanId == ScanManager.scanId) {
                                listener = null;
                                scanning.set(false);
                            }
                        }
                    });
                }
            }
        }
    }

    private void setSize(int category, long size) {
        synchronized (sizesLock) {
            sizes.put(category, size);
        }
    }

    /**
     * Records the item with its key as a path. Its size counts toward category 3 only if a group
     * accepted it.
     */
    private void addSizeItem(FileInfo fileInfo) {
        FileItemWithPaths item = new FileItemWithPaths();
        item.setValue(fileInfo);
        item.setSelected(true);
        item.getPaths().add(fileInfo.key);
        if (addToGroups(item)) {
            totalSize.addAndGet(fileInfo.size);
            addToSize(3, fileInfo.size);
        }
    }

    private void onAdItem(FileInfo value) {
        addAdItem(value);
        notifyCategoryChanged(value.kind);
    }

    private void onSingleItem(FileInfo value) {
        addSingleItem(value);
        notifyCategoryChanged(value.kind);
    }

    /**
     * The category must be one of the codes 1 to 4 that initSizes filled.
     */
    public long getSize(int category) {
        return sizes.get(category);
    }

    /**
     * Also reached from start while scannersLock is held. It calls onNewScan on the calling
     * thread, not on the main thread, and then cancels whatever tasks are still in the map.
     */
    public void nextScan() {
        scanId++;
        totalSize.set(0);
        resetSizes();
        refreshGroups();
        resetNotified();
        if (listener != null)
            listener.onNewScan(ScanManager.scanId);
        for (JunkScanTask scanner : scanners.values()) {
            scanner.cancel();
        }
    }

    /**
     * Returns false without side effects while a scan is running. Otherwise the scan is started
     * asynchronously.
     */
    public boolean tryStart(int categories, ScanListener scanListener) {
        if (scanning.get()) {
            return false;
        }
        start(categories, scanListener);
        return true;
    }

    /**
     * Read, add and write happen under one lock so that concurrent item events do not lose bytes.
     * For example, 100 stored plus 50 gives 150. The lock is reentrant, so the nested setSize is
     * allowed.
     */
    private void addToSize(int category, long size) {
        synchronized (sizesLock) {
            size += getSize(category);
            setSize(category, size);
        }
    }

    /**
     * Returns a snapshot for the category code, so callers can iterate while tasks keep adding.
     * Collections.copy needs a destination at least as long as the source, hence the list
     * pre-filled with nulls.
     */
    public List<ValueHolder<FileInfo>> getItems(int category) {
        synchronized (groupsLock) {
            if (groups != null) {
                int index = codeToIndex(category);
                List src = groups.get(index).getItems();
                List dest = new ArrayList(Arrays.asList(new Object[src.size()]));
                Collections.copy(dest, src);
                return dest;
            } else {
                return new ArrayList<>();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void callEvent(final ItemEvent event) {
        // Drops items from tasks of an earlier scan.
        if (event.scanId != scanId) {
            return;
        }
        FileInfo value = event.getFileInfo();
        // Kind 1 goes to single items, 2 to directory groups, 3 to path items and 4 to the ad
        // handler. Any other kind is ignored.
        switch (value.kind) {
            case 1:
                onSingleItem(value);
                break;
            case 2:
                onGroupItem(value);
                break;
            case 3:
                // Kind 3 items whose key lies inside an installed app's cache folder are skipped
                // entirely.
                if (event.getFileInfo().key != null && isAppCachePath(event.getFileInfo().key)) {
                    break;
                }
                onSizeItem(value);
                break;
            case 4:
                onAdItem(value);
                break;
            default:
                break;
        }
    }

    /**
     * Single files start unselected and directories start selected. Size is counted under category
     * 1 only if a group accepted the item.
     */
    private void addSingleItem(FileInfo fileInfo) {
        FileItem item = new FileItem();
        item.setValue(fileInfo);
        item.setSelected(fileInfo.isDirectory);
        if (addToGroups(item)) {
            totalSize.addAndGet(fileInfo.size);
            addToSize(1, fileInfo.size);
        }
    }

    /**
     * Posted to the main thread after all tasks have started.
     */
    public void notifyScanStarted() {
        if (listener != null) {
            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    listener.onScanStarted(scanId);
                }
            });
        }
    }

    // 按条目的 kind 取所在分组下标
    private int groupIndexOf(ValueHolder item) {
        // Uses the same mapping as codeToIndex, applied to the item's kind. Unknown kinds fall
        // into index 0.
        int category;
        switch (((FileInfo) item.getValue()).kind) {
            case 1:
                category = 1;
                break;
            case 2:
                category = 0;
                break;
            case 3:
                category = 2;
                break;
            case 4:
                category = 3;
                break;
            default:
                category = 0;
                break;
        }
        return category;
    }

    /**
     * Only directories are taken. Only state 2 ones are listed, but every directory adds to the
     * total and to category 4.
     */
    private void addAdItem(FileInfo fileInfo) {
        if (fileInfo.isDirectory) {
            if (fileInfo.state == 2) {
                FileItem item = new FileItem();
                item.setValue(fileInfo);
                item.setSelected(true);
                addToGroups(item);
            }
            totalSize.addAndGet(fileInfo.size);
            addToSize(4, fileInfo.size);
        }
    }

    /**
     * Returns false when groups are missing or the index is past the end, so callers can skip
     * counting size. The exact class check sends FileGroupItem to addGroup, while subclasses and
     * other holders use addItem.
     */
    private boolean addToGroups(ValueHolder item) {
        boolean result = true;
        int index = groupIndexOf(item);
        synchronized (groupsLock) {
            if (groups != null && groups.size() > index) {
                if (item.getClass() == FileGroupItem.class) {
                    groups.get(index).addGroup((FileGroupItem) item);
                } else {
                    groups.get(index).addItem(item);
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Inserts at a fixed position within the item's group instead of appending. The result follows
     * the same rules as addToGroups.
     */
    private boolean addToGroupAt(ValueHolder item, int location) {
        boolean result = true;
        int index = groupIndexOf(item);
        synchronized (groupsLock) {
            if (groups != null && groups.size() > index) {
                groups.get(index).addItemAt(item, location);
            } else {
                result = false;
            }
        }
        return result;
    }

    // 路径位于缓存目录下且其下一级目录名是已知应用时返回 true
    private boolean isAppCachePath(String path) {
        // For each cache path, a prefix is built from the path plus the suffix. If the given path
        // is longer and starts with that prefix, the text up to the next "/" is taken as a name.
        // For example, prefix "P" with path "Ppkg/sub" yields "pkg". The result is true if any
        // such name is a key of the app label map. Any exception leaves the result false.
        boolean result = false;
        String packageName;
        Map<String, String> labels = PackageUtils.getAppLabels(BaseApplication.getAppContext());
        String key;
        try {
            List<String> cachePaths = CachePathProvider.getCachePaths(appContext);
            for (String cachePath : cachePaths) {
                key = cachePath + PathSuffix.get("");
                if (path.startsWith(key) && path.length() > key.length()) {
                    packageName = path.substring(key.length());
                    if (packageName.indexOf("/") != -1) {
                        key = packageName.substring(0, packageName.indexOf("/"));
                    } else {
                        key = packageName;
                    }
                    if (labels.containsKey(key)) {
                        result = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Codes 1 to 4 pass through unchanged. Any other kind becomes 0.
     */
    private int kindToCode(int kind) {
        int code;
        switch (kind) {
            case 1:
                code = 1;
                break;
            case 2:
                code = 2;
                break;
            case 4:
                code = 4;
                break;
            case 3:
                code = 3;
                break;
            default:
                code = 0;
                break;
        }
        return code;
    }

    // 类别代码映射到分组下标
    private int codeToIndex(int code) {
        // Code 0 and unknown codes map to index 0, the same index as code 2.
        int category;
        switch (code) {
            case 1:
                category = 1;
                break;
            case 2:
                category = 0;
                break;
            case 3:
                category = 2;
                break;
            case 4:
                category = 3;
                break;
            default:
                category = 0;
                break;
        }
        return category;
    }
}
