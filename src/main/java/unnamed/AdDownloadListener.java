/*
 * Bytedance app-download listener tied to one ad worker. It reports finished downloads and
 * installs to StatisticsReporter, tagged with the worker's position id and the app name.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 应用下载类广告的下载、安装上报。
 */
public class AdDownloadListener implements TTAppDownloadListener {
    /**
     * Kept so that each report reads the worker's positionId at the time of the event.
     */
    public final BaseAdWorker worker;

    public AdDownloadListener(BaseAdWorker worker) {
        this.worker = worker;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        StatisticsReporter.track("ad_download_finished", "position", worker.positionId, "app", appName);
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        StatisticsReporter.track("ad_installed", "position", worker.positionId, "app", appName);
    }
}
