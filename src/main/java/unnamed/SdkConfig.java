/*
 * Holds product and activation parameters that Builder reads from the app's resources, plus two
 * static flags that gate polling. start only copies the ready flag, so setReady(true) must come
 * first. shouldPoll also needs ActivationBootstrap not to be stopped.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.coinandroid.server.ctsdelusi.R;

/**
 * 产品与激活参数（来自应用的 settings 资源），以及延迟轮询的状态。
 */
public class SdkConfig {
    /**
     * Static, so shared across the whole process; the test base clears both flags after each test.
     */
    public static boolean ready;
    public static boolean started;

    public String prdId;
    public String channelId;
    public String subChannelId;
    public String deviceKey;
    public String testDeviceKey;
    /**
     * Read with getInteger, so the resource must be an integer.
     */
    public int netMode;
    public String oaid;
    public String appSource;
    public String appFlavor;
    public String buildTag;
    public String serverUrl;

    /**
     * Log tag also used by SdkInitializer.
     */
    public static String getTag() {
        return SdkConfig.class.getSimpleName();
    }

    public static void setReady(boolean ready) {
        SdkConfig.ready = ready;
    }

    /** 准备好后开始轮询。 */
    public static void start() {
        // Calling this before setReady(true) leaves started false, and a later setReady(true) does
        // not start polling on its own; start must be called again.
        started = ready;
    }

    /** 已开始轮询且激活服务未停止。 */
    public static boolean shouldPoll() {
        return started && !ActivationBootstrap.stopped;
    }

    public String getPrdId() {
        return prdId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getSubChannelId() {
        return subChannelId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getTestDeviceKey() {
        return testDeviceKey;
    }

    public int getNetMode() {
        return netMode;
    }

    public String getOaid() {
        return oaid;
    }

    public String getAppSource() {
        return appSource;
    }

    public String getAppFlavor() {
        return appFlavor;
    }

    public String getBuildTag() {
        return buildTag;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public static class Builder {

        /**
         * Each call creates a new config and copies the resource values as they are, with no
         * checks.
         */
        public SdkConfig build(Context context) {
            Resources res = context.getResources();
            SdkConfig config = new SdkConfig();
            config.prdId = res.getString(R.string.prd_id);
            config.channelId = res.getString(R.string.channel_id);
            config.subChannelId = res.getString(R.string.sub_channel_id);
            config.deviceKey = res.getString(R.string.device_key);
            config.testDeviceKey = res.getString(R.string.test_device_key);
            config.netMode = res.getInteger(R.integer.net_mode);
            config.oaid = res.getString(R.string.oaid);
            config.appSource = res.getString(R.string.app_source);
            config.appFlavor = res.getString(R.string.app_flavor);
            config.buildTag = res.getString(R.string.build_tag);
            config.serverUrl = res.getString(R.string.activation_server_url);
            return config;
        }
    }
}
