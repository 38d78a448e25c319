/*
 * isForViewType picks the delegate for an item, getItemViewLayoutId gives the layout to inflate,
 * and convert binds the item into the holder.
 */
package com.example.administrator.cleaner;

/**
 * One kind of row of a DelegateAdapter: its layout, which items it shows, and how.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);
}
