package com.example.administrator.cleaner;

/**
 * Asks the remote configuration to fetch again at once.
 */
public class ConfigReloadEvent {
}
