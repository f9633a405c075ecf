/*
 * Decides whether to show an interstitial ad while the device is charging, and drives it through
 * one AdWorker per manager. checkAndLoadAd first checks three charging flags. It then checks two
 * configured delays in seconds: one measured from ChargingChecker's charge start time and one from
 * the last show time. The last show time is persisted through SpUtils and restored by the
 * constructor. When the worker reports a load, the ad is shown only if the manager is not paused,
 * and the show time is saved. pause and resume toggle that flag, and destroy drops the activity
 * and the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.lorvaria.cleaner.utils.CommonSettingConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 插屏广告管理类
 */
public class InterstitialAdManager {
    public Activity activity;
    public AdWorker adWorker;
    public long startTime;
    public boolean adPaused;

    public InterstitialAdManager(Activity activity) {
        this.activity = activity;
        // Defaults to 0 when nothing is stored, so the interval check in checkAndLoadAd passes on
        // a first run.
        startTime = SpUtils.getLong(activity, TextHelper.decode(""), 0L);
    }

    public void checkAndLoadAd() {
        if (shouldSkipAd()) {
            return;
        }
        // 配置依次为：广告位 ID、距上次记录时间的间隔秒数、距 ChargingChecker 时间点的延迟秒数
        int[] arrays = CommonSettingConfig.getInstance().getInterstitialAdConfig();
        // A missing config disables the ad entirely.
        if (arrays == null) {
            return;
        }
        // Example: arrays[2] = 30 gives 30000 ms; if charging began 20 s ago, the call returns and
        // nothing is loaded.
        int time = arrays[2] * 1000;
        if (time > System.currentTimeMillis() - ChargingChecker.getChargeStartTime()) {
            return;
        }
        // Same check against the last saved show time: arrays[1] = 60 requires at least 60 s since
        // startTime.
        time = arrays[1] * 1000;
        if (time > System.currentTimeMillis() - startTime) {
            return;
        }
        loadAd(arrays[0]);
    }

    /**
     * 三项状态均满足时才加载广告，否则跳过
     */
    public final boolean shouldSkipAd() {
        if (ChargingChecker.isCharging() && ChargingChecker.isChargeAdEnabled() && ChargingChecker.isChargeAdAllowed()) {
            return false;
        }
        return true;
    }

    public void resume() {
        adPaused = false;
    }

    public final void loadAd(int sceneId) {
        // The worker and its listener are built only once, from the first sceneId; later calls
        // reuse them even when a different sceneId is passed.
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(String.valueOf(sceneId));
            adWorker = new AdWorker(activity, adRequest, params, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    // A load that arrives while paused is neither shown nor recorded, so the
                    // interval gate keeps counting from the previous show.
                    if (!InterstitialAdManager.isAdPaused(InterstitialAdManager.this)) {
                        InterstitialAdManager.getAdWorker(InterstitialAdManager.this)
                                .oo0oo0O0(InterstitialAdManager.getActivity(InterstitialAdManager.this));
                        // Stored both in memory and through SpUtils, so the interval gate counts
                        // from here even after the manager is recreated.
                        InterstitialAdManager.this.startTime = System.currentTimeMillis();
                        SpUtils.putLong(InterstitialAdManager.getActivity(InterstitialAdManager.this), TextHelper.decode(""),
                                InterstitialAdManager.getStartTime(InterstitialAdManager.this));
                    }
                }
            });
        }
        // Runs on every loadAd call, whether the worker is new or reused; the listener above
        // reacts when this worker reports a load.
        adWorker.oooOOO0O();
    }

    public void destroy() {
        activity = null;
        if (adWorker != null) {
            // The null check lets destroy be called repeatedly, with later calls only clearing the
            // activity.
            adWorker.O000O0O0();
            adWorker = null;
        }
    }

    public void pause() {
        adPaused = true;
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1001 is handled; the second event is tracked only when
        // PermissionHelper reports the permission as granted for the activity.
        if (requestCode == 1001) {
            EventTracker.track(TextHelper.decode(""), TextHelper.decode(""));
            if (PermissionHelper.isGranted(activity)) {
                EventTracker.track(TextHelper.decode(""), TextHelper.decode(""));
            }
        }
    }

    /**
     * These static accessors are how the anonymous listener in loadAd reads the outer instance's
     * fields.
     */
    public static AdWorker getAdWorker(InterstitialAdManager interstitialAdManager) {
        AdWorker adWorker = interstitialAdManager.adWorker;
        return adWorker;
    }

    public static Activity getActivity(InterstitialAdManager interstitialAdManager) {
        Activity activity = interstitialAdManager.activity;
        return activity;
    }

    public static boolean isAdPaused(InterstitialAdManager interstitialAdManager) {
        boolean adPaused = interstitialAdManager.adPaused;
        return adPaused;
    }

    public static long getStartTime(InterstitialAdManager interstitialAdManager) {
        long startTime = interstitialAdManager.startTime;
        return startTime;
    }
}
