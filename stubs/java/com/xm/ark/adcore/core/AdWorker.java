// Stand-in for the maker's ad SDK (an ad service, not rebuilt): a load answers with a plain
// placeholder ad view, or with no ad when a test's own call sets noAd; show puts the view in the
// banner container, or over the activity's content when there is none.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xm.ark.base.common.ad.SceneAdRequest;

public class AdWorker {
    public static String noAd;

    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;
    public View adView;

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /** Loads. */
    public void oooOOO0O() {
        if (noAd != null) {
            listener.onAdFailed(noAd);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD " + request.adProductId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x15, 0x65, 0xc0));
        adView = view;
        listener.onAdLoaded();
    }

    /** Shows. */
    public void oo0oo0O0(Activity host) {
        if (adView == null || adView.getParent() != null) {
            return;
        }
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (params != null && params.getBannerContainer() != null) {
            params.getBannerContainer().addView(adView, lp);
        } else {
            host.addContentView(adView, lp);
        }
        listener.onAdShowed();
    }

    /** Destroys. */
    public void O000O0O0() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
