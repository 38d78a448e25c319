package com.example.administrator.cleaner;

/**
 * Asks the referrer tracker to check the install channel again.
 */
public class ReferrerCheckEvent {
}
