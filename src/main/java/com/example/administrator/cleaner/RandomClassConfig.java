/*
 * Plain mutable holder; intervalMinutes is an Integer, so unlike the other fields it can be null.
 */
package com.example.administrator.cleaner;

/**
 * The show rules of one out-of-app screen type: whether it may show, the hours after the first
 * start before it may, how many times (-1 for no cap) and the minutes between two shows.
 */
public class RandomClassConfig {
    public boolean enabled;
    public int hours;
    public int maxCount;
    public Integer intervalMinutes;
}
