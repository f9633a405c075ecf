package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;

import java.util.function.BooleanSupplier;

import stubs.ActivationServer;

/** Starts the loopback activation server that the settings point at, and clears the app's static state after each test. */
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        ActivationServer.start(18089);
    }

    /** Runs the main looper until the condition holds (answers arrive from the network thread). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @After
    public void resetState() {
        // every request in flight answers here, not in the next test's Application
        waitFor(() -> ThreadUtils.EXECUTOR.getCompletedTaskCount() == ThreadUtils.EXECUTOR.getTaskCount()
                && shadowOf(Looper.getMainLooper()).isIdle());
        ActivationServer.reset();
        SdkSettings.cachedString = null;
        SdkSettings.needsReload = true;
        SdkSettings.updateEnabled = false;
        SdkSettings.autoRefresh = true;
        SdkSettings.sdkEnabled = false;
        ActivationBootstrap.stopped = false;
        ActivationApi.activating = false;
        ActivationApi.enabled = false;
        ChannelParams.getInstance().closed = false;
        ChannelStore.channel = null;
        SdkConfig.ready = false;
        SdkConfig.started = false;
        LaunchHelper.started = false;
        AdInitializer.initialized = false;
        ClientIdProvider.cachedClientId = null;
        ScreenTimeTracker.lastOff = 0;
        AppConfigManager.getInstance().getStartupController().started = false;
    }
}
