/*
 * Keeps a static foreground flag, and isForeground refreshes that flag through check on every call
 * before returning it.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

import android.content.Context;

/**
 * 应用是否在前台。
 */
public class ForegroundChecker {
    public static boolean foreground;

    public static boolean isForeground(Context context) {
        check();
        return foreground;
    }

    /** 刷新前台状态。 */
    public static void check() {
        foreground = AppUtils.isAppForeground();
    }
}
