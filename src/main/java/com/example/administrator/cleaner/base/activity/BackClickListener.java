/*
 * Routes a click on the header's left area to the activity's onBackClick.
 */
package com.example.administrator.cleaner.base.activity;

import android.view.View;

/**
 * Holds the activity it was built for, so each click goes to that instance.
 */
class BackClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }
}
