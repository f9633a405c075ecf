/*
 * Keeps log lines for the flow. Each line goes to Logcat and is also kept as "tag: msg" in a
 * shared in-memory list; dump replays the list at info level and init empties it.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 激活流程日志：输出到 Logcat，并保留一份供 {@link #dump()} 使用。
 */
public class Logger {
    /**
     * Keeps growing until init clears it.
     */
    public static final List<String> lines = new ArrayList<>();

    public static void init() {
        lines.clear();
    }

    public static void log(String tag, String msg) {
        lines.add(tag + ": " + msg);
        Log.d(tag, msg);
    }

    public static void trace(String tag, String msg) {
        lines.add(tag + ": " + msg);
        Log.v(tag, msg);
    }

    /**
     * Unlike log and trace, this goes only to EventTracker, with the flag sent as "true" or
     * "false".
     */
    public static void trackFlag(String name, boolean flag) {
        EventTracker.track(name, String.valueOf(flag));
    }

    public static void dump() {
        for (String line : lines) {
            Log.i(Logger.class.getSimpleName(), line);
        }
    }
}
