/*
 * Requests WeChat user info through UMShareAPI.getPlatformInfo for the given activity and relays
 * the outcome to a WeixinLoginCallback. On completion, the returned map is copied entry by entry
 * into a new WeixinLoginBean, using decoded keys. Errors report a decoded message instead of the
 * throwable, cancel is forwarded unchanged, and onStart does nothing. With a null callback the
 * request is still sent, but every outcome is ignored.
 */
package unnamed;

import android.app.Activity;

import com.lorvaria.base.bean.mine.account.weixin.WeixinLoginBean;
import com.lorvaria.base.bean.mine.account.weixin.WeixinLoginCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 微信登录
 *
 */
public class WeixinLoginHelper {

    public static void loginWithWeixin(final Activity activity, final WeixinLoginCallback loginCallback) {
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }


            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Each field is looked up on its own, so any key absent from the map leaves the
                // matching bean field null rather than failing the login.
                if (loginCallback != null) {
                    WeixinLoginBean loginBean = new WeixinLoginBean();
                    loginBean.openid = map.get(TextHelper.decode(""));
                    loginBean.uid = map.get(TextHelper.decode(""));
                    loginBean.accessToken = map.get(TextHelper.decode(""));
                    loginBean.refreshToken = map.get(TextHelper.decode(""));
                    loginBean.expiration = map.get(TextHelper.decode(""));
                    loginBean.name = map.get(TextHelper.decode(""));
                    loginBean.gender = map.get(TextHelper.decode(""));
                    loginBean.iconUrl = map.get(TextHelper.decode(""));
                    loginBean.city = map.get(TextHelper.decode(""));
                    loginBean.prvinice = map.get(TextHelper.decode(""));
                    loginBean.country = map.get(TextHelper.decode(""));
                    loginCallback.onComplete(loginBean);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (loginCallback != null) {
                    // Both the error code and the throwable are dropped; the callback receives
                    // only this fixed message, so callers cannot tell failure causes apart.
                    loginCallback.onError(TextHelper.decode(""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (loginCallback != null) {
                    loginCallback.onCancel();
                }
            }
        });
    }


}
