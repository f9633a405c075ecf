/*
 * Reads the battery state from the sticky ACTION_BATTERY_CHANGED broadcast and turns it into a
 * whole percentage. Passing a null receiver returns the current sticky intent without registering
 * anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryHelper {

    /** 粘性的电量广播，可能为 null。 */
    public static Intent batteryStatus(Context context) {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** 电量百分比，未知时为 0。 */
    public static int batteryPercent(Intent status) {
        if (status == null) {
            return 0;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 on scale 50 gives 45*100/50 = 90. Integer division truncates, and
        // a zero or negative scale gives 0 instead of dividing by zero.
        return scale > 0 ? level * 100 / scale : 0;
    }
}
