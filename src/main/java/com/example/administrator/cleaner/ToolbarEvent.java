package com.example.administrator.cleaner;

/**
 * Posted after the remote configuration changed.
 */
public class ToolbarEvent {
}
