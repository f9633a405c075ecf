// Stand-in for the Sensors Data analytics SDK (not served by any registry): the auto-track hooks
// record the broadcast and the notification intents as events.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

import java.util.Collections;

public class PushAutoTrackHelper {

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        track("$AppReceivedBroadcast", intent);
    }

    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
        track("$AppPushIntent", intent);
    }

    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode, Intent intent, int flags) {
        track("$AppPushPendingIntent", intent);
    }

    private static void track(String event, Intent intent) {
        SensorsDataAPI.sharedInstance().track(event,
                new JSONObject(Collections.singletonMap("action", String.valueOf(intent.getAction()))));
    }
}
