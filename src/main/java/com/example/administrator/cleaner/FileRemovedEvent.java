package com.example.administrator.cleaner;

/**
 * Posted after files were deleted from the file list.
 */
public class FileRemovedEvent {
}
