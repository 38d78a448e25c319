/*
 * Carries one battery reading. Only percent is final; mode and threshold, which starts at 50, are
 * public and any holder can change them.
 */
package com.example.administrator.cleaner;

/**
 * A new battery reading: its level in percent and how the phone is plugged in (0 unplugged).
 */
public class BatteryEvent {
    private final int percent;
    /**
     * The level below which battery saving starts.
     */
    public int threshold = 50;
    public int mode;

    public BatteryEvent(int percent, int mode) {
        this.percent = percent;
        this.mode = mode;
    }

    public int getPercent() {
        return percent;
    }
}
