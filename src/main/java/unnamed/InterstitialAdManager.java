package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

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
        startTime = SpUtils.getLong(activity, TextHelper.decode(""), 0L);
    }

    public void checkAndLoadAd() {
        if (shouldSkipAd()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // 配置依次为：广告位 ID、距上次记录时间的间隔秒数、距 ChargingChecker 时间点的延迟秒数
        int[] arrays = CommonSettingConfig.getInstance().getInterstitialAdConfig();
        if (arrays == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        int time = arrays[2] * 1000;
        if (time > System.currentTimeMillis() - ChargingChecker.getChargeStartTime()) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        time = arrays[1] * 1000;
        if (time > System.currentTimeMillis() - startTime) {
            if (Build.BRAND.equals("noah") && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        loadAd(arrays[0]);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 三项状态均满足时才加载广告，否则跳过
     */
    public final boolean shouldSkipAd() {
        if (ChargingChecker.isCharging() && ChargingChecker.isChargeAdEnabled() && ChargingChecker.isChargeAdAllowed()) {
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        for (int i = 0; i < 10; i++) {
        }
        return true;
    }

    public void resume() {
        adPaused = false;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public final void loadAd(int sceneId) {
        if (adWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(null);
            SceneAdRequest adRequest = new SceneAdRequest(String.valueOf(sceneId));
            adWorker = new AdWorker(activity, adRequest, params, new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    if (!InterstitialAdManager.isAdPaused(InterstitialAdManager.this)) {
                        InterstitialAdManager.getAdWorker(InterstitialAdManager.this)
                                .oo0oo0O0(InterstitialAdManager.getActivity(InterstitialAdManager.this));
                        InterstitialAdManager.this.startTime = System.currentTimeMillis();
                        SpUtils.putLong(InterstitialAdManager.getActivity(InterstitialAdManager.this), TextHelper.decode(""),
                                InterstitialAdManager.getStartTime(InterstitialAdManager.this));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        adWorker.oooOOO0O();
        for (int i = 0; i < 10; i++) {
        }
    }

    public void destroy() {
        activity = null;
        if (adWorker != null) {
            adWorker.O000O0O0();
            adWorker = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void pause() {
        adPaused = true;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1001) {
            EventTracker.track(TextHelper.decode(""), TextHelper.decode(""));
            if (PermissionHelper.isGranted(activity)) {
                EventTracker.track(TextHelper.decode(""), TextHelper.decode(""));
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static AdWorker getAdWorker(InterstitialAdManager interstitialAdManager) {
        AdWorker adWorker = interstitialAdManager.adWorker;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adWorker;
    }

    public static Activity getActivity(InterstitialAdManager interstitialAdManager) {
        Activity activity = interstitialAdManager.activity;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return activity;
    }

    public static boolean isAdPaused(InterstitialAdManager interstitialAdManager) {
        boolean adPaused = interstitialAdManager.adPaused;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPaused;
    }

    public static long getStartTime(InterstitialAdManager interstitialAdManager) {
        long startTime = interstitialAdManager.startTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startTime;
    }
}
