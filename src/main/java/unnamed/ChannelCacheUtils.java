/*
 * Looks up the device_key_cache entry in LaunchStats.
 */
package unnamed;

public class ChannelCacheUtils {
    public static final String KEY = "device_key_cache";

    /** 缓存的设备 key，没有时为空串。 */
    public static String getCachedKey() {
        return LaunchStats.getString(KEY, "");
    }
}
