/*
 * Wraps SharedPreferences with one file per value type, named "sp_" plus the type, so getBoolean
 * and getString with the same key read separate entries. Each write uses apply, which updates the
 * in-memory copy at once and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，每种类型单独一个文件，同名的键互不覆盖。
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context, String type) {
        // Going through the application context keeps the preferences from holding on to an
        // Activity passed by a caller. MODE_PRIVATE limits the files to this app.
        return context.getApplicationContext().getSharedPreferences("sp_" + type, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context, "boolean").getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply reports no failure, but a read straight afterwards already sees the new value from
        // memory.
        prefs(context, "boolean").edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context, "long").getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context, "long").edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context, "int").getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context, "int").edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context, "string").getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context, "string").edit().putString(key, value).apply();
    }
}
