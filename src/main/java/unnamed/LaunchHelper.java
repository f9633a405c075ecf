/*
 * Registers a ChargeReceiver and a ScreenTimeTracker once per process. The ChargeReceiver listens
 * for battery changes and for power connect and disconnect, and the ScreenTimeTracker listens for
 * screen-off.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorvaria.cleaner.charge.receiver.ChargeReceiver;

/**
 * 同意协议后启动：在应用上下文上注册充电广告和熄屏记录，只注册一次。
 */
public class LaunchHelper {
    public static boolean started;

    public static void start(Activity activity) {
        // The flag is set before registering, so any later call returns here and never registers a
        // second pair of receivers.
        if (started) {
            return;
        }
        started = true;
        // Registering on the application context ties the receivers to the process rather than to
        // the passed Activity.
        Context app = activity.getApplicationContext();
        IntentFilter charge = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        charge.addAction(Intent.ACTION_POWER_CONNECTED);
        charge.addAction(Intent.ACTION_POWER_DISCONNECTED);
        app.registerReceiver(new ChargeReceiver(), charge);
        app.registerReceiver(new ScreenTimeTracker(), new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
