/*
 * Writes a debug-level log line only when AppConfig.DEBUG is true.
 */
package com.example.administrator.cleaner;

import android.util.Log;

public class DebugLog {

	public static void logDebug(String tag, String msg){
		if(AppConfig.DEBUG){
			Log.d(tag, msg);
		}
	}
}
