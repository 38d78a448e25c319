/*
 * Immutable event that pairs a progress text with the id of the scan it belongs to.
 */
package com.example.administrator.cleaner;

/**
 * What a scan task is looking at now.
 */
public class ProgressEvent {
    public final String progress;
    public final int scanId;

    public ProgressEvent(String progress, int scanId) {
        this.progress = progress;
        this.scanId = scanId;
    }
}
