/*
 * Wraps the inflated activity_boost layout and looks up its child views once, so callers reach
 * them as fields instead of repeating findViewById. The nested head bar gets its own
 * HeadBarBinding. The constructor is private, so inflate is the only way to create one.
 */
package com.example.administrator.cleaner;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.administrator.cleaner.view.SimpleCircularProgressBar;
import com.memory.cleaner.master.R;

/**
 * View binding for the boost layout.
 */
public final class BoostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final HeadBarBinding headBar;
    @NonNull
    public final ImageView boostIcon;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SimpleCircularProgressBar progressView;
    @NonNull
    public final View radarView;

    private BoostBinding(@NonNull LinearLayout root) {
        this.root = root;
        // The head_bar view is passed to HeadBarBinding, which binds the views inside it.
        headBar = HeadBarBinding.bind(root.findViewById(R.id.head_bar));
        // The NonNull fields hold only if activity_boost contains every one of these ids, because
        // findViewById gives null for an id it cannot find.
        boostIcon = root.findViewById(R.id.boost_icon);
        percentText = root.findViewById(R.id.percent_text);
        messageText = root.findViewById(R.id.message_text);
        statusText = root.findViewById(R.id.status_text);
        progressView = root.findViewById(R.id.progress_view);
        radarView = root.findViewById(R.id.radar_view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BoostBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching. The cast needs the layout's root element to be
        // a LinearLayout, otherwise a ClassCastException follows.
        return new BoostBinding((LinearLayout) inflater.inflate(R.layout.activity_boost, null, false));
    }
}
