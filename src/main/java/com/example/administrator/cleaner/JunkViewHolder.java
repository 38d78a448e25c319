/*
 * Binds one junk list row by view id: setText and setImageResource go through getView, which looks
 * each child up with findViewById only the first time and then serves it from a per-holder cache,
 * so rebinding a recycled row skips the view tree search.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A junk list row that keeps the views it has looked up.
 */
public class JunkViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    private JunkViewHolder(View itemView) {
        super(itemView);
    }

    public static JunkViewHolder create(Context context, View itemView) {
        return new JunkViewHolder(itemView);
    }

    public <T extends View> T getView(Class<T> viewClass, int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Class.cast throws ClassCastException when the id names a view of another type, for
        // example asking for ImageView.class with the id of a TextView.
        return viewClass.cast(view);
    }

    public void setText(int viewId, String text) {
        getView(TextView.class, viewId).setText(text);
    }

    public void setImageResource(int viewId, int resId) {
        getView(ImageView.class, viewId).setImageResource(resId);
    }
}
