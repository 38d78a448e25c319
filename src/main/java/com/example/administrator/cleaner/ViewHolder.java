/*
 * Holds the views of one list row. The constructor stores the holder as the row view's tag so an
 * adapter can recover it from a recycled view. findView caches each child lookup by id in a
 * SparseArray, so findViewById runs once per found id. setText and setImageDrawable return the
 * holder for chaining.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 */
public class ViewHolder {

    private View itemView;
    private SparseArray<View> views;
    protected int position;

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        this.itemView = itemView;
        this.views = new SparseArray<>();
        this.position = position;
        // This tag is what DelegateAdapter reads back from convertView on reuse.
        this.itemView.setTag(this);
    }

    /**
     * The class argument only fixes T; the cast is unchecked, so a wrong type fails with
     * ClassCastException where the caller assigns the result.
     */
    public <T extends View> T findView(Class<T> viewClass, int viewId) {
        View view = views.get(viewId);
        if(view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which get treats as absent, so that lookup repeats on
            // every call.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if(view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, String string) {
        // If the id is not in this row, findView returns null and setText throws a
        // NullPointerException.
        TextView textView =  findView(viewId);
        textView.setText(string);
        return this;
    }

    public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView imageView =  findView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }
}
