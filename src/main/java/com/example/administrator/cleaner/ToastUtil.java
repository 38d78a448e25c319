/*
 * Shows a toast at once; the caller must be on a thread with a Looper, normally the main thread.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
