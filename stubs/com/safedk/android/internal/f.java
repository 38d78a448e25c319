/* Stand-in for the SafeDK SDK, which no registry serves: only the members the app calls, passing through what they are handed. */
package com.safedk.android.internal;

import java.io.InputStream;
import java.net.HttpURLConnection;

public abstract class f extends InputStream {
    public abstract void a(HttpURLConnection connection);

    public abstract void a();
}
