package com.example.administrator.cleaner.ad.lib.internal.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.administrator.cleaner.AdLayoutProvider;
import com.example.administrator.cleaner.AdCacheManager;
import com.example.administrator.cleaner.EmptyListener;
import com.google.android.gms.common.util.CollectionUtils;

public class AdLoadHelper {
    /**
     * Returns -1 without loading when context or params are null or CollectionUtils.isEmpty rejects the placement
     * list. Otherwise it returns AdCacheManager's result.
     */
    public static int tryLoad(@NonNull Context context, AdLayoutProvider params, EmptyListener listener) {
        if (context == null || params == null) {
            return -1;
        }
        if (CollectionUtils.isEmpty(params.getPlacementIds())) {
            return -1;
        }
        return AdCacheManager.getInstance().load(context, params, listener);
    }
}
