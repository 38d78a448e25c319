/*
 * Abstraction for reading the current time as a long value.
 */
package com.example.administrator.cleaner;

public interface TimeSource {

    long currentTime();

}
