/*
 * Binds the head bar layout: bind looks up six child views under a LinearLayout root and wraps
 * them in an immutable holder, so callers reach them through typed fields instead of repeated
 * lookups. A missing view fails at bind time rather than later at use.
 */
package com.example.administrator.cleaner;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.memory.cleaner.master.R;

public final class HeadBarBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView ivHeadLeft;

    @NonNull
    public final ImageView ivHeadRight;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llHeadLeft;

    @NonNull
    public final LinearLayout llHeadRight;

    @NonNull
    public final TextView tvHeadTitle;

    /**
     * Private so instances come only from bind, which guarantees no argument is null.
     */
    private HeadBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHeadLeft,
                           @NonNull ImageView ivHeadRight, @NonNull LinearLayout llHead,
                           @NonNull LinearLayout llHeadLeft, @NonNull LinearLayout llHeadRight,
                           @NonNull TextView tvHeadTitle) {
        this.root = rootView;
        this.ivHeadLeft = ivHeadLeft;
        this.ivHeadRight = ivHeadRight;
        this.llHead = llHead;
        this.llHeadLeft = llHeadLeft;
        this.llHeadRight = llHeadRight;
        this.tvHeadTitle = tvHeadTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeadBarBinding bind(@NonNull View rootView) {
        // Name of the first view that could not be found
        String missingName;
        // Labeled block: each failed lookup breaks out to the throw, while the success path
        // returns from inside.
        missingId: {
            // Updated before each lookup so that, on a break, it holds the first view not found.
            missingName = "ivHeadLeft";
            ImageView ivHeadLeft = rootView.findViewById(R.id.iv_head_left);
            if (ivHeadLeft == null) {
                break missingId;
            }

            missingName = "ivHeadRight";
            ImageView ivHeadRight = rootView.findViewById(R.id.iv_head_right);
            if (ivHeadRight == null) {
                break missingId;
            }

            missingName = "llHead";
            LinearLayout llHead = rootView.findViewById(R.id.ll_head);
            if (llHead == null) {
                break missingId;
            }

            missingName = "llHeadLeft";
            LinearLayout llHeadLeft = rootView.findViewById(R.id.ll_head_left);
            if (llHeadLeft == null) {
                break missingId;
            }

            missingName = "llHeadRight";
            LinearLayout llHeadRight = rootView.findViewById(R.id.ll_head_right);
            if (llHeadRight == null) {
                break missingId;
            }

            missingName = "tvHeadTitle";
            TextView tvHeadTitle = rootView.findViewById(R.id.tv_head_title);
            if (tvHeadTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here even when all views
            // exist.
            return new HeadBarBinding((LinearLayout) rootView, ivHeadLeft, ivHeadRight, llHead,
                    llHeadLeft, llHeadRight, tvHeadTitle);
        }
        // Example: with iv_head_right absent the message ends with ivHeadRight, the field name and
        // not the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

}
