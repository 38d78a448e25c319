/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.internal;

import android.app.Application;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
    }
}
