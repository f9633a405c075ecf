/*
 * Static checks around charging ads. They report whether power is plugged in, the resource switch,
 * whether SdkSettings allows updates, and the stored charge start time. The no-argument overloads
 * use the utility library's Application, so Utils.init must run before them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.blankj.utilcode.util.Utils;
import com.coinandroid.server.ctsdelusi.R;

public class ChargingChecker {

    public static boolean isCharging(Context context) {
        Intent status = BatteryHelper.batteryStatus(context);
        // EXTRA_PLUGGED is 0 on battery and a non-zero plug type when a charger is connected. A
        // missing broadcast counts as not charging.
        return status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    public static boolean isCharging() {
        return isCharging(Utils.getApp());
    }

    /** 充电广告开关（配置）。 */
    public static boolean isChargeAdEnabled() {
        return Utils.getApp().getResources().getBoolean(R.bool.charge_ad_enabled);
    }

    /** 用户已同意协议。 */
    public static boolean isChargeAdAllowed() {
        return SdkSettings.isUpdateEnabled();
    }

    /** 本次充电的开始时间。 */
    public static long getChargeStartTime() {
        // Returns 0 when nothing is stored, which callers should treat as "no start time
        // recorded".
        return SpUtils.getLong(Utils.getApp(), TextHelper.decode(""), 0L);
    }
}
