/*
 * A final id plus six public, changeable mode fields, one each for screen, CPU, Bluetooth, GPS,
 * radio and Wi-Fi.
 */
package com.example.administrator.cleaner;

/**
 * How one usage scenario counts each part in a power estimate.
 */
public class PowerConfig {

    /**
     * Names the scenario; final, unlike the mode fields, which callers may reassign.
     */
    public final int id;
    /**
     * These defaults never survive, because the only constructor assigns every field.
     */
    public int screenMode = 0, cpuMode = 2, bluetoothMode = 1, gpsMode = 1, radioMode = 3, wifiMode = 2;

    public PowerConfig(int id, int screenMode, int cpuMode, int bluetoothMode, int gpsMode, int radioMode, int wifiMode) {
        this.id = id;
        this.screenMode = screenMode;
        this.cpuMode = cpuMode;
        this.bluetoothMode = bluetoothMode;
        this.gpsMode = gpsMode;
        this.radioMode = radioMode;
        this.wifiMode = wifiMode;
    }

}
