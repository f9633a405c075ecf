/*
 * Stores boolean and string values by key, passing the application from Utils.getApp() to SpUtils
 * so callers need no Context.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

/**
 * 启动相关的持久化存储，交给 {@link SpUtils} 以应用上下文保存。
 */
public class LaunchStats {

    /**
     * Reads only the boolean preferences file, so a string saved under the same key is not seen.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getBoolean(Utils.getApp(), key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(Utils.getApp(), key, value);
    }

    public static String getString(String key, String defValue) {
        return SpUtils.getString(Utils.getApp(), key, defValue);
    }

    public static void putString(String key, String value) {
        SpUtils.putString(Utils.getApp(), key, value);
    }
}
