/*
 * Describes one scanned file or directory: its path, name, size, key and several path sets, plus a
 * kind and category that decide how FileMerger deduplicates it. Both constructors replace groups
 * with a one-element list whose Group copies the entry's size and key, so every new FileInfo
 * starts with exactly one group. Group is the unit FileMerger merges under a FileGroupItem. It
 * carries a key, an optional shared groupKey, a size and the member keys already counted.
 */
package com.example.administrator.cleaner;

import android.text.TextUtils;

import com.memory.cleaner.master.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 定义了一个类：名字是FileInfo
public class FileInfo {

    // 初始化文件状态=1
    public int state = 1;

    // 初始化分组key=“”
    public String groupKey = "";

    // 初始化分类=0
    public int category = 0;

    // 一个分组列表
    public List<Group> groups = null;

    // 一个xml字符串集合
    public Set<String> xmlPaths = new HashSet();

    // 一个额外字符串集合
    public Set<String> extraPaths = new HashSet();

    // 一个文件字符串集合
    public Set<String> filePaths = new HashSet();

    // 一个文件夹字符串集合
    public Set<String> dirPaths = new HashSet();

    // 一个排除字符串集合
    public Set<String> excludedPaths = new HashSet();

    // 初始化group=false
    public boolean grouped = false;

    // 种类
    public int kind;

    // 名称
    public String name;

    // 文件的父目录
    public String parentPath;

    // 大小
    public long size;

    // 文件的路径
    public String path;

    // 这是不是个目录
    public boolean isDirectory;

    // 键
    public String key;

    // 初始化种类为1
    public FileInfo(String path, String name, long size, boolean isDirectory, String parentPath, String key) {
        // 种类
        kind = 1;
        // 文件大小
        this.size = size;
        this.path = path;
        this.isDirectory = isDirectory;
        this.parentPath = parentPath;
        // 文件名
        this.name = name;
        // 键
        this.key = key;
        if (TextUtils.isEmpty(name)) {
            // 名称为空时用路径，路径也为空则用 bad_file
            name = TextUtils.isEmpty(path) ? ResourceUtils.getString(R.string.bad_file) : path;
        }

        // Example: size 4096 and key "k" give one Group with size 4096, key "k", groupKey "", no
        // members and byGroupKey false.
        groups = new ArrayList();
        Group group = new Group();
        group.size = size;
        group.key = key;
        groups.add(group);
    }


    // 可指定种类的构造方法，名称为空时用路径
    public FileInfo(int kind, long size, String path, boolean isDirectory, String parentPath, String name, String key) {
        // The caller chooses kind here. FileMerger.addItem branches on it: kind 1 is matched by
        // key, kind 3 is merged by name into a path list, and any other kind is matched by path or
        // name.
        this.kind = kind;
        this.size = size;
        this.path = path;
        this.isDirectory = isDirectory;
        this.parentPath = parentPath;
        this.name = name;
        this.key = key;
        // TextUtils.isEmpty treats null as empty too, so a null or "" name becomes the path, which
        // may itself be null.
        if (TextUtils.isEmpty(name)) {
            this.name = path;
        }
        groups = new ArrayList();
        Group group = new Group();
        group.size = size;
        group.key = key;
        groups.add(group);
    }

    /**
     * FileMerger keeps each Group's size equal to the total of the entries merged into it. Grouped
     * entries share a child by groupKey, and the others are told apart by key alone.
     */
    public static class Group {
        public String key;
        public String groupKey = "";

        // 大小
        public long size;

        // members字符串集合
        public List<String> members = new ArrayList<>();

        /**
         * FileMerger.toGroup copies this from FileInfo.grouped and copies groupKey only when it is
         * true, so an ungrouped Group keeps groupKey "".
         */
        public boolean byGroupKey = false;
    }


}
