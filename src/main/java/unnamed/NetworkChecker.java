/*
 * Calls the callback at once, on the caller's thread, with true when the app has a connected
 * network.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

public class NetworkChecker {

    public interface Callback {
        void call(boolean isConnected);
    }

    public static void check(Callback callback) {
        callback.call(NetInfoProvider.getConnectedNetwork(Utils.getApp()) != null);
    }
}
