/*
 * Every callback carries the scanId, so a receiver can tell the reports of one scan from
 * another's; group names the group that changed or finished.
 */
package com.example.administrator.cleaner;

/**
 * What a junk scan reports, each time with the scan's id: a new scan, its start, the path it is
 * looking at, a group whose items changed or that is done, and the end.
 */
public interface ScanListener {
    public void onGroupChanged(int scanId, int group);

    public void onScanStarted(int scanId);

    public void onGroupDone(int scanId, int group);

    public void onScanFinished(int scanId);

    public void onNewScan(int scanId);
    
    public void onScanProgress(int scanId, String path);
}
