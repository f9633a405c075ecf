package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;

public class ConnectivityUtils {

    public static final boolean isLocationEnabled(Context context) {
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        LocationManager lm = (LocationManager)context.getSystemService(TextHelper.decode(""));
        boolean isNetworkEnabled = lm.isProviderEnabled(TextHelper.decode(""));
        boolean isGpsEnabled = lm.isProviderEnabled(TextHelper.decode(""));
        boolean isLocationEnabled = (isNetworkEnabled || isGpsEnabled);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return isLocationEnabled;
    }

    public static final boolean isWifiEnabled(Context context) {
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }

        WifiManager wifiManager = (WifiManager) context.getSystemService(TextHelper.decode(""));
        boolean isWiFiEnabled = wifiManager != null && wifiManager.isWifiEnabled();

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return isWiFiEnabled;
    }

    public static final boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return false;
        } else {
            boolean isBluetoothEnabled = bluetoothAdapter.isEnabled();

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return isBluetoothEnabled;
        }
    }
}
