// Stand-in for the Sensors Data analytics SDK (not served by any registry): it keeps the tracked
// events in memory instead of sending them.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public final List<String> events = new CopyOnWriteArrayList<>();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        events.add(eventName + properties);
    }
}
