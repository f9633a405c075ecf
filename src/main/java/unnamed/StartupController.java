/*
 * Keeps a default and a current channel value. start marks the controller started and sets
 * ChannelStore to the current value, or to the default when the current value is null or empty.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 启动控制：渠道状态确定后，以当前渠道（无则默认渠道）继续启动。
 */
public class StartupController {
    public String defaultValue;
    public String currentValue;
    public boolean started;

    public void configure(String defaultValue, String currentValue) {
        this.defaultValue = defaultValue;
        this.currentValue = currentValue;
    }

    public void start() {
        started = true;
        ChannelStore.setChannel(TextUtils.isEmpty(currentValue) ? defaultValue : currentValue);
    }
}
