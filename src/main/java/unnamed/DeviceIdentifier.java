/*
 * Returns a random UUID that is created on first use and stored in preferences.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：首次生成的 UUID，之后保持不变。
 */
public class DeviceIdentifier {
    public static final String KEY = "device_identifier";

    public static String getId(Context context) {
        String id = SpUtils.getString(context, KEY, null);
        // A missing or empty stored value makes a new UUID and saves it. The id changes only if
        // that stored value is removed.
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SpUtils.putString(context, KEY, id);
        }
        return id;
    }
}
