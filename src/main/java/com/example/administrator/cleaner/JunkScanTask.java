/*
 * Base for the junk scanners, each run as a Runnable on ThreadUtil's pool. The constructor takes a
 * snapshot of the installed apps' labels, and callers set the scan id and the search roots before
 * start. Subclasses walk those roots and report through EventBus with ProgressEvent, ItemEvent and
 * a final ScanFinishedEvent, all tagged with scanId. cancel only raises a shared flag: progress
 * and item events stop after it, but the finish event is still posted.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.text.TextUtils;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 扫描工具抽象类
 */
public abstract class JunkScanTask implements Runnable {
    protected Context context;
    /**
     * Set by each subclass constructor and sent with the finish event to name the scanner.
     */
    protected int type;
    /**
     * Tags every event so that listeners can match results to one scan run; it must be set before
     * start.
     */
    protected int scanId;
    /**
     * Atomic because cancel is called from another thread than the one running the scan.
     */
    protected AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Empty by default, so a scan finds nothing until setSearchDirs supplies roots.
     */
    protected List<String> searchDirs = new ArrayList<>();
    /**
     * Package name to label for installed apps; the keys drive ApkScanner and the
     * installed-package checks in isInWhitelist.
     */
    protected Map<String, String> appLabels = new HashMap<>();

    public JunkScanTask(Context context) {
        this.context = context;
        this.type = 0;
        appLabels.putAll(PackageUtils.getAppLabels(BaseApplication.getAppContext()));
    }

    public final void start() {
        // run executes on the ThreadUtil pool, not on the caller's thread.
        ThreadUtil.submitTask(this);
    }

    public void cancel() {
        // The flag is set before the hook, so onCancel already sees the task as cancelled.
        cancelled.set(true);
        onCancel();
    }

    protected void onCancel() {

    }

    protected void postFinished() {
        EventBus.getDefault().post(new ScanFinishedEvent(type, scanId));
    }

    public void setScanId(int scanId) {
        this.scanId = scanId;
    }

    public int getType() {
        return type;
    }

    protected void postProgress(String packageName) {
        if (!cancelled.get()) {
            EventBus.getDefault().post(new ProgressEvent(packageName, scanId));
        }
    }

    /**
     * 文件是否为空
     *
     * @param packageName 文件路径
     *
     * @return 为空/不为空
     */
    protected boolean isEmptyDir(String packageName) {
        // Returns true when listFiles gives null (the path is missing, not a directory or
        // unreadable) or an empty array; an OutOfMemoryError also counts as empty.
        try {
            File dir = new File(packageName);
            File[] files = dir.listFiles();
            if (files != null && files.length != 0) {
                return false;
            }
        } catch (OutOfMemoryError e) {
        }
        return true;
    }

    public int getScanId() {
        return scanId;
    }

    protected boolean isCacheDirName(String folderName) {
        // Checks folder names against the pattern of "com." followed by 32 lowercase hex digits.
        return ObjectUtils2.matches("com.[0-9a-f]{32}", folderName);
    }

    public void setSearchDirs(List<String> searchDirs) {
        // A null list is ignored and the previous roots stay. Otherwise the given list is stored
        // by reference.
        if (searchDirs != null) {
            this.searchDirs = searchDirs;
        }
    }

    /**
     * 回传扫描tab信息
     *
     * @param junkInfo junkinfo
     */
    protected void postItem(FileInfo junkInfo) {
        if (!cancelled.get()) {
            // An item of size 0 is reported as 1024 bytes, so a directory whose size could not be
            // measured still shows a non-zero size.
            if (junkInfo.size == 0) {
                junkInfo.size = 1024;
            }
            EventBus.getDefault().post(new ItemEvent(junkInfo, scanId));
        }
    }

    /**
     * Files report their length and directories the total from ObjectUtils2.getDirSize. Null or
     * any error gives 0.
     */
    protected long fileSize(File f) {
        if (f != null) {
            if (f.isFile()) {
                return f.length();
            }
            try {
                return ObjectUtils2.getDirSize(f.getPath());
            } catch (Throwable e) {
            }
        }
        return 0;
    }

    protected boolean isInWhitelist(String packageName) {
        // Names joined by "+" are split and checked one by one. For example, "a.b+c.d" is true if
        // "c.d" is installed; a single name must match an installed package exactly.
        if (!TextUtils.isEmpty(packageName) && packageName.indexOf("+") != -1) {
            String[] packages = packageName.split("\\+");
            if (packages == null) {
                return false;
            }
            for (String pkg : packages) {
                if (!TextUtils.isEmpty(pkg) && appLabels.containsKey(pkg.trim())) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(packageName) && appLabels.containsKey(packageName)) {
            return true;
        }
        return false;
    }

    /**
     * The name falls back from the given value to the app label and then to the "unknown" string.
     * It is then put into the junk-suffix template with all whitespace removed, and the size
     * argument is replaced by fileSize. A directory is posted only if it has at least one child,
     * and a file only if its size is above 0.
     */
    protected void addItem(File file, String name, String packageName,
                           String path, boolean recursive, long size) {
        File cacheFile = file;
        if (TextUtils.isEmpty(name)) {
            name = AppInfoUtils.getAppLabel(BaseApplication.getAppContext(), packageName);  //获取应用名称
            if (TextUtils.isEmpty(name)) {

                name = ResourceUtils.getString(R.string.unknown);
            }
        }
        name = String.format(context.getString(R.string.clean_str_junk_suffix),
                ObjectUtils2.cleanName(name)
                        .replaceAll("\\s*", ""));
        @SuppressWarnings("ConstantConditions") FileInfo junkInfo = new FileInfo(
                2, size, packageName, true, path, name, cacheFile.getAbsolutePath());
        junkInfo.category = 0;
        junkInfo.size = fileSize(file);
        if (file.isDirectory()) {
            File[] files = null;
            try {
                files = file.listFiles();
                if (files != null && files.length > 0) {  //只显示有内容目录
                    postItem(junkInfo);
                }
            } catch (Exception e) {
            }
        } else {
            if (junkInfo.size > 0){
                postItem(junkInfo);
            }
        }
    }

    /**
     * 回传文件夹垃圾信息
     *
     * @param file
     * @param folder
     */
    protected void addFolderItem(Set<String> paths, File file, JunkRules.Folder folder) {
        // Always posts, even for a folder with no files. paths holds the files collected inside
        // it, and the item uses category 4 and state 2.
        @SuppressWarnings("ConstantConditions") FileInfo junkInfo = new FileInfo(
                4, 0, file.getAbsolutePath(),
                true, null, folder.label,
                file.getAbsolutePath());
        junkInfo.category = 4;
        junkInfo.extraPaths = paths;
        junkInfo.size = fileSize(file);
        junkInfo.state = 2;
        postItem(junkInfo);
    }
}
