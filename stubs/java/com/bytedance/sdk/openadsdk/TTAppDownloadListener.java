// Stand-in for the Pangle ad SDK (an ad service, not rebuilt): download events of an app ad.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
