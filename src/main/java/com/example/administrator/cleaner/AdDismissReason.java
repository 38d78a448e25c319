package com.example.administrator.cleaner;

/**
 * Why an out-of-app ad was dismissed, as the ad callback receives it.
 */
public class AdDismissReason {
}
