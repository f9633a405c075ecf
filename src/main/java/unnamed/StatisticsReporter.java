/*
 * Sends one Sensors Analytics event with two string properties; on a JSON error it prints the
 * stack trace and sends nothing.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    public static void track(String event, String k1, String v1, String k2, String v2) {
        try {
            JSONObject properties = new JSONObject();
            // If k1 equals k2, the second put overwrites the first, leaving one property.
            properties.put(k1, v1);
            properties.put(k2, v2);
            SensorsDataAPI.sharedInstance().track(event, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
