/*
 * Robolectric tests for two native express ad loaders and for starting the ad SDK. The tests set
 * static fields on ad SDK classes to force failures. Each test builds a fresh Activity whose
 * content is a FrameLayout used as the banner container. A shared listener appends every callback
 * name to events, so the tests check the order of callbacks as one string. tearDown clears the
 * failure switches so a failure forced in one test cannot reach the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpsURIConnections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;
    private final StringBuilder events = new StringBuilder();
    /**
     * Each name ends in a space, so a load followed by a show gives "loaded showed ".
     */
    private final AdLoadListener listener = new AdLoadListener() {
        @Override
        public void onAdLoaded() {
            events.append("loaded ");
        }

        @Override
        public void onAdFailed(String msg) {
            events.append("failed ");
        }

        @Override
        public void onAdShowed() {
            events.append("showed ");
        }

        @Override
        public void onAdClicked() {
            events.append("clicked ");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        params = new AdWorkerParams();
        params.setBannerContainer(container);
    }

    @After
    public void tearDown() {
        NativeExpressAD.noAd = null;
        TTAdSdk.errorMsg = null;
        TTNativeExpressAd.renderFail = null;
    }

    /**
     * Both loaders share the listener and params, so events collects callbacks from both loaders
     * within one test.
     */
    private NativeExpressAdWorker gdt() {
        return new NativeExpressAdWorker(activity, new AdSource("gdt"), null, listener, params, "g1");
    }

    private NativeExpressAdapter pangle() {
        return new NativeExpressAdapter(activity, new AdSource("pangle"), null, listener, params, "p1");
    }

    @Test
    public void gdtAdLoadsShowsCountsAndIsReleasedWithItsContainer() {
        NativeExpressAdWorker worker = gdt();
        // Loading finishes within the call, so the test checks loadSucceed and the loaded event
        // right away.
        worker.loadAd();
        assertTrue(worker.loadSucceed);
        assertEquals("loaded ", events.toString());

        worker.doShow(activity);
        NativeExpressADView view = worker.adView;
        // The GDT ad view sits one layer inside the container, so its grandparent is the
        // container.
        assertSame(container, view.getParent().getParent());
        view.performClick();
        assertEquals("loaded showed clicked ", events.toString());

        // Bidding results reach the ad view: a win passes the worker's bid price, and a loss
        // passes the given price of 12.
        worker.sendWin();
        worker.sendLoss("room", 12);
        assertEquals(worker.bidPrice, view.winPrice);
        assertEquals(12, view.lossPrice);

        // Removing the views detaches the ad, and the test expects the view to be destroyed as a
        // result.
        container.removeAllViews();
        assertTrue(view.destroyed);
    }

    @Test
    public void gdtNoAdRecordsTheFailureAndHandsOnToTheNextLoader() {
        // Forces the GDT load to fail with code 5004.
        NativeExpressAD.noAd = new AdError(5004, "no fill");
        NativeExpressAdWorker worker = gdt();
        NativeExpressAdapter next = pangle();
        // With a next loader set, the failure is handed on: no "failed " reaches the listener, and
        // the "loaded " comes from the pangle loader, which now has its ad.
        worker.nextLoader = next;
        worker.loadAd();

        assertFalse(worker.loadSucceed);
        // The expected message is the code, then the result of TextHelper.decode, then the SDK's
        // message.
        assertEquals("5004" + TextHelper.decode("") + "no fill", worker.loadFailMessage);
        assertEquals("loaded ", events.toString());
        assertTrue(next.expressAd != null);

        // Without a next loader, the same failure reaches the listener and adds "failed ".
        worker.nextLoader = null;
        worker.loadAd();
        assertEquals("loaded failed ", events.toString());
    }

    @Test
    public void pangleAdRendersShowsAndIsDestroyed() {
        container.layout(0, 0, 300, 200);
        NativeExpressAdapter adapter = pangle();
        adapter.loadAd();
        assertEquals("loaded ", events.toString());

        adapter.doShow(activity);
        // Unlike the GDT view, the pangle express view is added directly to the container.
        assertSame(container, adapter.expressAd.getExpressAdView().getParent());
        assertEquals("loaded showed ", events.toString());
        // The bidding token begins with the loader's last constructor argument followed by a
        // colon.
        assertTrue(adapter.getBiddingToken().startsWith("p1:"));

        adapter.destroy();
        // destroy drops the reference to the express ad.
        assertNull(adapter.expressAd);
    }

    @Test
    public void pangleErrorAndRenderFailureHandOnToTheNextLoader() {
        // A non-null errorMsg makes the pangle load fail with this code and message.
        TTAdSdk.errorCode = 40001;
        TTAdSdk.errorMsg = "bad slot";
        NativeExpressAdapter adapter = pangle();
        adapter.loadAd();
        assertEquals("40001" + TextHelper.decode("") + "bad slot", adapter.loadFailMessage);
        // No next loader is set, so each failure goes straight to the listener.
        assertEquals("failed ", events.toString());

        // Clearing errorMsg lets the load succeed; renderFail then makes the render step fail, and
        // the test expects code 107 for it.
        TTAdSdk.errorMsg = null;
        TTNativeExpressAd.renderFail = "render";
        adapter.loadAd();
        assertEquals("107" + TextHelper.decode("") + "render", adapter.loadFailMessage);
        assertEquals("failed failed ", events.toString());
    }

    @Test
    public void adSdkStartsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // Resets the flag so this test starts the SDK itself, whatever ran before it.
        AdInitializer.initialized = false;
        // A null context is refused and the SDK stays uninitialized.
        AdInitializer.init(null);
        assertFalse(AdInitializer.initialized);

        AdInitializer.init(app);
        // The second call, with the activity, is ignored, so every holder keeps the application
        // from the first call.
        AdInitializer.init(activity);
        assertSame(app, ContextHolder.context);
        assertSame(app, ContextStore.context);
        assertSame(app, ContextHolder.hostContext);
        // Starting the SDK also fills HttpsURIConnections with the context and an SDK level of 35.
        assertSame(app, HttpsURIConnections.context);
        assertEquals(35, HttpsURIConnections.sdkInt);
    }
}
