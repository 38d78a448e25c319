/*
 * A RelativeLayout that serves as the ad container and owns one AdLoaderManager. init creates the
 * manager with this view as its container, load forwards to the manager, and destroy tears the
 * manager down and empties the view. load has no effect until init has been called, and none after
 * destroy.
 */
package com.example.administrator.cleaner.ad.lib.internal.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.example.administrator.cleaner.InterstitialAdListener2;
import com.example.administrator.cleaner.AdLayoutProvider;
import com.example.administrator.cleaner.ad.lib.core.manager.general.AdLoaderManager;

public class AdIntView extends RelativeLayout {

    private AdLoaderManager manager;
    /**
     * Set by destroy and checked in load; nothing resets it.
     */
    private boolean destroyed;

    public AdIntView(@Nullable Context context) {
        super(context);
    }

    public void destroy() {
        this.destroyed = true;
        if (manager != null) {
            manager.destroy();
        }
        // Errors while clearing the view are swallowed; by this point the manager has already been
        // destroyed.
        try {
            this.removeAllViews();
            this.setVisibility(GONE);
        } catch (Exception ex) {
        }
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public AdIntView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdIntView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(@Nullable Context context, @Nullable AdLayoutProvider placementConfig, InterstitialAdListener2 listener) {
        // Only the first call builds a manager; later calls keep the original config and listener.
        if (manager == null) {
            manager = new AdLoaderManager(context, this, placementConfig, listener);
        }
    }

    public void load(boolean reset) {
        if (isDestroyed()) {
            return;
        }

        if (manager != null) {
            manager.load(reset);
        }
    }
}
