/*
 * Holds the items together with a statistics object of type S. List changes made here lock the
 * list, but statistics is read and written with no locking.
 */
package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of selectable items with statistics about them. The list is also the lock that its
 * users hold while they change it.
 */
public class ItemCollection<S, V> {
    protected final List<ValueHolder<V>> items = new ArrayList<>();
    private S statistics;

    /**
     * Returns the live list. Callers iterating it must hold synchronized(items) themselves, or a
     * concurrent add can cause a ConcurrentModificationException.
     */
    public List<ValueHolder<V>> getItems() {
        return items;
    }

    public void addItem(ValueHolder<V> item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public void addItemAt(ValueHolder<V> item, int index) {
        synchronized (items) {
            // An index past the end is clamped: addItemAt(x, 99) on a three-item list inserts at
            // 3. A negative index still throws.
            items.add(Math.min(index, items.size()), item);
        }
    }

    public S getStatistics() {
        return statistics;
    }

    public void setStatistics(S statistics) {
        this.statistics = statistics;
    }

    /**
     * Selects or clears every item.
     */
    public void setChecked(boolean checked) {
        synchronized (items) {
            for (ValueHolder<V> item : items) {
                item.setSelected(checked);
            }
        }
    }

    /**
     * Starts the collection empty.
     */
    public void init() {
        synchronized (items) {
            items.clear();
        }
    }
}
