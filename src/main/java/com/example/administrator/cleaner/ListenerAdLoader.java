package com.example.administrator.cleaner;

import android.content.Context;

public class ListenerAdLoader extends FileScanTask {

    public ListenerAdLoader(Context context, AdLayoutProvider placement, AdLoadListener<FileScanTask> listener) {
        super(context, placement, listener);
    }

    public void setListener(AdLoadListener<FileScanTask> listener) {
        callback = listener;
        super.start();
    }
}
