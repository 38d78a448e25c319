package com.example.administrator.cleaner;

/**
 * A configuration event that asks for nothing.
 */
public class ConfigNoopEvent {
}
