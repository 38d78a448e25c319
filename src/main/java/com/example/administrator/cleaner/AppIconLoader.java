/*
 * Sets an ImageView to a package's icon, using the package manager of the view's own context. A
 * lookup failure falls back instead of propagating.
 */
package com.example.administrator.cleaner;

import android.content.pm.PackageManager;
import android.widget.ImageView;

/**
 * Shows an installed app's icon, or the default app icon for a package that is not installed.
 */
public class AppIconLoader {
    public static void loadAppIcon(String packageName, ImageView imageView) {
        PackageManager packageManager = imageView.getContext().getPackageManager();
        try {
            imageView.setImageDrawable(packageManager.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught, and this still sets an image, so an
            // uninstalled package replaces whatever the view showed before.
            imageView.setImageDrawable(packageManager.getDefaultActivityIcon());
        }
    }
}
