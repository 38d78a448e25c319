package com.example.administrator.cleaner;

/**
 * Posted after a clean: the home screen shows its storage status again.
 */
public class StatusChangedEvent {
}
