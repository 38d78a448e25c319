/*
 * Immutable event: type names the finished task, scanId the scan it belongs to.
 */
package com.example.administrator.cleaner;

/**
 * One scan task of a scan has finished.
 */
public class ScanFinishedEvent {
    public final int type;
    public final int scanId;

    public ScanFinishedEvent(int type, int scanId) {
        this.type = type;
        this.scanId = scanId;
    }
}
