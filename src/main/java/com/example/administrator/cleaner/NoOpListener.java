package com.example.administrator.cleaner;

/**
 * ScanListener that ignores every event, for callers that need a listener but no reaction.
 */
public class NoOpListener implements ScanListener {
    @Override
    public void onScanFinished(int scanId) {

    }

    @Override
    public void onScanStarted(int scanId) {

    }

    @Override
    public void onGroupDone(int scanId, int group) {

    }

    @Override
    public void onScanProgress(int scanId, String path) {

    }

    @Override
    public void onNewScan(int scanId) {

    }

    @Override
    public void onGroupChanged(int scanId, int group) {

    }


}
