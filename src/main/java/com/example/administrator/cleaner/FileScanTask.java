package com.example.administrator.cleaner;

import android.content.Context;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.List;

/**
 * Tries each path from the config in turn until one loads, and reports a single error once every
 * path has failed or the list is empty.
 */
public abstract class FileScanTask {
    // 基础请求配置
    private final AdLayoutProvider config;
    // 依次尝试的条目列表
    private final List<String> paths;
    // 索引
    private int index = -1;
    // 上下文
    private final Context context;
    // 回调
    protected AdLoadListener<FileScanTask> callback;
    private final int hashKey;
    private AdHolder result;
    private long startTime;

    public FileScanTask(Context paramContext, AdLayoutProvider paramAdLoadListener2, AdLoadListener<FileScanTask> paramAdLoadListener) {
        // Taken once at construction, so the key stays fixed for the task's lifetime.
        hashKey = hashCode();
        config = paramAdLoadListener2;
        paths = paramAdLoadListener2.getPlacementIds();
        context = paramContext;
        callback = paramAdLoadListener;
    }

    private AdLoader2 createNextRequest() {
        // index starts at -1, so the first pre-increment picks element 0; it only moves forward
        // and never resets.
        if (!CollectionUtils.isEmpty(paths) && ++index < paths.size()) {
            String str = paths.get(index);
            return AdLoader2.create(context, str, config.getAdUnitId(str), config);
        }
        return null;
    }

    private void loadNext() {
        AdLoader2 request = createNextRequest();
        if (request == null) {
            if (callback != null) {
                // The error carries an empty message, whether the paths ran out or the list was
                // empty.
                callback.onAdError(new LoadException(""));
            }
            return;
        }
        request.loadAd(new EmptyListener<AdHolder>() {
            @Override
            public void onAdError(LoadException paramAnonymousLoadException) {
                // A failed path moves on to the next one, so failures chain until a load succeeds
                // or the paths run out.
                loadNext();
            }

            @Override
            public void onAdLoaded(AdHolder paramAnonymousAdResult) {
                // startTime and result are set only on success, so before that they stay 0 and
                // null.
                startTime = System.currentTimeMillis();
                result = paramAnonymousAdResult;
                if (callback != null) {
                    callback.onAdLoaded(FileScanTask.this);
                }
            }
        });
    }

    public final void start() {
        // Loading always begins from a posted runnable, never inline in start().
        UiHandler.postDelayed(0L, new Runnable() {
            @Override
            public void run() {
                loadNext();
            }
        });
    }

    public long getStartTime() {
        return startTime;
    }

    public int getHashKey() {
        return hashKey;
    }

    public AdHolder getResult() {
        return result;
    }
}
