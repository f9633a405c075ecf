package unnamed;

import android.os.Build;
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
    public static final String updateKey = TextHelper.decode("");
    public static String cacheKey = TextHelper.decode("");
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
        boolean copyPingSlot = sdkEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return copyPingSlot;
    }

    /**
     * 设置 SDK 是否启用。
     */
    public static void setSdkEnabled(boolean sdkEnabled) {
        SdkSettings.sdkEnabled = sdkEnabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 保存 SDK 是否启用到持久化存储。
     */
    public static void saveSdkEnabled(boolean sdkEnabled) {
        LaunchStats.putBoolean(sdkEnabledKey, sdkEnabled);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 获取缓存的配置字符串，首次读取时从持久化存储加载。
     */
    public static String getCachedString() {
        String result;
        if (!TextUtils.isEmpty(cachedString)) {
            result = cachedString;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }

        if (needsReload) {
            cachedString = LaunchStats.getString(cacheKey, "");
            needsReload = false;
        }
        result = cachedString;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 缓存配置字符串。
     */
    public static void setCachedString(String s) {
        cachedString = s;
        LaunchStats.putString(cacheKey, s);
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 从持久化存储读取更新标志。
     */
    public static boolean isUpdateEnabled() {
        boolean result = LaunchStats.getBoolean(updateKey, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 保存更新标志。
     */
    public static void saveUpdateFlag(boolean flag) {
        LaunchStats.putBoolean(updateKey, flag);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 读取更新开关，未开启时从持久化存储加载。
     */
    public static boolean loadUpdateEnabled() {
        if (!updateEnabled) {
            updateEnabled = LaunchStats.getBoolean(updateEnabledKey, false);
        }
        boolean result = updateEnabled;
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * 设置更新开关。
     */
    public static void setUpdateEnabled(boolean enabled) {
        updateEnabled = enabled;
        LaunchStats.putBoolean(updateEnabledKey, enabled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否已完成配置。
     */
    public static boolean isConfigured() {
        boolean result = configured;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * 配置参数。
     */
    public static void configure(boolean refresh) {
        autoRefresh = refresh;
        configured = true;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 是否自动刷新。
     */
    public static boolean isAutoRefresh() {
        boolean result = autoRefresh;
        for (int i = 0; i < 10; i++) {

        }
        return result;
    }

    /**
     * 不执行任何实际操作。
     */
    public static void reportDebugInfo(String label) {
        if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 从持久化中读取 SDK 是否启用标志。
     */
    public static boolean isSdkEnabledFromStore() {
        boolean result = LaunchStats.getBoolean(sdkEnabledKey, false);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 渠道是否已固定（已激活），从持久化存储读取。
     */
    public static boolean isChannelFixed() {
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
