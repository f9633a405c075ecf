/*
 * Loads one template-rendered feed ad through the TTAdNative SDK and relays its events to the
 * framework's IAdListener. loadAd builds an AdSlot sized to the banner container, keeps the first
 * returned ad in expressAd, wires its listeners and renders it. A failed request, a failed render
 * or an empty result falls through to loadNext. doShow attaches the rendered view to the
 * container, and destroy releases the ad. buildAdSlot is also reused to request a bidding token.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdapter extends BaseTTAdLoader {

    public TTNativeExpressAd expressAd;


    public NativeExpressAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener,
            AdWorkerParams adWorkerParams, String adSdkSlotId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adSdkSlotId);

    }

    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot();
        getExpressDrawFeedAdHolder().loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                // 请求广告失败
                loadFailStat(errCode + TextHelper.decode("") + errMsg);
                loadNext();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result moves on to the next source without recording a failure
                // stat.
                if (ads == null || ads.size() == 0) {
                    loadNext();

                    return;
                }
                // Only the first ad is used, matching the ad count of 1 set in buildAdSlot.
                expressAd = ads.get(0);

                handleMediaExtraInfo(expressAd.getMediaExtraInfo());

                expressAd.setCanInterruptVideoPlay(true);

                expressAd.setDownloadListener(new AdDownloadListener(NativeExpressAdapter.this));
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 广告被点击
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // 广告展现
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // 广告渲染失败
                        loadNext();
                        loadFailStat(code + TextHelper.decode("") + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 广告模板渲染成功
                        if (adListener != null) {
                            // Loaded is reported only after rendering succeeds, not when the ad
                            // data arrives, so doShow has a rendered view to attach.
                            adListener.onAdLoaded();
                        }
                    }
                });
                // Rendering reports back through onRenderSuccess or onRenderFail, so the
                // interaction listener must be set before this call.
                expressAd.render();
            }
        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the field makes a repeat destroy skip this step, and makes doShow do nothing
        // afterwards.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }

    @Override
    public void doShow(Activity activity) {
        if (expressAd != null) {
            // The view is added only if it has no parent, since ViewGroup.addView throws
            // IllegalStateException for a child that already has one.
            if (expressAd.getExpressAdView().getParent() == null
                    && params != null && params.getBannerContainer() != null) {
                params.getBannerContainer().addView(expressAd.getExpressAdView());
            }
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return extractMediaInfo();
    }

    @Override
    public String getBiddingToken() {
        // The slot is rebuilt on each call, so the token reflects the container's size at that
        // moment.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 9);
    }

    /**
     * Reads, by reflection, a field declared two superclasses above the ad's runtime class. It
     * then calls a no-argument method on that field's value and casts the result to JSONObject. A
     * missing member, or a null expressAd, reaches the caller as a thrown exception.
     */
    public JSONObject extractMediaInfo() throws Throwable {
        Class<?> clazz = expressAd.getClass();
        Field field = clazz.getSuperclass().getSuperclass().getDeclaredField(TextHelper.decode(""));
        field.setAccessible(true);
        Object mediaExtra = field.get(expressAd);
        Method method = mediaExtra.getClass().getDeclaredMethod(TextHelper.decode(""));
        return (JSONObject) method.invoke(mediaExtra);
    }

    public final AdSlot buildAdSlot() {
        // Starts from the app screen size. The container's size replaces it only when both
        // dimensions are positive: a container that is not yet laid out reports 0 x 0 and leaves
        // the screen size in place.
        int w = ScreenUtils.getAppScreenWidth();
        int h = ScreenUtils.getAppScreenHeight();
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int width = bannerContainer.getWidth();
            int height = bannerContainer.getHeight();
            if (width > 0 && height > 0) {
                w = width;
                h = height;
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(PxUtils.px2dip(w), PxUtils.px2dip(h))
                .setImageAcceptedSize(w, h)
                .setOrientation(1);
        // A non-empty bid response is attached so that the request serves that bid.
        if (!TextUtils.isEmpty(biddingAdm)) {
            builder.withBid(biddingAdm);
        }
        // The hook runs after every setting above, so it can override any of them before the slot
        // is built.
        configureAdSlot(builder);
        return builder.build();
    }

}
