/*
 * Finds files of at least 100 KiB that ObjectUtils2.getAppInfo resolves to a named app package.
 * There are two sources: files directly inside the rule folders from JunkRules under each search
 * root, and the path list returned by a MediaIndex query. seenPaths makes a file found by both
 * sources count once. The finish event must be posted exactly once, after the folder scan and
 * after either the media answer or a 15-second timeout. waitingForList and finished work together
 * to make that happen.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 大文件扫描类
 */
public class LargeFileScanner extends JunkScanTask {
    /**
     * Keys are absolute paths in lower case, so the same file reached through differently cased
     * paths or through both sources is reported once. The value is unused.
     */
    protected ConcurrentHashMap<String, Integer> seenPaths = new ConcurrentHashMap<>();
    /**
     * True from the media query until its answer or the timeout; while it is true, postFinished
     * does nothing.
     */
    private volatile boolean waitingForList;
    /**
     * getAndSet lets only the first qualifying postFinished call through.
     */
    private final AtomicBoolean finished = new AtomicBoolean();

    public LargeFileScanner(Context context) {
        super(context);
        this.type = 1;
    }

    protected void scanMediaStore() {
        // Set before the query, so a synchronous answer can clear it and finish, and the call that
        // follows in run sees the true state.
        waitingForList = true;
        MediaIndex.get(context)
                .query(0L, new MediaIndex.Callback() {
                    @Override
                    public void onResult(List<String> result) {
                        waitingForList = false;
                        if (result != null) {
                            for (String path : result) {
                                File file = new File(path);
                                if (file.exists()) {
                                    addIfLarge(file);
                                }
                            }
                        }
                        postFinished();
                    }
                });
    }

    @Override
    protected void postFinished() {
        // Reported once: by whichever of the folder scan, the media answer and the timeout ends last.
        if (!waitingForList && !finished.getAndSet(true)) {
            super.postFinished();
        }
    }

    /**
     * Only the direct children of each rule folder are checked, subfolders are not entered, and
     * only names ending in the decoded suffix are kept. An exception on one file skips just that
     * file.
     */
    protected void scanDirs() {
        for (String pkg : JunkRules.getInstance().getPaths()) {
            if (cancelled.get()) {
                return;
            }
            for (String rootDir : searchDirs) {
                if (cancelled.get()) {
                    return;
                }
                File dir = new File(rootDir + pkg);
                File[] files = null;
                try {
                    files = dir.listFiles();
                } catch (Throwable e) {
                    continue;
                }
                if (ObjectUtils2.isEmpty(files)) {
                    continue;
                }
                for (File file : files) {
                    try {
                        if (cancelled.get()) {
                            return;
                        }
                        if (file.exists() && !file.isDirectory()) {
                            if (file.getAbsolutePath().endsWith(StringDecoder.decode(""))) {
                                postProgress(file.getPath());
                                addIfLarge(file);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void run() {
        // The folders are scanned first, so the media index's answer, which ends the scan,
        // comes after their items.
        scanDirs();
        scanMediaStore();
        // This call finishes the scan only if the media answer has already arrived; otherwise it
        // is ignored.
        postFinished();
        // If the media answer has not come after 15000 ms, the wait is ended and the scan
        // finished. A later answer's own postFinished then finds finished already set and does
        // nothing.
        ThreadUtil.scheduleTask(15000, new Runnable() {
            @Override
            public void run() {
                if (waitingForList) {
                    waitingForList = false;
                    postFinished();
                }
            }
        });
    }

    /**
     * The threshold is 100 * 1024 = 102400 bytes, and a path is remembered only once it passes.
     * The file is posted only when its app name is non-empty and differs from the package name.
     * The flag passed to FileInfo is installedVersion >= the file's version code: installed 12
     * against a file at 10 gives true, installed 9 gives false.
     */
    protected void addIfLarge(File f) {
        if (seenPaths.containsKey(f.getAbsolutePath().toLowerCase())) {
            return;
        }
        if (f != null && f.exists() && f.length() >= 100 * 1024) {
            seenPaths.put(f.getAbsolutePath().toLowerCase(), 1);
            ObjectUtils2.AppInfo appInfo = ObjectUtils2.getAppInfo(context, f.getAbsolutePath());
            if (!TextUtils.isEmpty(appInfo.name) && !appInfo.name.equals(appInfo.packageName)) {
                int installedVersion = CachePathProvider.getVersionCode(context, appInfo.packageName);
                FileInfo info = new FileInfo(appInfo.packageName, appInfo.name, f.length(),
                        installedVersion >= appInfo.versionCode, f.getPath(), f.getAbsolutePath());
                postItem(info);
            }
        }
    }

}
