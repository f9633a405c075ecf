// Stand-in for the Umeng share/sign-in SDK (a sign-in service, not rebuilt): the platform's app is
// not installed, so a sign-in answers onError, unless a test's own call gives it an account
// (answered with onComplete) or cancels (answered with onCancel).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_GET_INFO = 2;
    public static Map<String, String> account;
    public static boolean cancel;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (cancel) {
            listener.onCancel(platform, ACTION_GET_INFO);
        } else if (account != null) {
            listener.onComplete(platform, ACTION_GET_INFO, account);
        } else {
            listener.onError(platform, ACTION_GET_INFO, new IllegalStateException(platform + " is not installed"));
        }
    }
}
