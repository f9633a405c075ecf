/*
 * Checks the draw-over-other-apps permission and treats a null activity as not granted.
 */
package unnamed;

import android.app.Activity;
import android.provider.Settings;

public class PermissionHelper {

    /** 悬浮窗权限是否已授予。 */
    public static boolean isGranted(Activity activity) {
        return activity != null && Settings.canDrawOverlays(activity);
    }
}
