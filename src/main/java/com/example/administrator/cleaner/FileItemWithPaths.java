/*
 * Holds a FileInfo and a growing list of keys. FileMerger.addItem appends each kind-3 entry's key
 * here so that each key's size is counted once.
 */
package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

// 定义了类：名字是FileItemWithPaths，属于ValueHolder
public class FileItemWithPaths extends ValueHolder<FileInfo> {

    // 路径列表
    private List<String> paths = new ArrayList();

    public List<String> getPaths() {
        return paths;
    }
}
