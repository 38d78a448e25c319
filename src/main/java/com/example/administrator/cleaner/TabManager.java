/*
 * One shared instance holds the clean screen's junk groups, keyed 1 to 4 in a SparseArray. The
 * array is built on first use and rebuilt on request, and the instance also checks whether the
 * saved last-clean time is at most two hours old.
 */
package com.example.administrator.cleaner;

import android.util.SparseArray;

/**
 * The four junk groups of the clean screen (1 apk, 2 cache, 3 residual files, 4 ad folders),
 * and whether the phone was cleaned within the last two hours.
 */
public class TabManager {
    /**
     * 2 * 60 * 60 * 1000 = 7200000 ms.
     */
    private static final long COOLDOWN_MILLIS = 2 * 60 * 60 * 1000;
    private static final TabManager instance = new TabManager();
    private SparseArray<JunkGroup> groups;

    public static TabManager getInstance() {
        return instance;
    }

    public SparseArray<JunkGroup> getTabItems(boolean reset) {
        // reset swaps in a new array of empty groups; callers still holding the old array keep the
        // old groups.
        if (reset || groups == null) {
            groups = new SparseArray<>();
            for (int type = 1; type <= 4; type++) {
                groups.put(type, new JunkGroup());
            }
        }
        return groups;
    }

    public boolean isWithinCooldown() {
        // With no saved time this reads 0, the difference is the whole epoch time, and the check
        // is false.
        long cleaned = PreferencesManager.getInstance().getLong("last_f_clanasdfadfTime", 0L);
        return System.currentTimeMillis() - cleaned <= COOLDOWN_MILLIS;
    }
}
