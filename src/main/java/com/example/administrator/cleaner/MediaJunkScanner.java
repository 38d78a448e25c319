/*
 * Reports folder junk of three kinds, each found folder as one item listing every file inside it.
 * First come the rule folders from JunkRules.getFolders under each search root. Next come game
 * cache folders named like "com." plus 32 hex digits that match no installed package, looked up in
 * two decoded subfolders of each root. Last is a thumbnail folder under DCIM. run does these in
 * that order and then posts the finish event, cancelled or not.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.memory.cleaner.master.R;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 缩略扫描类
 */
public class MediaJunkScanner extends JunkScanTask {
    public MediaJunkScanner(Context context) {
        super(context);
        this.type = 4;
    }

    private void scanCacheFolders() {
        // One try covers the whole method, so an exception in any folder silently ends both the
        // rule-folder pass and the game pass.
        try {
            Map<String, JunkRules.Folder> folders = JunkRules.getInstance().getFolders();
            for (String folder : folders.keySet()) {
                if (cancelled.get()) {
                    return;
                }
                for (String rootDir : searchDirs) {
                    if (cancelled.get()) {
                        return;
                    }
                    String folderName = rootDir + folder;
                    File dir = new File(folderName);
                    if (dir.exists()) {
                        // A new set for each folder, so each item carries only its own files.
                        HashSet<String> paths = new HashSet<String>();
                        postProgress(folderName);
                        //获取path下的文件
                        collectFiles(dir, paths);
                        // Posted even when the folder held no files; postItem then reports its 0
                        // size as 1024.
                        addFolderItem(paths, dir, folders.get(folder));
                    }
                }
            }

            //查找游戏垃圾
            for (String rootDir : searchDirs) {
                if (cancelled.get()) {
                    return;
                }
                scanGameDir(rootDir + java.io.File.separator + StringDecoder.decode(""));
                scanGameDir(rootDir + java.io.File.separator + StringDecoder.decode(""));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 图片扫描
     */
    private void scanDcim() {
        // The set holds a single folder; the loop posts the first existing, non-empty one and then
        // stops.
        final Set<String> imageFolders = new HashSet<>();

        imageFolders.add(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + File.separator + StringDecoder.decode(""));
        for (String dir : imageFolders) {
            if (cancelled.get()) {
                return;
            }
            File file = new File(dir);
            if (file.exists() && file.isDirectory()) {
                try {
                    File[] files = file.listFiles();
                    if (ObjectUtils2.isEmpty(files)) {
                        // An empty or unlistable folder is skipped so the next candidate can be
                        // tried.
                        continue;
                    }
                    postProgress(dir);

                    addThumbnailItem(file);
                } catch (Throwable e) {
                    continue;
                }

                break;
            }
        }
    }

    /**
     * Depth first through the tree, adding only the absolute paths of non-directory entries; the
     * set drops duplicates. It stops as soon as the scan is cancelled, and empty or unreadable
     * folders add nothing.
     */
    private void collectFiles(File path, Set<String> paths) {
        if (cancelled.get()) {
            return;
        }
        if (path.exists()) {
            if (path.isDirectory()) {
                File[] files = path.listFiles();
                if (ObjectUtils2.isEmpty(files)) {
                    return;
                }
                for (File f : files) {
                    collectFiles(f, paths);
                }
            } else {
                paths.add(path.getAbsolutePath());
                return;
            }
        }
    }

    /**
     * A missing, unlistable or empty root ends the method quietly, which is normal for roots that
     * have no such folder.
     */
    private void scanGameDir(String gameDir) {
        File root = new File(gameDir);
        if (!root.exists()) {
            return;
        }
        File[] files = null;
        try {
            files = root.listFiles();
        } catch (Throwable e) {
            return;
        }
        if (ObjectUtils2.isEmpty(files)) {
            return;
        }
        for (File file : files) {
            if (cancelled.get()) {
                return;
            }
            if (!file.exists()) {
                continue;
            }
            String name = file.getName();
            // isInWhitelist is true when the name is an installed package, so folders of installed
            // apps are left alone.
            if (!TextUtils.isEmpty(name) && isCacheDirName(name) && !isInWhitelist(name)) { //格式为com.加32位十六进制字符
                File dir = new File(gameDir + java.io.File.separator + name);
                // Folders with no entries are skipped, so every posted game cache has some
                // content.
                if (!dir.exists() || isEmptyDir(dir.getAbsolutePath())) {
                    continue;
                }
                HashSet<String> paths = new HashSet<String>();
                postProgress(name);
                collectFiles(dir, paths);
                addFolderItem(paths,dir,
                        new JunkRules.Folder(dir.getAbsolutePath(), context.getString(R.string.clean_str_useless_game_cache)));
            }
        }
    }

    /**
     * The file.length() passed in is only a placeholder; fileSize replaces it with the size of the
     * whole folder. The item is posted as category 3, state 2.
     */
    private void addThumbnailItem(File file) {
        Resources res = context.getResources();
        FileInfo junkInfo = new FileInfo(4, file.length(),
                res.getString(R.string.clean_str_thumbnails_folder), true, file.getPath(),
                res.getString(R.string.clean_str_thumbnails_folder), file.getAbsolutePath());
        junkInfo.category = 3;
        junkInfo.size = fileSize(file);                     //计算大小
        junkInfo.state = 2;
        postItem(junkInfo);
    }

    @Override
    public void run() {
        scanCacheFolders();
        scanDcim();
        postFinished();
    }
}
