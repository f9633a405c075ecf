/*
 * Binds activation to the application: init stores the Application and ActivateManager in static
 * fields, then initInProcess takes one path in the main process and another in every other
 * process. In the main process it starts collection and, when SdkSettings.shouldActivate allows,
 * calls activateIfNeeded. That method either acts on an already cached channel according to
 * network state, or calls the prejudge API and caches the returned channel. When no usable channel
 * comes back, scheduleActivationCheck queries again after 5 seconds and passes a non-empty channel
 * to onChannelReceived. onChannelReceived and stopSdk share the stopped flag, so their shutdown
 * sequence runs once until initInProcess clears it.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.xm.ark.base.utils.device.AppUtils;
import com.xmiles.tool.network.response.IResponse;

/**
 * 激活引导组件
 */
public class ActivationBootstrap {

    // 避免重复stop
    public static boolean stopped;

    /**
     * Set only by init; every other method reads it, so init has to run before any of them.
     */
    public static Application appContext;

    public static ActivateManager activateManager;

    /**
     * 当从服务端获取到渠道号时会调用
     */
    public static void onChannelReceived(String remoteChannel) {
        // Returns before init has run, and also once a stop sequence has finished, so repeated
        // channel callbacks cannot repeat the shutdown.
        if (activateManager == null || appContext == null || stopped) {
            return;
        }
        String prefix = TextHelper.decode("");
        Logger.log(prefix + TextHelper.decode(""), prefix + TextHelper.decode("") + remoteChannel);

        // 停止采集上报
        activateManager.setCollecting(appContext, false);

        // 停止激活接口的请求
        ActivationApi.stopRequests();

        // 保存渠道号
        ChannelStore.save(appContext);

        // 停止激活服务
        activateManager.stopService(appContext);

        // 停止事件侦听器
        activateManager.setListenerEnabled(appContext, false);

        // 回传渠道号
        activateManager.reportChannel(appContext);

        // Set only after every step above has run, so a later stopSdk or onChannelReceived call
        // returns at the guard.
        stopped = true;

        Logger.trace(SdkConfig.getTag(), TextHelper.decode(""));
    }

    /**
     * Everything here dereferences appContext without a null check, so it must only be reached
     * through init.
     */
    public static void initInProcess() {
        if (AppUtils.getCurProcessName(appContext).equals(appContext.getPackageName())) {
            // An empty cached string is treated as having no channel yet, which switches
            // ActivationApi into its activating state.
            if (TextUtils.isEmpty(SdkSettings.getCachedString())) {
                ActivationApi.setActivating(appContext, true);
            }

            NetworkChecker.check(isConnected -> {
                boolean enable;
                // Example: with a fixed channel and a connection, enable is false; with a fixed
                // channel but no connection, it is true; when the SDK is disabled, it is false
                // whatever the network state.
                if ((SdkSettings.isChannelFixed() && isConnected) || !SdkSettings.isSdkEnabled()) {
                    enable = false;
                } else {
                    enable = true;
                }
                ChannelStore.start(appContext, enable, ChannelConfig.isEnabled());

                Logger.log(TextHelper.decode(""), TextHelper.decode(""));
                Logger.log(TextHelper.decode(""), TextHelper.decode("") + enable);
            });

            activateManager.setCollecting(appContext, true);

            // Runs 13 seconds later and returns early in poll mode or when activation is already
            // recorded.
            ThreadUtils.postDelayed(() -> {
                if (SdkConfig.shouldPoll()) {
                    return;
                }

                if (ActivationGuard.isActivated()) {
                    return;
                }

                if (ActivationGuard.isPending()) {
                    Logger.dump();
                    TextHelper.decode("");
                    TextHelper.decode("");
                }
            }, 13000);

            // Cleared before activateIfNeeded so that method does not return at its stopped check,
            // and so a later stop sequence can run again.
            stopped = false;
            if (SdkSettings.shouldActivate()) {
                activateIfNeeded();
            }
        } else {
            // 非主进程：已有渠道且开启时，未联网或渠道可更改则回传渠道号
            if (!TextUtils.isEmpty(SdkSettings.getCachedString()) && SdkSettings.isSdkEnabled()) {
                // Returns only when both conditions hold; for example, an offline device with a
                // fixed channel still reports its channel.
                NetworkChecker.check(isConnected -> {
                    if (isConnected && SdkSettings.isChannelFixed()) {
                        return;
                    }

                    activateManager.reportChannel(appContext);
                });
            }
        }
    }

    /**
     * 停止激活服务
     */
    public static void stopSdk() {
        // Same guard as onChannelReceived; the two methods differ mainly in that this one also
        // stops polling.
        if (activateManager == null || appContext == null || stopped) {
            return;
        }

        // 停止采集上报
        activateManager.setCollecting(appContext, false);

        // 停止轮询
        activateManager.stopPolling();
        Logger.log(TextHelper.decode(""), TextHelper.decode(""));

        // 保存渠道号
        ChannelStore.save(appContext);

        // 停止激活服务
        activateManager.stopService(appContext);

        // 停止事件侦听器
        activateManager.setListenerEnabled(appContext, false);

        // 回传渠道号
        activateManager.reportChannel(appContext);

        stopped = true;
    }

    public static ActivateManager getActivateManager() {
        return activateManager;
    }

    public static Application getAppContext() {
        return appContext;
    }

    /**
     * After 5 seconds, proceeds only if SdkConfig.shouldPoll is true; it then requests the channel
     * and fetches one, and a non-empty result stops the SDK through onChannelReceived.
     */
    public static void scheduleActivationCheck() {
        // 延迟5秒后再向服务端查询渠道
        ThreadUtils.postDelayed(() -> {

            boolean shouldDelayedInvoke = SdkConfig.shouldPoll();
            Logger.log(TextHelper.decode("") + shouldDelayedInvoke, TextHelper.decode(shouldDelayedInvoke ? "" : ""));
            if (!shouldDelayedInvoke) {
                return;
            }

            ActivationApi.requestChannel(
                    appContext,
                    false,
                    false
            );

            DeviceReporter.getInstance().fetchWithSuffix(TextHelper.decode(""),
                    new IResponse<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject response) {
                            // A parse exception is printed and swallowed, leaving the SDK running
                            // with no further request from this callback.
                            try {
                                String channel = response.getString(TextHelper.decode(""));
                                if (!TextUtils.isEmpty(channel)) {
                                    onChannelReceived(channel);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String code, String message) {
                            Logger.log(TextHelper.decode(""),
                                    TextHelper.decode(""));
                        }
                    });
        }, 5000);
    }

    public static void refreshActivationState() {
        SdkSettings.isChannelFixed();
    }

    /**
     * 激活逻辑：已有渠道时按网络状态处理，否则调用预判接口获取渠道
     */
    public static void activateIfNeeded() {
        // Prevents a stopped SDK from being restarted by a late call, for example from the offline
        // branch below.
        if (stopped) {
            return;
        }

        // Takes the first branch only when a channel is already cached and the SDK is enabled;
        // otherwise the prejudge flow runs.
        if (!TextUtils.isEmpty(SdkSettings.getCachedString()) && SdkSettings.isSdkEnabled()) {

            Logger.log(TextHelper.decode(""),
                    TextHelper.decode(""));

            NetworkChecker.check(new NetworkChecker.Callback() {
                @Override
                public void call(boolean isConnected) {
                    // Online, nothing changes beyond logging; offline, the SDK is stopped, and
                    // activation is queued only when the channel is not fixed.
                    if (isConnected) {
                        Logger.log(TextHelper.decode(""),
                                TextHelper.decode(""));
                    } else {
                        Logger.log(TextHelper.decode(""),
                                TextHelper.decode(""));

                        // 停止轮询
                        stopSdk();

                        refreshActivationState();

                        if (!SdkSettings.isChannelFixed()) {
                            // Activation is queued through ThreadUtils.post rather than run inside
                            // the network callback.
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    Logger.log(TextHelper.decode(""),
                                            TextHelper.decode(""));
                                    getActivateManager().activate(getAppContext());
                                }
                            });
                        }
                    }
                }
            });

        } else {

            Logger.log(TextHelper.decode(""),
                    TextHelper.decode(""));

            if (ChannelConfig.isEnabled()) {
                ActivationApi.setAppInfo(ApplicationUtils.getAppInfo(appContext));
            }

            // The listener is enabled before prejudge is requested, so events are handled while
            // the answer is pending.
            activateManager.setListenerEnabled(appContext, true);

            Logger.log(TextHelper.decode(""),
                    TextHelper.decode(""));

            ActivationApi.prejudge(result -> {
                // A missing result or an empty channel turns updates on and falls back to the
                // delayed channel query.
                if (result == null || TextUtils.isEmpty(result.activityChannel)) {
                    SdkSettings.setUpdateEnabled(true);

                    Logger.log(TextHelper.decode(""),
                            TextHelper.decode(""));

                    // 稍后再激活
                    scheduleActivationCheck();
                    return;
                }

                Logger.log(TextHelper.decode(""),
                        TextHelper.decode("") + result.activityChannel + TextHelper.decode("") + result.isNatureChannel);
                // Example: a natural channel keeps updates enabled, while any other channel turns
                // them off.
                SdkSettings.setUpdateEnabled(result.isNatureChannel);

                // Proceeds only when current channel parameters exist, are not closed, and
                // shouldSkip rejects nothing; otherwise the result is only logged.
                if (ChannelParams.getCurrent() != null && !ChannelParams.getCurrent().isClosed()
                        && !ActivationApi.shouldSkip(result)) {
                    // 预判接口返回成功
                    if (result.code == 200) {
                        // With a fixed channel nothing is stored; otherwise the channel is cached
                        // in both stores and marked activated before stopSdk runs its save and
                        // report steps.
                        if (!SdkSettings.isChannelFixed()) {

                            ActivationApi.setActivating(appContext, false);
                            Logger.log(TextHelper.decode(""),
                                    TextHelper.decode(""));

                            // 保存渠道号
                            SdkSettings.setCachedString(result.activityChannel);
                            ChannelStore.setChannel(result.activityChannel);

                            SdkSettings.setActivated(true);

                            // A no-op when the SDK is already stopped, because of its guard.
                            stopSdk();

                            activateManager.updateChannel(appContext, true, result.activityChannel, result.isNatureChannel,
                                    new IResponse<Object>() {
                                        @Override
                                        public void onSuccess(Object response) {
                                            refreshActivationState();
                                        }

                                        @Override
                                        public void onFailure(String code, String message) {

                                        }
                                    });

                            if (!SdkSettings.isChannelFixed()) {

                                Logger.log(TextHelper.decode(""),
                                        TextHelper.decode(""));
                                // Runs only while the channel is still not fixed after the update
                                // call.
                                activateManager.activate(appContext);

                            }
                        } else {
                            Logger.log(TextHelper.decode(""),
                                    TextHelper.decode(""));
                        }
                    } else {
                        // A non-200 code is treated like an empty result and retried through the
                        // delayed query.
                        Logger.log(TextHelper.decode(""),
                                TextHelper.decode(""));

                        // 稍后再激活
                        scheduleActivationCheck();
                    }
                } else {
                    Logger.log(TextHelper.decode(""),
                            TextHelper.decode("") + result.activityChannel + TextHelper.decode("") + result.isNatureChannel);
                }
            });
        }
    }

    /**
     * Order matters: the fields are assigned first, because initInProcess and the delayed tasks
     * read them. SdkConfig is marked ready and started only after 10 seconds.
     */
    public static void init(Application app, ActivateManager component) {
        appContext = app;
        activateManager = component;

        if (!ProcessInfoHelper.isInitialized()) {
            ProcessInfoHelper.init(ChannelConfig.isEnabled());
        }

        Logger.init();

        // The foreground check runs on a ThreadUtils worker and is not awaited before
        // initInProcess.
        ThreadUtils.execute(() -> ForegroundChecker.check());

        ChannelConfig.isEnabled();

        initInProcess();

        ThreadUtils.postDelayed(() -> {
            SdkConfig.setReady(true);
            SdkConfig.start();
        }, 10000);
    }

    public static ActivateManager getActivateManagerRef() {
        return activateManager;
    }
}
