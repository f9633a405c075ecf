/*
 * Static flags set by init: whether the channel is enabled, and that init has run.
 */
package unnamed;

public class ProcessInfoHelper {
    public static boolean initialized;
    public static boolean channelEnabled;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(boolean channelEnabled) {
        ProcessInfoHelper.channelEnabled = channelEnabled;
        initialized = true;
    }
}
