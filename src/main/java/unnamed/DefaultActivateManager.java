/*
 * ActivateManager implementation used at startup. The collecting, service, listener and polling
 * states are plain fields, each set only by its matching method and not sent anywhere. Every
 * server call goes through DeviceReporter.fetchWithSuffix, which posts device information to the
 * configured server URL plus a path. Boolean queries are read from the answer's "value" field, and
 * both activate and updateChannel pass their arguments as a query string.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.xmiles.tool.network.response.IResponse;

/**
 * 激活服务的实现：本地保存各项状态，服务端请求经 {@link DeviceReporter}。
 */
public class DefaultActivateManager implements ActivateManager {
    public boolean collecting;
    public boolean serviceRunning;
    public boolean listenerEnabled;
    public boolean polling;

    @Override
    public void initSdk(Application application) {
        SdkBootstrap.initSdk(application);
    }

    @Override
    public void fetchConfig(IResponse<JSONObject> response) {
        DeviceReporter.getInstance().fetchWithSuffix("config", response);
    }

    @Override
    public void queryUserState(IResponse<Boolean> response) {
        DeviceReporter.getInstance().fetchWithSuffix("user/state", booleanAnswer(response));
    }

    @Override
    public void activate(Context context, boolean force, String channel, boolean isNatureChannel, IResponse<Object> response) {
        // For example, force true, channel "a b" and natural false give
        // "activate?force=true&channel=a%20b&isNatureChannel=false".
        DeviceReporter.getInstance().fetchWithSuffix("activate" + query("force", force, channel, isNatureChannel), response);
    }

    @Override
    public void activate(Application application) {
        serviceRunning = true;
        polling = true;
        // With a null response the outcome is dropped, since DeviceReporter checks for null before
        // calling either callback.
        DeviceReporter.getInstance().fetchWithSuffix("activate", null);
    }

    @Override
    public void syncDevice(Context context) {
        DeviceReporter.getInstance().fetchWithSuffix("device/sync", null);
    }

    @Override
    public void queryStatus(Context context, IResponse<Boolean> response) {
        DeviceReporter.getInstance().fetchWithSuffix("status", booleanAnswer(response));
    }

    @Override
    public void setCollecting(Application application, boolean collecting) {
        this.collecting = collecting;
    }

    @Override
    public void stopPolling() {
        polling = false;
    }

    @Override
    public void stopService(Application application) {
        serviceRunning = false;
    }

    @Override
    public void setListenerEnabled(Application application, boolean enabled) {
        listenerEnabled = enabled;
    }

    @Override
    public void reportChannel(Application application) {
        DeviceReporter.getInstance().fetchWithSuffix("channel/report", null);
    }

    @Override
    public void updateChannel(Application application, boolean activated, String channel, boolean isNatureChannel, IResponse<Object> response) {
        DeviceReporter.getInstance().fetchWithSuffix("channel/update" + query("activated", activated, channel, isNatureChannel), response);
    }

    /** The values that the caller hands in, as the request's URL-encoded query. */
    private static String query(String flagName, boolean flag, String channel, boolean isNatureChannel) {
        // Only the channel needs escaping, because the other two values are always "true" or
        // "false".
        return "?" + flagName + "=" + flag + "&channel=" + Uri.encode(channel) + "&isNatureChannel=" + isNatureChannel;
    }

    /** The answer's "value" as a Boolean. */
    private static IResponse<JSONObject> booleanAnswer(IResponse<Boolean> response) {
        return new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // A missing "value" reads as false, so an answer without the field looks like a
                // negative answer rather than a failure.
                response.onSuccess(json.getBooleanValue("value"));
            }

            @Override
            public void onFailure(String code, String message) {
                response.onFailure(code, message);
            }
        };
    }
}
