/*
 * Asks the MediaStore files table of the external volume for APK entries and hands their paths to
 * a Callback. get builds a new instance on every call, holding only the application context.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The APK files that the media index knows, found on a background thread.
 */
public class MediaIndex {
    private final Context context;

    private MediaIndex(Context context) {
        this.context = context.getApplicationContext();
    }

    public static MediaIndex get(Context context) {
        return new MediaIndex(context);
    }

    /**
     * Answers on a background thread with the paths of the APK files larger than minSize bytes.
     */
    public void query(final long minSize, final Callback callback) {
        // ThreadUtil runs the query off the caller's thread, so onResult also arrives on that
        // worker thread, not on the main thread.
        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();
                // MIME type and size are bound as selection arguments; SIZE > ? is strict, so with
                // minSize 1024 a file of exactly 1024 bytes is left out.
                try (Cursor cursor = context.getContentResolver().query(
                        MediaStore.Files.getContentUri("external"),
                        new String[]{MediaStore.Files.FileColumns.DATA},
                        MediaStore.Files.FileColumns.MIME_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">?",
                        new String[]{"application/vnd.android.package-archive", String.valueOf(minSize)}, null)) {
                    // A null cursor yields an empty list, and try-with-resources closes the cursor
                    // once the loop ends.
                    while (cursor != null && cursor.moveToNext()) {
                        paths.add(cursor.getString(0));
                    }
                }
                callback.onResult(paths);
            }
        });
    }

    public interface Callback {
        void onResult(List<String> paths);
    }
}
