/*
 * A single-value enum; ALL is the only mode there is.
 */
package com.example.administrator.cleaner;

/**
 * Where a placement applies.
 */
public enum ViewMode {
    ALL
}
