/*
 * Pairs a found FileInfo with the id of the scan that produced it, so receivers can tell which
 * scan run reported it.
 */
package com.example.administrator.cleaner;

/**
 * A junk item that a scan task found.
 */
public class ItemEvent {
    private final FileInfo fileInfo;
    public final int scanId;

    public ItemEvent(FileInfo fileInfo, int scanId) {
        this.fileInfo = fileInfo;
        this.scanId = scanId;
    }

    public FileInfo getFileInfo() {
        return fileInfo;
    }
}
