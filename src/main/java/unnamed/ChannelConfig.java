/*
 * Holds the channel switches and the full channel name, read once from resources when App.onCreate
 * constructs it. The static accessors go through AppConfigManager's stored instance, so they need
 * AppConfigManager.init to have run first.
 */
package unnamed;

import android.content.Context;

import com.coinandroid.server.ctsdelusi.R;

/**
 * 渠道配置（来自应用的 settings 资源）。
 */
public class ChannelConfig {
    public final boolean enabled;
    public final boolean cacheEnabled;
    public final String fullChannel;

    public ChannelConfig(Context context) {
        enabled = context.getResources().getBoolean(R.bool.channel_enabled);
        cacheEnabled = context.getResources().getBoolean(R.bool.channel_cache_enabled);
        fullChannel = context.getString(R.string.full_channel);
    }

    public static boolean isEnabled() {
        return AppConfigManager.getInstance().getChannelConfig().enabled;
    }

    public static boolean isCacheEnabled() {
        return AppConfigManager.getInstance().getChannelConfig().cacheEnabled;
    }

    public String getFullChannel() {
        return fullChannel;
    }
}
