/*
 * Wraps one object reference, set at construction and kept private.
 */
package com.example.administrator.cleaner;

public class ObjectHolder {
    private Object target;
    public ObjectHolder(Object object){
        this.target = object;
    }
}
