package com.example.administrator.cleaner;

/**
 * Accessor-only contract that defines no defaults or mutation.
 */
public interface FileInfoSource
{
  PlacementOptions getTarget();
  
  boolean isEnabled();
  
  long getOffset();
  
  long getSize();
  
  boolean isHidden();
  
  RandomClassConfig getItem(int paramInt);
  
  boolean isReady();
  
  boolean isValid();
  
  long getTimestamp();
}
