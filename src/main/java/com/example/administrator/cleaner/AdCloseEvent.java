/*
 * Plain data passed when an ad closes, with public mutable fields and no logic.
 */
package com.example.administrator.cleaner;

/**
 * An ad was closed: the head icon to show, and whether the home screen stays open.
 */
public class AdCloseEvent {
    public int iconRes;
    public boolean keepOpen;
}
