/*
 * Wraps ScanManager for callers that want a flat list of files. It starts a scan of the requested
 * groups and waits for the finish callback. Then it takes every item of result groups 1 to 4 and
 * walks each of their paths down to plain files. The result arrives as a single list through
 * ScanCallback.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.example.administrator.cleaner.base.mk.bean.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The junk scan of the clean screen, for the automatic clean: it answers with every file that
 * the found junk holds.
 */
public class JunkScanner {
    /** The groups that the clean screen scans: APKs, caches, residual files and junk folders. */
    private static final int ALL_GROUPS = 0x1 | 0x4 | 0x8 | 0x10;
    private final Context context;

    private JunkScanner(Context context) {
        this.context = context.getApplicationContext();
    }

    public static JunkScanner getInstance(Context context) {
        // Makes a new scanner on every call; the scan state lives in ScanManager, which comes from
        // its own getInstance.
        return new JunkScanner(context);
    }

    /**
     * Scans the given groups (0 for all of them) and answers on the main thread.
     */
    public void scan(int groups, final ScanCallback callback) {
        final ScanManager manager = ScanManager.getInstance(context);
        // Only onScanFinished is overridden, so the callback runs once for each finished scan,
        // whatever scanId it reports.
        manager.start(groups == 0 ? ALL_GROUPS : groups, new NoOpListener() {
            @Override
            public void onScanFinished(int scanId) {
                List<FileInfo> files = new ArrayList<>();
                // Reads groups 1 through 4 every time, whatever the groups argument was.
                for (int group = 1; group <= 4; group++) {
                    for (ValueHolder<com.example.administrator.cleaner.FileInfo> item : manager.getItems(group)) {
                        // An item can carry several paths, and each is expanded on its own.
                        for (String path : RequestDispatcher.pathsOf(item)) {
                            addFiles(new File(path), files);
                        }
                    }
                }
                callback.onScanComplete(files);
            }
        });
    }

    private static void addFiles(File file, List<FileInfo> files) {
        // listFiles gives null for a plain file, a missing path or an unreadable directory. Of
        // these, only a plain file is added. An empty directory gives an empty array and adds
        // nothing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                addFiles(child, files);
            }
        } else if (file.isFile()) {
            // This FileInfo is the base.mk.bean class built from a path, not the package's own
            // FileInfo used by the scan items.
            files.add(new FileInfo(file.getPath()));
        }
    }

    public interface ScanCallback {
        void onScanComplete(List<FileInfo> files);
    }
}
