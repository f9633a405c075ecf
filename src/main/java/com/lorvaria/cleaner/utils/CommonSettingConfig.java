/*
 * Singleton that reads shared settings from app resources through the utility library's
 * Application, so Utils.init must run before it is used.
 */
package com.lorvaria.cleaner.utils;

import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;
import com.coinandroid.server.ctsdelusi.R;

/**
 * 通用配置，来自应用的 settings 资源。
 */
public class CommonSettingConfig {
    private static final CommonSettingConfig INSTANCE = new CommonSettingConfig();

    public static CommonSettingConfig getInstance() {
        return INSTANCE;
    }

    /**
     * 插屏广告配置：广告位 ID、距上次展示的间隔秒数、距充电开始的延迟秒数；未配置时为 null。
     */
    public int[] getInterstitialAdConfig() {
        try {
            int[] config = Utils.getApp().getResources().getIntArray(R.array.interstitial_ad_config);
            // The entries are used by index 0 to 2. A two-element array and a missing resource
            // both return null, so callers only need a null check.
            return config.length >= 3 ? config : null;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
