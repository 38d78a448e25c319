/*
 * Holds the path of one file, fixed at construction and never checked, so a null path is kept as
 * given.
 */
package com.example.administrator.cleaner.base.mk.bean;

/**
 * A junk file that the automatic clean deletes.
 */
public class FileInfo {
    private final String path;

    public FileInfo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
