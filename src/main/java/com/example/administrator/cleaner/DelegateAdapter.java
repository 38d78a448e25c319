/*
 * A BaseAdapter that hands each item's layout and binding to ItemViewDelegates held by a
 * DelegateManager. getView asks the manager for the item's delegate and inflates its layout only
 * when no recycled row is given. It wraps the row in a ViewHolder stored as the view's tag, then
 * calls convert, which forwards to the manager. View type count and type come from the manager
 * once any delegate is added; before that, BaseAdapter's single-type defaults apply.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 对Delegate的包装
 */
public class DelegateAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;

    protected DelegateManager delegateManager;

    public DelegateAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new DelegateManager<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if(hasDelegates()) {
            return delegateManager.getItemViewType(items.get(position), position);
        }

        return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the view-type methods, getView always goes through the manager, whether or not
        // any delegate is registered.
        ItemViewDelegate<T> itemViewDelegate = delegateManager.getItemViewDelegate(items.get(position), position);
        int layoutId = itemViewDelegate.getItemViewLayoutId();

        ViewHolder viewHolder;
        if(convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(context, itemView, parent, position);
            // One-time setup hook, such as attaching listeners; it runs only when a new row is
            // inflated, never when a row is reused.
            onViewHolderCreated(viewHolder, viewHolder.getItemView());
        } else {
            // The ViewHolder constructor tagged the row, so a recycled row yields its holder; only
            // the position is refreshed, since the list recycles rows by view type and the layout
            // already matches.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.position = position;
        }
        convert(viewHolder, getItem(position), position);
        return viewHolder.getItemView();
    }

    public void onViewHolderCreated(ViewHolder viewHolder, View itemView){

    }

    protected void convert(ViewHolder viewHolder, T item, int position) {
        delegateManager.convert(viewHolder, item, position);
    }

    @Override
    public int getViewTypeCount() {
        if(hasDelegates()) {
            return delegateManager.getItemViewDelegateCount();
        }
        return super.getViewTypeCount();
    }

    public DelegateAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    private boolean hasDelegates() {
        return delegateManager.getItemViewDelegateCount() > 0;
    }
}
