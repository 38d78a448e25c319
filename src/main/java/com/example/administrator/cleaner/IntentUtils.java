/*
 * Creates an explicit Intent that targets the given component class.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {
    public static Intent newIntent(Context context, Class<?> target) {
        return new Intent(context, target);
    }
}
