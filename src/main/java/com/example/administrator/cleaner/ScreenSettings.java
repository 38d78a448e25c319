/*
 * A read-only view: getRecord returns the RandomClassConfig of one screen type, and the other
 * getters return global switches, delays and the start time.
 */
package com.example.administrator.cleaner;

/**
 * The settings of the out-of-app screens that CoreManager reads.
 */
public interface ScreenSettings
{
  PlacementOptions getRule();
  
  boolean isPaused();
  
  long getWindowDelay();
  
  long getInterval();
  
  boolean isRemoteEnabled();
  
  RandomClassConfig getRecord(int type);
  
  boolean isConfigured();
  
  boolean isFullWindow();
  
  long getStartTime();
}
