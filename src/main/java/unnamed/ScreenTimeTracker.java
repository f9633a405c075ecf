/*
 * Receiver that stores the wall-clock time of each screen-off broadcast in a static field, which
 * lastOffTime reads.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 记录最近一次熄屏的时间。
 */
public class ScreenTimeTracker extends BroadcastReceiver {
    public static long lastOff;

    /** 最近一次熄屏时间，未熄屏过为 0。 */
    public static long lastOffTime() {
        return lastOff;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so the stored time changes only on screen-off.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            lastOff = System.currentTimeMillis();
        }
    }
}
