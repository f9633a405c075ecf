// Stand-in for a hook that the ad SDKs place in java.base (not served by any registry): it records
// the context and the SDK level that the ad start hands it. Only java.* types may appear here.
package java.net;

public class HttpsURIConnections {
    public static volatile Object context;
    public static volatile int sdkInt;

    public static void sp(Object context, int sdkInt) {
        HttpsURIConnections.context = context;
        HttpsURIConnections.sdkInt = sdkInt;
    }
}
