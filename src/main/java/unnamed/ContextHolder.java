/*
 * Two mutable static Context slots that any code in the process can read or write.
 */
package unnamed;

import android.content.Context;

public class ContextHolder {
    public static Context context;
    public static Context hostContext;
}
