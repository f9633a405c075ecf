/*
 * Static checks on a Context or on the default Bluetooth adapter that report whether location,
 * Wi-Fi or Bluetooth is switched on. Each method returns false when its input or system service is
 * missing.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

public class ConnectivityUtils {

    public static final boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }

        // The location manager is not null-checked here, unlike the Wi-Fi manager below.
        LocationManager lm = (LocationManager)context.getSystemService(TextHelper.decode(""));
        boolean isNetworkEnabled = lm.isProviderEnabled(TextHelper.decode(""));
        boolean isGpsEnabled = lm.isProviderEnabled(TextHelper.decode(""));
        // Either provider being enabled counts as location being on.
        boolean isLocationEnabled = (isNetworkEnabled || isGpsEnabled);


        return isLocationEnabled;
    }

    public static final boolean isWifiEnabled(Context context) {
        if (context == null) {
            return false;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(TextHelper.decode(""));
        // A missing Wi-Fi service yields false instead of throwing.
        boolean isWiFiEnabled = wifiManager != null && wifiManager.isWifiEnabled();


        return isWiFiEnabled;
    }

    public static final boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter is reported as disabled.
        if (bluetoothAdapter == null) {

            return false;
        } else {
            boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();


            return isBluetoothEnabled;
        }
    }
}
