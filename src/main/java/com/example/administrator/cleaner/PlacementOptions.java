/*
 * Holds an id, a ViewMode scope and a timestamp for a placement; isExpired and isLoaded both
 * return false whatever the fields hold.
 */
package com.example.administrator.cleaner;

public class PlacementOptions {
    /**
     * The ALL default is overwritten by the constructor, even when it is passed null.
     */
    private ViewMode scope = ViewMode.ALL;
    public int id;
    public long timestamp;
    public PlacementOptions(int id, ViewMode scope, long timestamp) {
        this.id = id;
        this.scope = scope;
        this.timestamp = timestamp;
    }

    public ViewMode getScope() {
        return scope;
    }


    public int getId() {
        return id;
    }

    public boolean isExpired() {
        return false;
    }

    public boolean isLoaded() {
        return false;
    }

}
