package com.example.administrator.cleaner;

/**
 * Asks the remote configuration to refresh, within its limits.
 */
public class ServiceEvent {
}
