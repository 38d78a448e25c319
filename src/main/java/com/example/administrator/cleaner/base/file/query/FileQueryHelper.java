/*
 * query runs the media index lookup on the pool. It turns each row into a VideoFile, AudioFile or
 * BaseFile and adds up the sizes, then posts the list and total to the main thread. The private
 * query picks the content URI and selection by type, and create picks the class. Rows come largest
 * first, and zero-size files are left out.
 */
package com.example.administrator.cleaner.base.file.query;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.administrator.cleaner.ThreadUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the videos (type 2), audio files (4) or documents (8) that the media index knows, on a
 * background thread, and answers on the main thread.
 */
public class FileQueryHelper {
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_DOCUMENT = 8;

    /**
     * MIME types that count as documents; their count sets how many ? placeholders the IN clause
     * gets.
     */
    private static final String[] DOCUMENT_TYPES = {
            "application/pdf", "text/plain", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"};

    public static void query(Context context, final int type, final FileQueryCallback callback) {
        // Only the application context goes into the background task, so the caller's activity is
        // not held.
        final Context appContext = context.getApplicationContext();
        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                final List<BaseFile> files = new ArrayList<>();
                long total = 0;
                // try-with-resources closes the cursor even if reading throws. A null cursor ends
                // the loop at once and yields an empty list with total 0.
                try (Cursor cursor = query(appContext, type)) {
                    while (cursor != null && cursor.moveToNext()) {
                        // Columns are read by position, so they must match the order in the
                        // private query: path, name, size, then date.
                        BaseFile file = create(type, cursor.getString(0), cursor.getString(1),
                                cursor.getLong(2), cursor.getLong(3) * 1000);
                        files.add(file);
                        total += file.getSize();
                    }
                }
                // Copied to a final local so the inner runnable can capture it.
                final long totalSize = total;
                ThreadUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        // queryId is the type, so a caller running several queries can tell the
                        // answers apart.
                        callback.onFileQueryResult(type, totalSize, files);
                    }
                });
            }
        });
    }

    private static Cursor query(Context context, int type) {
        String[] columns = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED};
        Uri uri;
        // Only files with a positive size are selected.
        String selection = MediaStore.MediaColumns.SIZE + ">0";
        String[] args = null;
        if (type == TYPE_VIDEO) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (type == TYPE_AUDIO) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        } else {
            uri = MediaStore.Files.getContentUri("external");
            StringBuilder types = new StringBuilder();
            for (int i = 0; i < DOCUMENT_TYPES.length; i++) {
                // With eight types this builds "?,?,?,?,?,?,?,?", one placeholder per argument.
                types.append(i == 0 ? "?" : ",?");
            }
            selection += " AND " + MediaStore.MediaColumns.MIME_TYPE + " IN (" + types + ")";
            args = DOCUMENT_TYPES;
        }
        return context.getContentResolver().query(uri, columns, selection, args,
                MediaStore.MediaColumns.SIZE + " DESC");
    }

    private static BaseFile create(int type, String path, String name, long size, long modified) {
        if (type == TYPE_VIDEO) {
            return new VideoFile(path, name, size, modified);
        } else if (type == TYPE_AUDIO) {
            return new AudioFile(path, name, size, modified);
        }
        // Documents, and any other type, stay plain BaseFile.
        return new BaseFile(path, name, size, modified);
    }
}
