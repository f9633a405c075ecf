/*
 * Helpers about the running app. They return the persistent device id, a JSON object with the
 * package name, version name and version code, and a suffix built from the version code.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;

public class ApplicationUtils {

    public static String getDeviceId(Context context) {
        return DeviceIdentifier.getId(context);
    }

    public static JSONObject getAppInfo(Application application) {
        JSONObject info = new JSONObject();
        info.put("packageName", application.getPackageName());
        info.put("versionName", AppUtils.getAppVersionName());
        info.put("versionCode", AppUtils.getAppVersionCode());
        return info;
    }

    /** 客户端 ID 的后缀：版本号。 */
    public static String getAppSuffix(Context context) {
        // The version code is looked up for the context's package name. For example, version code
        // 42 gives "_42".
        return "_" + AppUtils.getAppVersionCode(context.getPackageName());
    }
}
