/*
 * Builds the request material for device activation: a device key chosen from a cache or by
 * network mode, a signed device-info JSON object, and a safe read of a static cached channel.
 * getDeviceKey and prependDeviceKey resolve the key. buildDeviceInfo gathers app, device, network
 * and channel values from AppConfigManager, the info providers and SdkSettings. It signs the
 * product id and device id with a single timestamp through encodeSignature. All members are static
 * and share only the cachedChannel field.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUtils {
    /**
     * Read only through getCachedChannel, which turns null or empty into an empty string; nothing
     * in this class assigns it.
     */
    public static String cachedChannel;

    // Prefers the cached key; otherwise picks the key matching the configured net mode.
    public static String getDeviceKey(boolean useCached) {
        if (useCached) {
            String cached = ChannelCacheUtils.getCachedKey();
            if (!cached.isEmpty()) {
                return cached;
            }
            // Net mode 0 selects the test key and any other mode the production key; the uncached
            // branch makes the same choice.
            String deviceKey = (AppConfigManager.getInstance().getParams().getNetMode() == 0) ? AppConfigManager.getInstance().getParams().getTestDeviceKey() : AppConfigManager.getInstance().getParams().getDeviceKey();
            return deviceKey;
        } else {
            String key = (AppConfigManager.getInstance().getParams().getNetMode() == 0) ? AppConfigManager.getInstance().getParams().getTestDeviceKey() : AppConfigManager.getInstance().getParams().getDeviceKey();
            return key;
        }
    }

    /**
     * The cache flag comes from ChannelConfig; for example, a resolved key "K" and suffix "/x"
     * give "K/x".
     */
    public static String prependDeviceKey(String suffix) {
        String result = getDeviceKey(ChannelConfig.isCacheEnabled()) + suffix;
        return result;
    }

    /**
     * Never returns null: a null or empty field comes back as an empty string, so callers can
     * concatenate or put it without checks.
     */
    public static String getCachedChannel() {
        String s = cachedChannel;
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    /**
     * Joins the four arguments with separator strings in a fixed order, URL-encodes the result
     * with the charset named by the second URLEncoder argument, then passes it to SignEncoder.
     */
    public static String encodeSignature(String key, String value, long timestamp, String extra) {
        String signature;
        try {
            signature = SignEncoder.encode(
                    URLEncoder.encode(
                            TextHelper.decode("")
                                    + key
                                    + TextHelper.decode("")
                                    + value
                                    + TextHelper.decode("")
                                    + timestamp
                                    + TextHelper.decode("")
                                    + extra,
                            TextHelper.decode("")
                    )
            );
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset gives null instead of throwing, so the signature field in
            // buildDeviceInfo can end up null.
            return null;
        }
        return signature;
    }

    /**
     * A null context gives an empty object; otherwise the fields are added in order.
     */
    public static JSONObject buildDeviceInfo(Context context) {
        JSONObject object = new JSONObject();
        if (context != null) {
            try {
                // Read once, so the timestamp field and the signature are computed from the same
                // value.
                long currentTimeMillis = System.currentTimeMillis();

                // Some values are put twice under separately decoded keys, such as the product id
                // here and the model, brand, network type and channel below.
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getPrdId());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getPrdId());
                // The payload carries the encrypted device id, while the signature on the line
                // after the timestamp is computed from the raw id.
                object.put(TextHelper.decode(""), CryptoHelper.getInstance().encrypt(ApplicationUtils.getDeviceId(context), TextHelper.decode("")));
                object.put(TextHelper.decode(""), currentTimeMillis);
                object.put(TextHelper.decode(""), encodeSignature(AppConfigManager.getInstance().getParams().getPrdId(), ApplicationUtils.getDeviceId(context), currentTimeMillis, TextHelper.decode("")));
                object.put(TextHelper.decode(""), TextHelper.decode(""));
                object.put(TextHelper.decode(""), TextHelper.decode(""));
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getChannelId());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getSubChannelId());
                object.put(TextHelper.decode(""), AppUtils.getAppVersionName());
                object.put(TextHelper.decode(""), AppUtils.getAppVersionCode());
                // The version code goes in both as a number, on the line above, and as a string
                // here.
                object.put(TextHelper.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                object.put(TextHelper.decode(""), AppUtils.getAppVersionName());
                object.put(TextHelper.decode(""), DeviceInfoProvider.getModel());
                object.put(TextHelper.decode(""), DeviceInfoProvider.getModel());
                object.put(TextHelper.decode(""), DeviceInfoProvider.getBrand());
                object.put(TextHelper.decode(""), DeviceInfoProvider.getOsVersion());
                object.put(TextHelper.decode(""), SdkSettings.getCachedString());
                object.put(TextHelper.decode(""), NetInfoProvider.getNetworkType(context));
                object.put(TextHelper.decode(""), NetInfoProvider.getNetworkType(context));
                object.put(TextHelper.decode(""), DeviceInfoProvider.getBrand());
                object.put(TextHelper.decode(""), TextHelper.decode(""));
                object.put(TextHelper.decode(""), getCachedChannel());
                object.put(TextHelper.decode(""), getCachedChannel());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getOaid());
                object.put(TextHelper.decode(""), DeviceInfoProvider.getScreenInfo(context));
                object.put(TextHelper.decode(""), DeviceIdentifier.getId(context));
                object.put(TextHelper.decode(""), RomUtils.getRomInfo().getName() + TextHelper.decode("") + RomUtils.getRomInfo().getVersion());
                object.put(TextHelper.decode(""), context.getPackageName());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getAppSource());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getAppFlavor());
                object.put(TextHelper.decode(""), AppConfigManager.getInstance().getParams().getBuildTag());

                // Added, encrypted, only when the hardware id is non-empty; otherwise the key is
                // left out.
                String channel = DeviceInfoProvider.getHardwareId(context);
                if (!TextUtils.isEmpty(channel)) {
                    object.put(TextHelper.decode(""), CryptoHelper.getInstance().encrypt(channel, TextHelper.decode("")));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return object;
    }
}
