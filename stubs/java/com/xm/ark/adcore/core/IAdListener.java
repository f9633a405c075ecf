// Stand-in for the maker's ad SDK (an ad service, not rebuilt): the ad listener.
package com.xm.ark.adcore.core;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();
}
