// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): a plain placeholder express ad;
// render answers onRenderSuccess, or onRenderFail when a test's own call sets renderFail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    public static String renderFail;

    private final AdSlot adSlot;
    private TextView view;
    public boolean canInterruptVideoPlay;
    public TTAppDownloadListener downloadListener;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        view = new TextView(context);
        view.setText("AD " + adSlot.codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xc6, 0x28, 0x28));
        view.setOnClickListener(v -> listener.onAdClicked(v, 1));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** The request's id. */
    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", adSlot.codeId + "-" + System.identityHashCode(this));
        return info;
    }

    public void setCanInterruptVideoPlay(boolean can) {
        canInterruptVideoPlay = can;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Render calls the listener at once on the calling thread, with the fixed code 107 whenever
     * renderFail is set. The Pangle SDK renders the express ad itself and reports the outcome
     * later.
     */
    public void render() {
        if (renderFail != null) {
            listener.onRenderFail(view, renderFail, 107);
            return;
        }
        listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
