// Stand-in for the maker's ad SDK (an ad service, not rebuilt): an ad position's configuration.
package com.xm.ark.adcore.ad.data;

public class PositionConfigBean {

    public static class PositionConfigItem {
    }
}
