/*
 * Called once per query; queryId carries the type passed to FileQueryHelper.query, such as 2, 4 or
 * 8.
 */
package com.example.administrator.cleaner.base.file.query;

import java.util.List;

/**
 * Answered on the main thread with the files of one query and their total size.
 */
public interface FileQueryCallback {
    void onFileQueryResult(int queryId, long totalSize, List<BaseFile> files);
}
