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
    public FileInfo(String paramString1, String paramString2, long paramLong, boolean paramBoolean, String paramString3, String paramString4) {
        // 种类
        kind = 1;
        // 文件大小
        size = paramLong;
        path = paramString1;
        isDirectory = paramBoolean;
        parentPath = paramString3;
        // 文件名
        name = paramString2;
        // 键
        key = paramString4;
        // An empty name falls back to the path, and to the bad_file string when the path is empty
        // too.
        if (TextUtils.isEmpty(paramString2)) {
            // 名称为空时用路径，路径也为空则用 bad_file
            name = TextUtils.isEmpty(path) ? ResourceUtils.getString(R.string.bad_file) : path;
        }

        // Each instance starts with exactly one Group carrying its own size and key.
        groups = new ArrayList();
        Group group = new Group();
        group.size = size;
        group.key = key;
        groups.add(group);
    }


    // 可指定种类的构造方法，名称为空时用路径
    public FileInfo(int paramInt, long paramLong, String paramString1, boolean paramBoolean, String paramString2, String paramString3, String paramString4) {
        // Here kind comes from the caller, while the other constructor always sets 1; FileMerger
        // deduplicates differently for kinds 1, 3 and others.
        kind = paramInt;
        size = paramLong;
        path = paramString1;
        isDirectory = paramBoolean;
        parentPath = paramString2;
        name = paramString3;
        key = paramString4;
        // Unlike the other constructor, there is no bad_file fallback, so name stays empty when
        // path is empty too.
        if (TextUtils.isEmpty(paramString3)) {
            name = path;
        }
        groups = new ArrayList();
        Group group = new Group();
        group.size = paramLong;
        group.key = key;
        groups.add(group);
    }

    /**
     * One merge bucket: size sums what was merged in, and members collects distinct keys when
     * byGroupKey is set.
     */
    public static class Group {
        public String key;
        public String groupKey = "";

        // 大小
        public long size;

        // members字符串集合
        public List<String> members = new ArrayList<>();

        public boolean byGroupKey = false;
    }


}
