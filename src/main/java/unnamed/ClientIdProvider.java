/*
 * Builds a client id once and keeps it in a static cache. When a full channel is configured, the
 * id is that channel plus the app suffix; otherwise it is the product id wrapped between two
 * decoded strings.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * 获得客户端ID的管理类
 *
 */
public class ClientIdProvider {

    public static String cachedClientId;

    public static String getClientId(Context context) {
        // Only a non-empty cached id short-circuits, so an id that computes to empty is rebuilt on
        // every call.
        if (!TextUtils.isEmpty(cachedClientId)) {
            return cachedClientId;
        }

        String fullChannel = AppConfigManager.getInstance().getChannelConfig().getFullChannel();
        String mClientId;
        if (TextUtils.isEmpty(fullChannel)) {
            mClientId = TextHelper.decode("") + AppConfigManager.getInstance().getProductConfig().getPrdId()
                    + TextHelper.decode("");
        } else {
            mClientId = fullChannel + ApplicationUtils.getAppSuffix(context);
        }
        cachedClientId = mClientId;
        return mClientId;
    }
}
