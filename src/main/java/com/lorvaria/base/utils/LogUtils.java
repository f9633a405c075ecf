/*
 * Thin static wrapper that writes debug-level messages to Android's Log under the given tag.
 */
package com.lorvaria.base.utils;

import android.util.Log;

public class LogUtils {

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
