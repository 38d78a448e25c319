/*
 * Declares a single hook for obtaining a Cursor for a Uri.
 */
package com.example.administrator.cleaner;

import android.database.Cursor;
import android.net.Uri;

interface CursorProvider {
    Cursor query(Uri uri);
}
