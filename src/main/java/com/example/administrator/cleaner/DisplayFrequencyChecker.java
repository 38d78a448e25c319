package com.example.administrator.cleaner;

/**
 * 展示频率检查器
 */
public class DisplayFrequencyChecker {

    /**
     * 检查是否可以展示
     *
     * @return 可以展示返回true，否则返回false
     */
    public static boolean canShow() {
        // 频率限制检查
        boolean passesFrequencyCheck = AdFrequencyController.getInstance().passesFrequencyLimit(CoreManager.getInstance().getRecord(4).enabled,
                CoreManager.getInstance().getRecord(4).hours, 4);

        if (!passesFrequencyCheck) {
            return false;
        }

        boolean switchOn = PrefsHelper.getBoolean(CoreManager.getInstance().getContext(), "adfadsf1", true);
        // 开关是否开启
        if (!switchOn) {
            return false;
        }

        int minimumInterval = CoreManager.getInstance().getRecord(4).intervalMinutes;

        long lastShowTime = PrefsHelper.getLong(CoreManager.getInstance().getContext(), "afsfssdfFFFF", 0L);
        long timeSinceLastShow = System.currentTimeMillis() - lastShowTime;
        long requiredInterval = minimumInterval * 60000L;
        // 最小展示间隔检查
        if (timeSinceLastShow < requiredInterval) {
            return false;
        }

        int displayCount = PrefsHelper.getInt(CoreManager.getInstance().getContext(), "Sadacv65DFazz", 0);
        int displayLimit = CoreManager.getInstance().getRecord(4).maxCount;
        // 展示次数上限检查，-1 表示不限
        if (displayLimit != -1 && displayCount >= displayLimit) {
            return false;
        }

        return true;
    }
}
