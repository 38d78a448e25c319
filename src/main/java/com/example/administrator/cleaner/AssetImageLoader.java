/*
 * Decodes an asset into a bitmap and sets it on the view, and try-with-resources closes the
 * stream.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image that ships in the app's assets.
 */
public class AssetImageLoader {
    public static void loadAssetInto(Context context, String assetName, ImageView imageView) {
        try (InputStream in = context.getAssets().open(assetName)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            // A missing or unreadable asset clears the view instead of leaving an old image. Data
            // that does not decode also gives a null bitmap.
            imageView.setImageDrawable(null);
        }
    }
}
