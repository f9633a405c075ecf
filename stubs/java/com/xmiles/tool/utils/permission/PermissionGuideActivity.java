// Stand-in for the maker's tool SDK (not served by any registry): instead of a guide screen it
// checks the permissions and answers the callback at once.
package com.xmiles.tool.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionGuideActivity {

    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> granted, List<String> denied);
    }

    public static void start(Activity activity, String tips, PermissionCallback callback, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            boolean ok = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        callback.onResult(denied.isEmpty(), granted, denied);
    }
}
