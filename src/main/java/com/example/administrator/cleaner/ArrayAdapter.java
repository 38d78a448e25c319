/*
 * Lets a pool allocate and size arrays without knowing their element type.
 */
package com.example.administrator.cleaner;

/**
 * How an array pool makes and measures the arrays of one element type.
 */
interface ArrayAdapter<T> {
    int getArrayLength(T array);

    T newArray(int length);

    String getTag();

    int getElementSizeInBytes();
}
