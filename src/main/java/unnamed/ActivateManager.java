/*
 * Contract for the activation backend used by the startup flow. It covers SDK setup and server
 * queries answered asynchronously through IResponse. It also covers activate and channel-update
 * requests, which take a channel and a natural-channel flag, and switches for collecting, the
 * service, the listener and polling. DefaultActivateManager is the implementation passed in at
 * application start.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.xmiles.tool.network.response.IResponse;

/**
 * 激活服务：采集、服务、侦听、轮询的状态，以及与激活服务器的交互。
 */
public interface ActivateManager {
    void initSdk(Application application);

    void fetchConfig(IResponse<JSONObject> response);

    void queryUserState(IResponse<Boolean> response);

    void activate(Context context, boolean force, String channel, boolean isNatureChannel, IResponse<Object> response);

    void activate(Application application);

    void syncDevice(Context context);

    void queryStatus(Context context, IResponse<Boolean> response);

    void setCollecting(Application application, boolean collecting);

    void stopPolling();

    void stopService(Application application);

    void setListenerEnabled(Application application, boolean enabled);

    void reportChannel(Application application);

    void updateChannel(Application application, boolean activated, String channel, boolean isNatureChannel, IResponse<Object> response);
}
