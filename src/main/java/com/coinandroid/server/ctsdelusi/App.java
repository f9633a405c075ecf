/*
 * Sets up process-wide services when the application starts. It points the utility library at this
 * Application and starts the analytics SDK with the server URL from resources. It then gives
 * AppConfigManager the SDK settings, the channel configuration and AdInitializer::init, which is
 * stored as a callback rather than run here. Last, it starts the activation bootstrap with the
 * default manager.
 */
package com.coinandroid.server.ctsdelusi;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import unnamed.ActivationBootstrap;
import unnamed.AdInitializer;
import unnamed.AppConfigManager;
import unnamed.ChannelConfig;
import unnamed.DefaultActivateManager;
import unnamed.SdkConfig;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SensorsDataAPI.startWithConfigOptions(this, new SAConfigOptions(getString(R.string.analytics_server_url)));
        // 同意协议后才启动广告 SDK
        AppConfigManager.getInstance().init(new SdkConfig.Builder().build(this), new ChannelConfig(this), AdInitializer::init);
        ActivationBootstrap.init(this, new DefaultActivateManager());
    }
}
