/*
 * Keeps the channel in a static field backed by LaunchStats under "channel_store". setChannel
 * changes memory only, while both save methods persist the value. start loads the stored value
 * only when memory is empty, and it sets collecting only when both flags are true.
 */
package unnamed;

import android.content.Context;

/**
 * 渠道号存储，以及渠道采集的开关。
 */
public class ChannelStore {
    public static final String KEY = "channel_store";
    public static String channel;
    public static boolean collecting;

    public static void setChannel(String value) {
        channel = value;
    }

    public static void save(String value) {
        channel = value;
        LaunchStats.putString(KEY, value);
    }

    /** 保存当前的渠道号。 */
    public static void save(Context context) {
        // A null channel is not written, so any value stored earlier is kept.
        if (channel != null) {
            LaunchStats.putString(KEY, channel);
        }
    }

    public static void start(Context context, boolean enable, boolean configEnabled) {
        collecting = enable && configEnabled;
        if (channel == null) {
            channel = LaunchStats.getString(KEY, null);
        }
    }
}
