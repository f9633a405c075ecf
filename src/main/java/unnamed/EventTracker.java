/*
 * Sends one Sensors Analytics event whose properties hold a single "value" entry; on a JSON error
 * it prints the stack trace and sends nothing.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker {

    public static void track(String event, String value) {
        try {
            SensorsDataAPI.sharedInstance().track(event, new JSONObject().put("value", value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
