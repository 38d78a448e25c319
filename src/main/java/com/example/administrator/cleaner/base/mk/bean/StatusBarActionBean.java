/*
 * Plain mutable holder with public fields and no checks; callers fill in and read the three values
 * directly.
 */
package com.example.administrator.cleaner.base.mk.bean;

/**
 * One slot of the battery status: its id and the remaining hours and minutes it estimates.
 */
public class StatusBarActionBean {
    public int id;
    public int firstValue;
    public int secondValue;
}
