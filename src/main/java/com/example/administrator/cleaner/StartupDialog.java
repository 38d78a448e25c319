/*
 * Builds a dialog from layout_update whose text is one remote configuration value. The OK button
 * opens the target through CleanerNotificationManager, and either button closes the dialog.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.memory.cleaner.master.R;

/**
 * The promotion shown at start-up while the promoted app is not installed: its text from the
 * remote configuration, and a button that opens the app's store page.
 */
public class StartupDialog extends Dialog implements View.OnClickListener {
    public StartupDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.layout_update);
        ((TextView) findViewById(R.id.tv_content)).setText(RemoteConfigManager.getInstance()
                .getValue("ln9LGuHbSg2iNmLJEMm2GYODEt0/ryLjJx/BBLUcUgs=", String.class));
        // Both buttons share onClick, which tells them apart by view id.
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            CleanerNotificationManager.getInstance().openTarget();
        }
        // Reached after either button, so OK closes the dialog right after opening the target.
        dismiss();
    }
}
