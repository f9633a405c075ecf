// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): a load answers with one plain
// placeholder ad, or with onError when a test's own call sets errorMsg.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdSdk {
    public static int errorCode;
    public static String errorMsg;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static class TTAdManager {

        /** A token naming the slot's code and size. */
        public String getBiddingToken(AdSlot adSlot, boolean express, int type) {
            return adSlot.codeId + ":" + (int) adSlot.expressWidth + "x" + (int) adSlot.expressHeight + ":" + type;
        }

        public TTAdNative createAdNative(Context context) {
            return (adSlot, listener) -> {
                if (errorMsg != null) {
                    listener.onError(errorCode, errorMsg);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < adSlot.adCount; i++) {
                    ads.add(new TTNativeExpressAd(context, adSlot));
                }
                listener.onNativeExpressAdLoad(ads);
            };
        }
    }
}
