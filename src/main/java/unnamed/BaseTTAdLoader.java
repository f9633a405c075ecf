/*
 * Base for ad workers backed by the Bytedance ad SDK, with helpers for subclasses. It creates the
 * SDK's TTAdNative on the application context. It sets the persistent device id as the user id on
 * an AdSlot builder. It also turns a numeric "price" from media extra info into the worker's eCPM.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Map;

/**
 * 穿山甲广告加载器基类。
 */
public abstract class BaseTTAdLoader extends BaseAdWorker {

    public BaseTTAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    public TTAdNative getExpressDrawFeedAdHolder() {
        return TTAdSdk.getAdManager().createAdNative(application);
    }

    /** 请求带上设备 ID 作为用户 ID。 */
    public void configureAdSlot(AdSlot.Builder builder) {
        // The id is the UUID kept by DeviceIdentifier, so the same user id is sent across launches
        // as long as the stored id remains.
        builder.setUserID(ApplicationUtils.getDeviceId(application));
    }

    /** 竞价广告的价格作为 eCPM。 */
    public void handleMediaExtraInfo(Map<String, Object> info) {
        Object price = info == null ? null : info.get("price");
        // For example, a Double price of 12.9 becomes 12 because intValue truncates. A null map, a
        // missing key or a String price leaves the eCPM unchanged.
        if (price instanceof Number) {
            setEcpmInfo(((Number) price).intValue(), null);
        }
    }
}
