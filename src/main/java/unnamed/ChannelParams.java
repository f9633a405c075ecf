/*
 * Singleton for channel values. The default comes from SdkConfig's channel id, and the current
 * value is SdkSettings' cached string. The closed flag is set by ActivationApi.stopRequests and
 * checked by requestChannel. Nothing here sets it back to false.
 */
package unnamed;

/**
 * 当前的渠道参数：默认渠道来自配置，当前渠道为缓存的激活渠道；停止请求后关闭。
 */
public class ChannelParams {
    private static final ChannelParams INSTANCE = new ChannelParams();

    public boolean closed;

    public static ChannelParams getInstance() {
        return INSTANCE;
    }

    public static ChannelParams getCurrent() {
        return INSTANCE;
    }

    public static String getDefaultValue() {
        return AppConfigManager.getInstance().getParams().getChannelId();
    }

    public String getCurrentValue() {
        return SdkSettings.getCachedString();
    }

    public boolean isClosed() {
        return closed;
    }
}
