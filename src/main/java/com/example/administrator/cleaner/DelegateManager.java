/*
 * A delegate's index in the list is the view type number handed to the adapter. Delegates
 * therefore need to be added before rows are bound, and their order must stay the same.
 */
package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * The row kinds of a DelegateAdapter, in the order they were added; the first that takes an item
 * shows it.
 */
public class DelegateManager<T> {
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public void addDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            // Earlier delegates win when several accept an item. A catch-all added first would
            // hide every later one.
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // An item that no delegate accepts fails with an exception instead of getting a wrong
        // layout.
        throw new IllegalArgumentException("No row kind for the item at " + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(T item, int position) {
        return delegates.get(getItemViewType(item, position));
    }

    public void convert(ViewHolder holder, T item, int position) {
        // Looks the delegate up again from the item, so binding uses the kind that chose the
        // layout only as long as isForViewType answers the same both times.
        getItemViewDelegate(item, position).convert(holder, item, position);
    }
}
