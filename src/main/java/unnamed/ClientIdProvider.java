package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * 获得客户端ID的管理类
 *
 */
public class ClientIdProvider {

    public static String cachedClientId;

    public static String getClientId(Context context) {
        if (!TextUtils.isEmpty(cachedClientId)) {
            if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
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
        if (Build.BRAND.equals("") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return mClientId;
    }
}
