/*
 * Opens a FileOutputStream on the given file, then passes it with the tag "butterknife" and the
 * file path to CreativeInfoManager.a and returns whatever that call returns.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ButterKnifeFilesBridge {
	private static final String TAG = "ButterKnifeFiles";

	public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
		Logger.d(TAG + "|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/ButterKnifeFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
		// A FileNotFoundException thrown here propagates before any handoff happens.
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		return CreativeInfoManager.a("butterknife", file.getPath(), fileOutputStream);
	}

}
