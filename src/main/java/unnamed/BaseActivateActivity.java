/*
 * Runs a device activation and channel attribution flow on top of a host AppCompatActivity, then
 * reports the outcome to a subclass through onResultReady. startWithActivity must run first,
 * because it stores the activity that later steps read. It either asks for agreement or, if a
 * channel is already cached, goes straight to checkUserState. From there the callbacks chain: user
 * state, optional phone permission, device-activate bean, channel handoff, activate, remote
 * config, status query, and finally applyChannelState. Progress lives in SdkSettings and
 * ChannelStore rather than in fields, so each step reads what earlier steps or earlier launches
 * stored.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.starbaba.launch.R;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xmiles.tool.network.response.IResponse;
import com.xmiles.tool.utils.permission.PermissionGuideActivity;

import java.util.List;

/**
 * Not an Activity itself: it drives the flow against the stored activity, and subclasses supply
 * onResultReady.
 */
public abstract class BaseActivateActivity implements ActivateCallback {
    /**
     * Assigned only in startWithActivity; requestActivation, refreshStatus, requestPhonePermission
     * and the delayed SDK init dereference it without a null check.
     */
    public AppCompatActivity activity;

    /**
     * Static bridge the anonymous callbacks use to re-enter startActivation when the channel
     * handoff does not succeed.
     */
    public static void triggerActivation(BaseActivateActivity activateActivity) {
        activateActivity.startActivation();
    }

    /**
     * A null bean or a blank channel skips the handoff and goes straight to fetchRemoteConfig;
     * otherwise the channel is stored and handed to ActivationApi first.
     */
    private void handleActivateBean(DeviceActivateBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.activityChannel)) {
            fetchRemoteConfig();
        } else {
            String activityChannel = bean.activityChannel;
            Logger.log(TextHelper.decode(""), TextHelper.decode("") + activityChannel + TextHelper.decode("") + ApplicationUtils.getDeviceId(activity) + TextHelper.decode("") + bean.isNatureChannel);
            // The channel goes to both SdkSettings and ChannelStore before the handoff, so
            // requestActivation sends it as the cached string and the next startWithActivity takes
            // the already-cached branch.
            SdkSettings.setCachedString(activityChannel);
            ChannelStore.save(activityChannel);
            SdkSettings.setUpdateEnabled(bean.isNatureChannel);
            SdkSettings.setWinningIdea(bean.winningIdea);
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            ActivationApi.handleActivityChannel(activity, new StateCallback() {
                @Override
                public void onComplete(boolean z) {
                    Logger.log(TextHelper.decode("") + z, TextHelper.decode("") + z);
                    // Only false retries via startActivation; true ends the chain here without
                    // reaching onResultReady.
                    if (!z) {
                        BaseActivateActivity.triggerActivation(BaseActivateActivity.this);
                    }
                }

                @Override
                public void onError() {
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    BaseActivateActivity.triggerActivation(BaseActivateActivity.this);
                }
            });
        }
    }

    public static AppCompatActivity getActivity(BaseActivateActivity activateActivity) {
        return activateActivity.activity;
    }

    /**
     * The delayed init only runs when the stored update flag is off; either way activation is
     * requested.
     */
    public final void startActivation() {
        if (!SdkSettings.loadUpdateEnabled()) {
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    ActivationBootstrap.getActivateManagerRef().initSdk(BaseActivateActivity.getActivity(BaseActivateActivity.this).getApplication());
                }
            }, 1000L);
        }
        // Runs at once, not after the one-second delay, so activation can begin before initSdk has
        // been called.
        requestActivation();
    }

    /**
     * Both outcomes continue to refreshStatus; only success with the expected key changes the
     * SDK-enabled setting.
     */
    public void fetchRemoteConfig() {
        ActivationBootstrap.getActivateManagerRef().fetchConfig(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                // Without the key, or with a null object, the stored SDK-enabled value is left
                // unchanged.
                if (object != null && object.containsKey(TextHelper.decode(""))) {
                    SdkSettings.setSdkEnabled(object.getBoolean(TextHelper.decode("")));
                }
                Logger.log(TextHelper.decode(""), TextHelper.decode("") + SdkSettings.isSdkEnabled());
                BaseActivateActivity.this.refreshStatus();
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                BaseActivateActivity.this.refreshStatus();
            }
        });
    }

    public void startWithActivity(AppCompatActivity activity) {
        this.activity = activity;
        // Runs before the cached check so the first-run activation happens on both branches.
        initFirstRun();
        Logger.log(TextHelper.decode(""), TextHelper.decode(""));
        // Nothing cached yet: ask first, then continue the startup flow.
        if (TextUtils.isEmpty(SdkSettings.getCachedString())) {
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            ActivationApi.requestAgreement(this.activity, new ResultCallback() {
                @Override
                public void onSuccess() {
                    // Marks state as false before the update flag is saved and the SDK is stopped;
                    // only the agreement path makes this call.
                    ActivationApi.updateState(activity.getApplication(), false);
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    SdkSettings.saveUpdateFlag(true);
                    ActivationBootstrap.stopSdk();
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    BaseActivateActivity.this.checkUserState();
                    if (AppConfigManager.getInstance().getInitCallback() != null) {
                        AppConfigManager.getInstance().getInitCallback().onInit(activity.getApplicationContext());
                    }
                    LaunchHelper.start(activity);
                    // The ad load is skipped whenever the stored update flag is on.
                    if (!SdkSettings.loadUpdateEnabled()) {
                        Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                        loadAd();
                    }
                }

                @Override
                public void onFailure(int code) {
                    // Only a refusal wipes the cached channel, the update flag and the
                    // ChannelStore copy; other codes just log, and the flow stops here in both
                    // cases.
                    if (code == ActivationApi.CODE_REFUSED) {
                        SdkSettings.setCachedString("");
                        SdkSettings.saveUpdateFlag(false);
                        ChannelStore.save("");
                    }
                    Logger.log(TextHelper.decode(""), "" + code);
                }
            });
        } else {
            // Channel already cached: no agreement and no updateState, otherwise the same steps as
            // the success path, except that stopSdk runs before saveUpdateFlag.
            ActivationBootstrap.stopSdk();
            SdkSettings.saveUpdateFlag(true);
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            checkUserState();
            if (AppConfigManager.getInstance().getInitCallback() != null) {
                AppConfigManager.getInstance().getInitCallback().onInit(activity.getApplicationContext());
            }
            LaunchHelper.start(activity);
            if (!SdkSettings.loadUpdateEnabled()) {
                Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                loadAd();
            }
        }
    }

    /**
     * True leads through the permission step first; false or a failed query goes directly to
     * requestActivateBean.
     */
    public void checkUserState() {
        ActivationBootstrap.getActivateManagerRef().queryUserState(new IResponse<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                if (b) {
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    BaseActivateActivity.this.requestPhonePermission();
                } else {
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    BaseActivateActivity.this.requestActivateBean();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                BaseActivateActivity.this.requestActivateBean();
            }
        });
    }

    /**
     * Ends the chain: true enables ActivationApi and reports; false reports first and then starts
     * the startup controller with default and current channel values.
     */
    public void applyChannelState() {
        if (SdkSettings.isAutoRefresh()) {
            ActivationApi.setEnabled(true);
            onResultReady(SdkSettings.isAutoRefresh());
        } else {
            onResultReady(SdkSettings.isAutoRefresh());
            AppConfigManager.getInstance().getStartupController().configure(ChannelParams.getDefaultValue(), ChannelParams.getInstance().getCurrentValue());
            AppConfigManager.getInstance().getStartupController().start();
        }
    }

    /**
     * With no manager reference nothing happens and the chain stops; both activate outcomes
     * continue to fetchRemoteConfig, and only failure also reports a launch.
     */
    public final void requestActivation() {
        if (ActivationBootstrap.getActivateManagerRef() != null) {
            ActivationBootstrap.getActivateManagerRef().activate(activity.getApplicationContext(), false, SdkSettings.getCachedString(), SdkSettings.loadUpdateEnabled(), new IResponse<Object>() {
                @Override
                public void onFailure(String s, String s1) {
                    BaseActivateActivity.this.fetchRemoteConfig();
                    DeviceReporter.getInstance().reportLaunch();
                }

                @Override
                public void onSuccess(Object o) {
                    BaseActivateActivity.this.fetchRemoteConfig();
                }
            });
            // Issued right after activate is sent, not inside its callback, so it does not wait
            // for the activate result.
            ActivationBootstrap.getActivateManagerRef().syncDevice(activity.getApplicationContext());
        }
    }

    public void requestActivateBean() {
        Logger.log(TextHelper.decode(""), TextHelper.decode(""));
        // Fetches with argument 1 and passes the result, null included, to handleActivateBean.
        ActivationApi.fetchDeviceActivate(1, bean -> handleActivateBean(bean));
    }

    public void refreshStatus() {
        Logger.log(TextHelper.decode(""), TextHelper.decode(""));
        // A null manager reference ends the chain without calling onResultReady; a failed query
        // still calls applyChannelState, using whatever settings are already stored.
        if (ActivationBootstrap.getActivateManagerRef() != null) {
            ActivationBootstrap.getActivateManagerRef().queryStatus(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean b) {
                    Logger.log(TextHelper.decode(""), TextHelper.decode("") + b);
                    SdkSettings.configure(b);
                    BaseActivateActivity.this.applyChannelState();
                }

                @Override
                public void onFailure(String s, String s1) {
                    Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                    BaseActivateActivity.this.applyChannelState();
                }
            });
        }
    }

    /**
     * The stored flag makes this a one-time step: after the first call saves true, later calls
     * skip activateIfNeeded.
     */
    public final void initFirstRun() {
        if (!SdkSettings.isSdkEnabledFromStore()) {
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            ActivationBootstrap.activateIfNeeded();
            SdkSettings.saveSdkEnabled(true);
        }
    }

    public void requestPhonePermission() {
        // The prompt is skipped when the checker says not to ask, or on any API level above 28;
        // for example, SDK_INT 29 skips it even if shouldRequest returns true.
        if (!PermissionChecker.shouldRequest(TextHelper.decode("")) || Build.VERSION.SDK_INT > 28) {
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            Logger.trackFlag(TextHelper.decode(""), false);
            requestActivateBean();
        } else {
            Logger.log(TextHelper.decode(""), TextHelper.decode(""));
            Logger.trackFlag(TextHelper.decode(""), false);
            AppCompatActivity currentActivity = activity;
            PermissionGuideActivity.start(currentActivity, currentActivity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onResult(boolean z, List<String> list, List<String> list1) {
                    // Runs for any grant result: z is only logged and tracked, the request is
                    // marked, and the flow continues to requestActivateBean.
                    Logger.log(TextHelper.decode(""), TextHelper.decode("") + z);
                    Logger.trackFlag(TextHelper.decode(""), z);
                    PermissionChecker.markRequested(TextHelper.decode(""));
                    BaseActivateActivity.this.requestActivateBean();
                }
            }, TextHelper.decode(""));
        }
    }

    /**
     * Receives isAutoRefresh's value from applyChannelState: for true it is called after
     * ActivationApi.setEnabled(true), and for false before the startup controller starts.
     */
    public abstract void onResultReady(boolean z);
}
