/*
 * Adds to ValueHolder an ordered child list that starts empty and grows through addChild.
 * getChildren returns the live list, not a copy.
 */
package com.example.administrator.cleaner;

import java.util.ArrayList;
import java.util.List;

/**
 * A selectable value with the children merged into it.
 */
public class GroupedItem<V, C> extends ValueHolder<V> {
    private final List<C> children = new ArrayList<>();

    public List<C> getChildren() {
        return children;
    }

    public void addChild(C child) {
        children.add(child);
    }
}
