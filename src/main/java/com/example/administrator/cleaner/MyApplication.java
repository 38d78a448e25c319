/*
 * Application subclass built on BaseApplication's lifecycle hooks. It installs MultiDex when the
 * base context attaches and starts the keep-alive helper by fetching its singleton. It also calls
 * the DexBridge hook and logs before the base onCreate runs.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.base.keepalive.KeepAliveHelper;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class MyApplication extends BaseApplication
{

    @Override
    protected void onPreInit()
    {
    }

    @Override
    protected void onConfigure()
    {

    }

    @Override
    protected void onPostInit()
    {

    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex has to be installed right after super.attachBaseContext, before classes from
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    protected void onAppStart()
    {
    }

    @Override
    protected void initKeepAlive()
    {
        // The returned instance is discarded; only the getInstance call matters here.
        KeepAliveHelper.getInstance();
    }


    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/example/administrator/cleaner/MyApplication;->onCreate()V");
        // Called ahead of super.onCreate, so it runs before BaseApplication's own start-up.
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
    }
}
