/*
 * Mutable holder for one value and a selection flag that starts false. The value stays null until
 * setValue is called.
 */
package com.example.administrator.cleaner;

public class ValueHolder<T> {
    T value;
    private boolean selected = false;

    public void setValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return this.value;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
