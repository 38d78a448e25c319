/*
 * Takes the tapped button id from the broadcast and forwards it, together with the original
 * Intent, to the subclass.
 */
package com.example.administrator.cleaner.base.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a tap on a notification toolbar button and hands on the button id ("btnid").
 */
public abstract class BaseToolbarActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // An Intent without the extra gives -1, so subclasses see -1 for a broadcast that names no
        // button.
        onToolbarAction(intent.getIntExtra("btnid", -1), intent);
    }

    protected abstract void onToolbarAction(int actionId, Intent intent);
}
