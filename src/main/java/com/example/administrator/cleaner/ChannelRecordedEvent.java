package com.example.administrator.cleaner;

/**
 * Posted after the install channel was recorded.
 */
public class ChannelRecordedEvent {
}
