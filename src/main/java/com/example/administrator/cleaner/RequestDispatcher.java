/*
 * submit collects a row's paths with pathsOf, deletes each one on ThreadUtil's worker thread and
 * then tells the LoadListener once: onComplete if every delete succeeded, onError otherwise. One
 * instance serves the whole process.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Deletes the files of a junk row on a background thread: its own path, the paths merged into
 * it and the files found below it.
 */
public class RequestDispatcher {
    private static RequestDispatcher instance;

    private RequestDispatcher() {
    }

    public static synchronized RequestDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    public void submit(final ValueHolder<FileInfo> item, final int groupId, final boolean recursive, final LoadListener listener) {
        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                boolean deleted = true;
                for (String path : pathsOf(item)) {
                    // &= does not short-circuit, so every path is tried even after one has failed.
                    deleted &= delete(new File(path), recursive);
                }
                if (deleted) {
                    listener.onComplete(groupId);
                } else {
                    listener.onError(groupId, "not all files deleted");
                }
            }
        });
    }

    static Set<String> pathsOf(ValueHolder<FileInfo> item) {
        FileInfo info = item.getValue();
        // LinkedHashSet drops duplicates and keeps insertion order: key "/a" with extra paths "/a"
        // and "/b" gives "/a", "/b", so no path is deleted twice.
        Set<String> paths = new LinkedHashSet<>();
        if (info.key != null) {
            paths.add(info.key);
        }
        paths.addAll(info.extraPaths);
        if (item instanceof FileItemWithPaths) {
            paths.addAll(((FileItemWithPaths) item).getPaths());
        }
        if (item instanceof FileGroupItem) {
            for (FileInfo.Group group : ((FileGroupItem) item).getChildren()) {
                if (group.key != null) {
                    paths.add(group.key);
                }
                paths.addAll(group.members);
            }
        }
        return paths;
    }

    private static boolean delete(File file, boolean recursive) {
        if (!file.exists()) {
            // A path that is already gone counts as deleted.
            return true;
        }
        // Without recursive, a folder's contents stay in place, so deleting a folder that is not
        // empty fails and gives false.
        File[] children = recursive ? file.listFiles() : null;
        boolean deleted = true;
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a folder that still has entries;
                // below the top level, deletion is always recursive.
                deleted &= delete(child, true);
            }
        }
        return file.delete() && deleted;
    }
}
