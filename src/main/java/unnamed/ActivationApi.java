/*
 * Static helpers for the activation flow. Every server call goes through
 * DeviceReporter.fetchWithSuffix, so it runs on a ThreadUtils worker, and the answer is posted
 * back through ThreadUtils.post. Typed answers are converted from the JSON object with fastjson's
 * toJavaObject. The class also keeps process-wide flags that other classes read, such as
 * activating through ActivationGuard.isPending. It shows the blocking agreement dialog, whose
 * answer is reported as success or CODE_REFUSED.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.coinandroid.server.ctsdelusi.R;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xmiles.tool.network.response.IResponse;

/**
 * 激活接口：协议弹窗、预判、设备激活与渠道请求，请求经 {@link DeviceReporter}，应答用 fastjson 解析。
 */
public class ActivationApi {
    /** 用户拒绝协议。 */
    public static final int CODE_REFUSED = 2;

    /**
     * Read by ActivationGuard.isPending. Within these files it is written only by setActivating
     * and updateState.
     */
    public static boolean activating;
    public static boolean enabled;
    public static JSONObject appInfo;

    public interface BeanCallback<T> {
        void onResult(T bean);
    }

    /** 停止激活接口的请求。 */
    public static void stopRequests() {
        // Sets the shared ChannelParams flag. Here only requestChannel checks it and returns
        // early; prejudge, fetchDeviceActivate and handleActivityChannel still send.
        ChannelParams.getInstance().closed = true;
    }

    public static void setActivating(Application app, boolean value) {
        activating = value;
    }

    public static void updateState(Application app, boolean value) {
        // Has the same effect as setActivating.
        setActivating(app, value);
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setAppInfo(JSONObject info) {
        appInfo = info;
    }

    /** 已缓存同一渠道时跳过预判结果。 */
    public static boolean shouldSkip(DeviceActivateBean bean) {
        // TextUtils.equals treats two nulls as equal. For example, cached "a" with bean "a" gives
        // true, cached "a" with bean null gives false, and both null gives true.
        return TextUtils.equals(bean.activityChannel, SdkSettings.getCachedString());
    }

    /** 向服务端请求渠道号，取到后记下。 */
    public static void requestChannel(Application app, boolean force, boolean retry) {
        if (ChannelParams.getInstance().isClosed()) {
            return;
        }
        // The answer arrives asynchronously. A success without a non-empty activityChannel leaves
        // ChannelStore unchanged, and a failure is only logged.
        DeviceReporter.getInstance().fetchWithSuffix("channel", new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                String channel = json.getString("activityChannel");
                if (!TextUtils.isEmpty(channel)) {
                    // setChannel changes only the in-memory value; ChannelStore.save is what
                    // writes it to LaunchStats.
                    ChannelStore.setChannel(channel);
                }
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.log(SdkConfig.getTag(), code + " " + message);
            }
        });
    }

    public static void prejudge(BeanCallback<PrejudgeNatureBean> callback) {
        fetchBean("prejudge", PrejudgeNatureBean.class, callback);
    }

    public static void fetchDeviceActivate(int type, BeanCallback<DeviceActivateBean> callback) {
        // The type becomes a query parameter. For example, type 3 gives the suffix
        // "device/activate?type=3", which is appended to the server URL.
        fetchBean("device/activate?type=" + type, DeviceActivateBean.class, callback);
    }

    /** 上报活动渠道，应答的 handled 表示服务端已处理完。 */
    public static void handleActivityChannel(Activity activity, StateCallback callback) {
        DeviceReporter.getInstance().fetchWithSuffix("channel/activity", new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // getBooleanValue reads a missing "handled" as false. An answer without that key
                // therefore reports "not handled" rather than an error.
                callback.onComplete(json.getBooleanValue("handled"));
            }

            @Override
            public void onFailure(String code, String message) {
                // Transport errors and non-200 answers both end here, and neither the code nor the
                // message is passed on.
                callback.onError();
            }
        });
    }

    /** 用户协议弹窗：同意 → onSuccess，拒绝 → onFailure(CODE_REFUSED)。 */
    public static void requestAgreement(Activity activity, ResultCallback callback) {
        // The dialog cannot be cancelled, so the back key and outside taps do not dismiss it and
        // the user must press a button. It must be shown on the main thread with a live activity.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.agreement_title)
                .setMessage(R.string.agreement_message)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (dialog, which) -> callback.onSuccess())
                .setNegativeButton(R.string.refuse, (dialog, which) -> callback.onFailure(CODE_REFUSED))
                .show();
    }

    /** 失败或无应答时回调 null。 */
    private static <T> void fetchBean(String suffix, Class<T> type, BeanCallback<T> callback) {
        DeviceReporter.getInstance().fetchWithSuffix(suffix, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject json) {
                // A null JSON body also maps to null, so callers receive null for every failure as
                // well as for an empty answer.
                callback.onResult(json == null ? null : json.toJavaObject(type));
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onResult(null);
            }
        });
    }
}
