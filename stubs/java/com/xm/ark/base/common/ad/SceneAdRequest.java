// Stand-in for the maker's ad SDK (an ad service, not rebuilt): an ad request for a position.
package com.xm.ark.base.common.ad;

public class SceneAdRequest {
    public final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }
}
