/*
 * Holds SDK state in static fields, several of them mirrored to LaunchStats storage under decoded
 * keys. isUpdateEnabled, isSdkEnabledFromStore and isChannelFixed read storage on every call.
 * getCachedString and loadUpdateEnabled load lazily and keep the value in memory. The sdkEnabled
 * field and its stored flag are written by separate methods and are not synced here, while
 * configured and autoRefresh live only in memory.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 统一管理 SDK 相关配置与状态。
 *
 *
 */
public class SdkSettings {

    public static boolean sdkEnabled;
    public static String cachedString;
    public static boolean configured;
    /**
     * Separate from updateEnabledKey, so isUpdateEnabled/saveUpdateFlag and
     * loadUpdateEnabled/setUpdateEnabled track two different stored flags.
     */
    public static final String updateKey = TextHelper.decode("");
    public static String cacheKey = TextHelper.decode("");
    /**
     * Permits a single storage read in getCachedString; after that, an empty value stays empty
     * until setCachedString is called.
     */
    public static boolean needsReload = true;
    public static boolean updateEnabled = false;
    public static boolean autoRefresh = true;
    public static String updateEnabledKey = TextHelper.decode("");
    public static String sdkEnabledKey = TextHelper.decode("");
    public static String activatedKey = TextHelper.decode("");
    public static boolean activated;
    public static String winningIdea;

    /**
     * 是否启用 SDK。
     */
    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    /**
     * 设置 SDK 是否启用。
     */
    public static void setSdkEnabled(boolean sdkEnabled) {
        SdkSettings.sdkEnabled = sdkEnabled;
    }

    /**
     * 保存 SDK 是否启用到持久化存储。
     */
    public static void saveSdkEnabled(boolean sdkEnabled) {
        LaunchStats.putBoolean(sdkEnabledKey, sdkEnabled);
    }

    /**
     * 获取缓存的配置字符串，首次读取时从持久化存储加载。
     */
    public static String getCachedString() {
        String result;
        // A non-empty cache returns at once; an empty one falls through to the one-time load.
        if (!TextUtils.isEmpty(cachedString)) {
            result = cachedString;
            return result;
        }

        if (needsReload) {
            cachedString = LaunchStats.getString(cacheKey, "");
            needsReload = false;
        }
        result = cachedString;
        return result;
    }

    /**
     * 缓存配置字符串。
     */
    public static void setCachedString(String s) {
        // Writes memory and storage together, so a non-empty s is returned directly by later
        // getCachedString calls.
        cachedString = s;
        LaunchStats.putString(cacheKey, s);
    }

    /**
     * 从持久化存储读取更新标志。
     */
    public static boolean isUpdateEnabled() {
        boolean result = LaunchStats.getBoolean(updateKey, false);
        return result;
    }

    /**
     * 保存更新标志。
     */
    public static void saveUpdateFlag(boolean flag) {
        LaunchStats.putBoolean(updateKey, flag);
    }

    /**
     * 读取更新开关，未开启时从持久化存储加载。
     */
    public static boolean loadUpdateEnabled() {
        // Only a false value is refreshed: once true, it stays true in memory without rereading,
        // while false rereads storage on every call.
        if (!updateEnabled) {
            updateEnabled = LaunchStats.getBoolean(updateEnabledKey, false);
        }
        boolean result = updateEnabled;
        return result;
    }

    /**
     * 设置更新开关。
     */
    public static void setUpdateEnabled(boolean enabled) {
        updateEnabled = enabled;
        LaunchStats.putBoolean(updateEnabledKey, enabled);
    }

    /**
     * 是否已完成配置。
     */
    public static boolean isConfigured() {
        boolean result = configured;
        return result;
    }

    /**
     * 配置参数。
     */
    public static void configure(boolean refresh) {
        // configured becomes true on the first call and is never reset here; autoRefresh keeps the
        // latest value passed.
        autoRefresh = refresh;
        configured = true;
    }

    /**
     * 是否自动刷新。
     */
    public static boolean isAutoRefresh() {
        boolean result = autoRefresh;
        return result;
    }

    /**
     * 不执行任何实际操作。
     */
    public static void reportDebugInfo(String label) {
    }

    /**
     * 从持久化中读取 SDK 是否启用标志。
     */
    public static boolean isSdkEnabledFromStore() {
        boolean result = LaunchStats.getBoolean(sdkEnabledKey, false);
        return result;
    }

    /**
     * 渠道是否已固定（已激活），从持久化存储读取。
     */
    public static boolean isChannelFixed() {
        // Reads storage on every call and overwrites the in-memory activated field, so
        // shouldActivate refreshes it as a side effect.
        activated = LaunchStats.getBoolean(activatedKey, false);
        return activated;
    }

    /**
     * 保存是否已激活。
     */
    public static void setActivated(boolean activated) {
        SdkSettings.activated = activated;
        LaunchStats.putBoolean(activatedKey, activated);
    }

    /**
     * 渠道未固定时需要激活。
     */
    public static boolean shouldActivate() {
        return !isChannelFixed();
    }

    public static void setWinningIdea(String winningIdea) {
        SdkSettings.winningIdea = winningIdea;
    }
}
