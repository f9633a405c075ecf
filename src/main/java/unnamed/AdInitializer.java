/*
 * Keeps the first non-null Context passed to init in three static holder fields, then passes it
 * with the device's SDK level to HttpsURIConnections.sp; later calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.net.HttpsURIConnections;

public class AdInitializer {
    public static boolean initialized;

    public static void init(Context context) {
        // A null context returns before the flag is set, so a later call with a real context still
        // runs the setup.
        if (context == null) {
            return;
        }
        if (!initialized) {
            initialized = true;
            ContextHolder.context = context;
            ContextStore.context = context;
            ContextHolder.hostContext = context;
            // Reading the field makes sure StaticInit is initialized.
            int state = StaticInit.state;
            HttpsURIConnections.sp(context, Build.VERSION.SDK_INT);
        }
    }
}
