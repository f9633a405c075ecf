/*
 * Remembers in the boolean preferences whether each permission was requested. shouldRequest stays
 * true for a permission until markRequested is called for it.
 */
package unnamed;

/**
 * 每项权限只申请一次。
 */
public class PermissionChecker {

    public static boolean shouldRequest(String permission) {
        return !LaunchStats.getBoolean("permission_requested_" + permission, false);
    }

    public static void markRequested(String permission) {
        LaunchStats.putBoolean("permission_requested_" + permission, true);
    }
}
