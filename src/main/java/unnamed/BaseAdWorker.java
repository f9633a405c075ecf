/*
 * Base class for one ad source's loader in a chain. Each worker keeps the request inputs, bidding
 * results and the last failure message. On failure, a subclass records the reason with
 * loadFailStat and then calls loadNext. loadNext starts the next worker's loadAd or, at the end of
 * the chain, calls the listener's onAdFailed with the recorded message. Subclasses supply loadAd
 * and doShow, the bidding hooks do nothing by default, and eCPM is set through setEcpmInfo.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载器基类：加载失败时记下原因并交给下一个加载器，没有下一个时通知监听者。
 */
public abstract class BaseAdWorker {
    /**
     * Uses the runtime subclass's simple name, so each concrete loader logs under its own tag.
     */
    public final String AD_LOG_TAG = getClass().getSimpleName();

    public Application application;
    public ContextWrapper contextWrapper;
    public AdSource adSource;
    public PositionConfigBean.PositionConfigItem positionConfigItem;
    public IAdListener adListener;
    public AdWorkerParams params;
    public String positionId;
    public String bidToken;
    public String biddingAdm;
    public boolean loadSucceed;
    public int bidPrice;
    public String ecpmLevel;
    public String loadFailMessage;
    public BaseAdWorker nextLoader;

    public BaseAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams params, String positionId) {
        // The application context is cast to Application, which holds for contexts in an ordinary
        // app process.
        this.application = (Application) context.getApplicationContext();
        // Activities and services are ContextWrappers and are kept here; any other context leaves
        // this null, so subclasses must check it.
        this.contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
        this.adSource = adSource;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.params = params;
        this.positionId = positionId;
    }

    public abstract void loadAd();

    public abstract void doShow(Activity activity);

    public void loadNext() {
        if (nextLoader != null) {
            nextLoader.loadAd();
        } else if (adListener != null) {
            // Sends whatever loadFailStat last stored on this worker, or null if none was
            // recorded; reasons from earlier workers in the chain are not included.
            adListener.onAdFailed(loadFailMessage);
        }
    }

    public void loadFailStat(String message) {
        loadFailMessage = message;
        StatisticsReporter.track("ad_load_fail", "position", positionId, "message", message);
    }

    public void trackLoadResult(String message, int count, int result) {
        // For example, message "timeout", count 2 and result 0 give the value "0:2:timeout".
        StatisticsReporter.track("ad_load_result", "position", positionId, "result", result + ":" + count + ":" + message);
    }

    public void setEcpmInfo(int ecpm, String level) {
        bidPrice = ecpm;
        ecpmLevel = level;
    }

    public AdSource getSource() {
        return adSource;
    }

    public void destroy() {
        // Once the listener is dropped, a later loadNext at the end of the chain reports nothing.
        adListener = null;
    }

    public Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    public void sendLoss(String roomId, int ecpm) {
    }

    public void sendWin() {
    }

    public String getBiddingToken() {
        return null;
    }
}
