package com.example.administrator.cleaner;

/**
 * Posted when the user leaves the app from the privacy dialog.
 */
public class ExitEvent {
}
