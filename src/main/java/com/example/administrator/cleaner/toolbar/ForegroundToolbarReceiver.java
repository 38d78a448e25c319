/*
 * Passes each toolbar action id and its intent on to ToolbarRouter.routeAction, which picks the
 * screen to open.
 */
package com.example.administrator.cleaner.toolbar;

import android.content.Intent;

import com.example.administrator.cleaner.base.system.BaseToolbarActionReceiver;

public class ForegroundToolbarReceiver extends BaseToolbarActionReceiver {

    @Override
    protected void onToolbarAction(int actionId, Intent intent) {
        ToolbarRouter.routeAction(actionId, intent);
    }
}
