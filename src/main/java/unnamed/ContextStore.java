/*
 * One mutable static Context slot, holding a strong reference for as long as it is set.
 */
package unnamed;

import android.content.Context;

public class ContextStore {
    public static Context context;
}
