/*
 * Adapter with empty bodies for the five ad callbacks, so a caller overrides only what it needs;
 * LaunchActivity overrides only onAdLoaded.
 */
package unnamed;

import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告回调的空实现，按需覆盖。
 */
public class AdLoadListener implements IAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailed(String msg) {
    }

    @Override
    public void onAdShowed() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }
}
