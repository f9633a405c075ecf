/*
 * Returns the active network only when it is connected, and gives its type name, using "NONE" when
 * there is no connection.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetInfoProvider {

    /** 已连接的当前网络，无网络时为 null。 */
    public static NetworkInfo getConnectedNetwork(Context context) {
        // A missing ConnectivityManager is treated as no network instead of throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // An active network that is not yet connected counts as none.
        return info != null && info.isConnected() ? info : null;
    }

    /** 当前网络类型名，无网络时为 NONE。 */
    public static String getNetworkType(Context context) {
        NetworkInfo info = getConnectedNetwork(context);
        return info != null ? info.getTypeName() : "NONE";
    }
}
