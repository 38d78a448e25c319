/*
 * Reads an int setting as a switch: any value above zero turns the ad on, while zero and negatives
 * leave it off.
 */
package com.example.administrator.cleaner;

/**
 * Whether an ad setting of the remote configuration turns its ad on.
 */
public class AdStateChecker {
    public static boolean isAdEnabled(int setting) {
        // For example, 1 and 5 enable the ad; 0 and -1 do not.
        return setting > 0;
    }
}
