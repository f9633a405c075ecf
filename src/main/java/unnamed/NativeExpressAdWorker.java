/*
 * Loads and shows a single native express ad through the com.qq.e ad SDK on behalf of the base ad
 * worker. loadAd sizes the ad to the banner container and builds a listener that keeps the first
 * returned view, records its eCPM, sets loadSucceed and notifies adListener, or moves on with
 * loadNext when nothing is returned. doShow later renders that view, wraps it in a centered
 * FrameLayout inside the same banner container, and registers destroyAdView as its release action.
 * The bidding methods forward win and loss notices to the stored view and read advertiser JSON
 * from it by reflection, so all of them need a prior successful load. The static accessors only
 * let the anonymous listener read or write the worker's fields.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.utils.FieldHelp;

import java.util.List;

import org.json.JSONObject;

public class NativeExpressAdWorker extends BaseAdWorker {
    /**
     * Holds the first view from onADLoaded and stays null until then. doShow, sendWin and sendLoss
     * check it for null; getBiddingInfo does not.
     */
    public NativeExpressADView adView;

    public NativeExpressAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String ownerPositionId) {
        super(ctx, adSource, positionConfigItem, adListener, params, ownerPositionId);
    }

    @Override
    public void loadAd() {
        //加载广告逻辑
        NativeExpressAD.NativeExpressADListener adListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> ads) {
                getLogTagOnLoaded(NativeExpressAdWorker.this);
                TextHelper.decode("");
                // A null or empty list counts as no fill and goes straight to the next source, but
                // unlike onNoAD it does not call loadFailStat.
                if (ads == null || ads.isEmpty()) {
                    loadNextAd(NativeExpressAdWorker.this);
                } else {
                    // Only the first view is kept, which matches loadAD(1) asking for one ad.
                    adView = ads.get(0);
                    AdData adData = adView.getBoundData();
                    // The eCPM is set only when bound data exists; otherwise whatever the base
                    // class already holds is left unchanged.
                    if (adData != null) {
                        NativeExpressAdWorker.this.setEcpmInfo(adData.getECPM(),adData.getECPMLevel());
                    }
                    // The flag is set before onAdLoaded so the listener already sees this worker
                    // as loaded.
                    loadSucceed = true;
                    // The null check and the call use different accessors, but both return the
                    // same adListener field.
                    if (getAdListenerForLoad(NativeExpressAdWorker.this) != null) {

                        getAdListenerOnLoaded(NativeExpressAdWorker.this).onAdLoaded();
                    }
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                // Render success and failure only touch the log tag; neither is forwarded to
                // adListener.
                getLogTagOnRenderSuccess(NativeExpressAdWorker.this);
                TextHelper.decode("");
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                getLogTagOnRenderFail(NativeExpressAdWorker.this);
                TextHelper.decode("");
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                getLogTagOnExposure(NativeExpressAdWorker.this);
                TextHelper.decode("");
                // A showed event is sent on exposure, not on render or attach, and only when a
                // listener is set.
                if (getAdListenerForExposure(NativeExpressAdWorker.this) != null) {
                    getAdListenerOnShowed(NativeExpressAdWorker.this).onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                getLogTagOnClick(NativeExpressAdWorker.this);
                TextHelper.decode("");
                // A click is forwarded only when a listener is set. The left-application callback
                // below forwards nothing.
                if (getAdListener(NativeExpressAdWorker.this) != null) {
                    getAdListenerOnClick(NativeExpressAdWorker.this).onAdClicked();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                getLogTagOnClosed(NativeExpressAdWorker.this);
                TextHelper.decode("");
                // A close is forwarded only when a listener is set. The view is not destroyed
                // here; that happens through the release callback set in doShow.
                if (getAdListenerForClose(NativeExpressAdWorker.this) != null) {

                    getAdListenerOnClosed(NativeExpressAdWorker.this).onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                getLogTagOnLeftApplication(NativeExpressAdWorker.this);
                TextHelper.decode("");
            }

            @Override
            public void onNoAD(AdError adError) {
                getLogTagOnNoAd(NativeExpressAdWorker.this);
                TextHelper.decode("");
                //加载广告失败，请求下一条广告数据
                trackLoadResult("", 0, 3);
                // The next source is requested before the failure is reported, so the fallback
                // starts even if reporting fails. The report message concatenates the error code
                // and message.
                loadNextAfterNoAd(NativeExpressAdWorker.this);

                //加载广告失败，上报广告数据加载失败情况
                reportLoadFailure(NativeExpressAdWorker.this, adError.getErrorCode() + TextHelper.decode("") + adError.getErrorMsg());
            }
        };

        //广告加载
        NativeExpressAD nativeExpressAD;
        // The contextWrapper is preferred when set, and the application is the fallback for the
        // SDK constructor.
        Application application = this.application;
        ContextWrapper ctx = contextWrapper;
        if (ctx == null) {
            ctx = application;
        }
        // The width in dp falls back to 320 when there is no container or it has not been laid out
        // yet, which gives a content width of 0 or less. For example, a container 1080 px wide
        // with 24 px padding on each side gives 1032 px, which px2dp turns into 344 dp at density
        // 3.
        int width = 320;
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int screenWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (screenWidth > 0) {
                width = SizeUtils.px2dp(screenWidth);
            }
        }
        // With a bid token the bidding constructor is used; a null or empty token selects the
        // plain one.
        if (TextUtils.isEmpty(bidToken)) {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, -2), positionId, adListener);
        } else {
            nativeExpressAD = new NativeExpressAD(ctx, new ADSize(width, -2), positionId, adListener, bidToken);
        }
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        nativeExpressAD.setVideoOption(videoOption);
        // Requests one ad. The result arrives later through the listener callbacks above, not as a
        // return value.
        nativeExpressAD.loadAD(1);
    }

    /**
     * The failure message is passed unchanged to loadFailStat in the base class.
     */
    public static void reportLoadFailure(NativeExpressAdWorker nativeExpressAdWorker, String adError) {
        nativeExpressAdWorker.loadFailStat(adError);
    }

    /**
     * This and loadNextAd both call loadNext; the two names only mark which callback uses them.
     */
    public static void loadNextAfterNoAd(NativeExpressAdWorker nativeExpressAdWorker) {
        nativeExpressAdWorker.loadNext();
    }

    /**
     * This and the other getLogTag helpers all return the same AD_LOG_TAG field.
     */
    public static String getLogTagOnNoAd(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForLoad(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    /**
     * This setter and setAdView return the value they store, so a caller can use the assignment as
     * an expression.
     */
    public static boolean setLoadSucceed(NativeExpressAdWorker nativeExpressAdWorker, boolean b) {
        nativeExpressAdWorker.loadSucceed = b;
        return b;
    }

    public static void loadNextAd(NativeExpressAdWorker nativeExpressAdWorker) {
        nativeExpressAdWorker.loadNext();
    }

    public static NativeExpressADView setAdView(NativeExpressAdWorker nativeExpressAdWorker, NativeExpressADView nativeExpressADView) {
        nativeExpressAdWorker.adView = nativeExpressADView;
        return nativeExpressADView;
    }

    public static NativeExpressADView getAdView(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adView;
    }

    /**
     * This and every other adListener accessor return the same field; the names only differ by
     * callback.
     */
    public static IAdListener getAdListenerOnLoaded(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static String getLogTagOnLoaded(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerOnClosed(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static String getLogTagOnLeftApplication(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForClose(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static String getLogTagOnClosed(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static IAdListener getAdListener(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static IAdListener getAdListenerOnClick(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static String getLogTagOnClick(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static IAdListener getAdListenerForExposure(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static IAdListener getAdListenerOnShowed(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.adListener;
    }

    public static String getLogTagOnExposure(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static String getLogTagOnRenderFail(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    public static String getLogTagOnRenderSuccess(NativeExpressAdWorker nativeExpressAdWorker) {
        return nativeExpressAdWorker.AD_LOG_TAG;
    }

    @Override
    public void doShow(Activity activity) {
        // The ad is shown only if it has loaded, is not already attached and params exist. The
        // getParent check stops a second doShow from adding a view that already has a parent,
        // which Android rejects.
        if (adView != null && adView.getParent() == null && params != null) {
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                // Render is requested before the view is attached, and its outcome comes back
                // through onRenderSuccess or onRenderFail.
                adView.render();
                FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The wrapper spans the container's width with wrap-content height, and the ad is
                // centered inside it in both directions.
                FrameLayout nativeExpressContainer = new FrameLayout(activity);
                containerLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                container.addView(nativeExpressContainer, containerLp);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
                nativeExpressContainer.addView(adView, lp);
                // Ties the wrapper and the ad view to a release action that destroys the ad view
                // through destroyAdView.
                ViewHelper.setReleaseCallback(nativeExpressContainer, adView, () -> {
                    destroyAdView();
                });
            }
        }
    }

    /**
     * Destroys the SDK view if one was loaded. The field itself is not cleared.
     */
    private void destroyAdView() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public Object getAdvertisersInformation() throws Throwable {
        return getBiddingInfo();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    public void sendLoss(String roomId, int ecpm) {

        // A loss notice with the given price and room id is sent only when an ad view exists.
        if (adView != null) {
            adView.sendLossNotification(ecpm, 1, roomId);
        }
    }

    // 通过反射逐层读取广告内部字段，取得广告主信息
    public JSONObject getBiddingInfo() throws Throwable {
        // Walks three nested field reads starting from adView, each on the runtime class of the
        // previous object. The last read uses the superclass of the third object. A null adView,
        // or a missing field at any step, ends in an exception.
        Object f = FieldHelp.getField(adView, adView.getClass(), TextHelper.decode(""));
        Object f2 = FieldHelp.getField(f, f.getClass(), TextHelper.decode(""));
        Object f3 = FieldHelp.getField(f2, f2.getClass(), TextHelper.decode(""));
        return (JSONObject) FieldHelp.getField(f3, f3.getClass().getSuperclass(), TextHelper.decode(""));
    }

    @Override
    public void sendWin() {
        // The view is used as IBidding, and the win notice carries bidPrice from the base class
        // only when an ad has loaded.
        IBidding iBidding = adView;
        if (iBidding != null) {
            iBidding.sendWinNotification(bidPrice);
        }
    }
}
