package unnamed;

import android.app.Application;

/**
 * SDK 初始化工具类，用于集中处理 SDK 的初始化操作。
 */
public class SdkBootstrap {


    /**
     * 初始化 SDK，并返回 SDK 配置对象。
     *
     * @param application 应用上下文
     * @return SDK 配置对象
     */
    public static SdkConfig.Builder initSdk(Application application) {
        SdkInitializer.getInstance().init(application);
        return new SdkConfig.Builder();
    }


    public static RequestParamsProvider createRegistry() {
        return new DefaultRequestParamsProvider();
    }

    public static RequestParams getEntry(String installTime) {
        return createRegistry().get(installTime);
    }

    public static RequestParams findEntry(String packageName) {
        return createRegistry().find(packageName);
    }


}
