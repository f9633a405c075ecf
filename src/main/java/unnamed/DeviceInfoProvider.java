/*
 * Static accessors for device facts from Build, the display metrics and Settings.Secure.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

public class DeviceInfoProvider {

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 屏幕像素：宽x高。 */
    public static String getScreenInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the current display metrics, so the order follows orientation. For example,
        // 1080x2400 in portrait becomes 2400x1080 in landscape.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public static String getHardwareId(Context context) {
        // Returns ANDROID_ID. On recent Android versions it differs per app signing key and per
        // user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
