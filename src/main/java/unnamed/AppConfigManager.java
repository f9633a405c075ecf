/*
 * Process-wide holder for the configuration passed in by App.onCreate: SDK parameters, channel
 * config and the callback to run once the user agrees. Until init is called, those three getters
 * return null. ChannelParams, ChannelConfig and DeviceReporter read them, so they depend on App
 * having run first. The startup controller is created with the singleton and never replaced.
 */
package unnamed;

import android.content.Context;

/**
 * 应用配置：参数、渠道配置、同意协议后的初始化回调和启动控制器。
 */
public class AppConfigManager {
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private SdkConfig params;
    private ChannelConfig channelConfig;
    private InitCallback initCallback;
    private final StartupController startupController = new StartupController();

    public interface InitCallback {
        void onInit(Context context);
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public void init(SdkConfig params, ChannelConfig channelConfig, InitCallback initCallback) {
        this.params = params;
        this.channelConfig = channelConfig;
        this.initCallback = initCallback;
    }

    public SdkConfig getParams() {
        return params;
    }

    public SdkConfig getProductConfig() {
        // Returns the same SdkConfig object as getParams.
        return params;
    }

    public ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public StartupController getStartupController() {
        return startupController;
    }
}
