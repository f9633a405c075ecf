/*
 * Robolectric tests of the activation bootstrap that the Application starts. The loopback
 * ActivationServer returns the answers each test scripts for each endpoint. Answers come back from
 * pool threads through the main looper, so tests poll with waitFor instead of asserting at once.
 * The base class clears the shared static state after each test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stubs.ActivationServer;

@RunWith(RobolectricTestRunner.class)
public class BootstrapTest extends AppTestBase {
    private Application app;
    private DefaultActivateManager manager;

    /** The Application's start asked for a prejudge, failed (no answer) and set the nature flag: clear that flag. */
    @Before
    public void settleStart() {
        app = RuntimeEnvironment.getApplication();
        manager = (DefaultActivateManager) ActivationBootstrap.getActivateManager();
        // Waiting first makes sure the flag is cleared after the failure has set it; clearing it
        // earlier would let the failure set it again.
        waitFor(SdkSettings::loadUpdateEnabled);
        SdkSettings.setUpdateEnabled(false);
    }

    @Test
    public void applicationStartsTheBootstrap() {
        assertSame(app, ActivationBootstrap.getAppContext());
        // Right after start, the manager is collecting with its listener on, activation is
        // pending, and the prejudge request has already been sent.
        assertTrue(manager.collecting);
        assertTrue(manager.listenerEnabled);
        assertTrue(ActivationGuard.isPending());
        assertTrue(ActivationServer.requests.contains("prejudge"));
    }

    @Test
    public void prejudgeWithChannelSavesItAndStops() {
        // An answer with code 200 and a channel makes the bootstrap save the channel, set
        // ChannelStore, fix the channel and stop.
        ActivationServer.answer("prejudge", "{\"activityChannel\":\"p1\",\"isNatureChannel\":false,\"code\":200}");
        ActivationBootstrap.activateIfNeeded();
        // stopped becomes true only after the answer is handled, so it marks the end of this flow.
        waitFor(() -> ActivationBootstrap.stopped);

        assertEquals("p1", SdkSettings.getCachedString());
        assertEquals("p1", ChannelStore.channel);
        assertTrue(SdkSettings.isChannelFixed());
        assertFalse(ActivationGuard.isPending());
        assertFalse(manager.collecting);
        assertFalse(manager.serviceRunning);
        // The update report is sent asynchronously after the stop, so the test waits for it
        // separately; its query carries the saved channel and the nature flag from the answer.
        waitFor(() -> ActivationServer.requests.contains("channel/update"));
        assertEquals("activated=true&channel=p1&isNatureChannel=false", ActivationServer.queries.get("channel/update"));
    }

    @Test
    public void prejudgeFailureWaitsThenAsksForTheChannel() {
        // These answers serve the later channel request; the prejudge itself still gets no answer
        // and fails.
        ActivationServer.answer("channel", "{\"activityChannel\":\"late\"}");
        ActivationServer.answer("", "{\"\":\"late\"}");
        // Polling starts only when ready is set before start.
        SdkConfig.setReady(true);
        SdkConfig.start();
        // Moves the main looper clock ahead 5 seconds, so work posted with a delay runs without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> ChannelParams.getInstance().isClosed() && "late".equals(ChannelStore.channel));

        // Once the channel arrives, both collecting and the listener are turned off.
        assertFalse(manager.collecting);
        assertFalse(manager.listenerEnabled);
        waitFor(() -> ActivationServer.requests.contains("channel/report"));
    }

    @Test
    public void prejudgeCodeOtherThan200DoesNotSave() {
        // The channel is ignored because the code is not 200.
        ActivationServer.answer("prejudge", "{\"activityChannel\":\"p2\",\"isNatureChannel\":true,\"code\":500}");
        ActivationBootstrap.activateIfNeeded();
        // The failed prejudge sets the update flag, which marks that handling has finished.
        waitFor(SdkSettings::loadUpdateEnabled);

        // Nothing was cached, and the bootstrap keeps running.
        assertEquals("", SdkSettings.getCachedString());
        assertFalse(ActivationBootstrap.stopped);
    }

    @Test
    public void stopRunsOnlyOnce() {
        ActivationBootstrap.stopSdk();
        assertFalse(manager.collecting);
        // Setting collecting back by hand shows that the second stop does nothing, since a real
        // stop would clear it again.
        manager.collecting = true;

        ActivationBootstrap.stopSdk();
        assertTrue(manager.collecting);
    }

    @Test
    public void otherProcessOnlyReportsTheChannel() {
        // Makes the current pid appear as the app's ":remote" process, so initInProcess treats it
        // as a secondary process.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        SdkSettings.setCachedString("c");
        SdkSettings.setSdkEnabled(true);
        // With a fresh manager, the test shows initInProcess does not start collecting in that
        // process and only sends the channel report.
        ActivationBootstrap.activateManager = new DefaultActivateManager();
        ActivationBootstrap.initInProcess();

        assertFalse(((DefaultActivateManager) ActivationBootstrap.activateManager).collecting);
        waitFor(() -> ActivationServer.requests.contains("channel/report"));
    }

    @Test
    public void deviceKeyAndClientIdComeFromTheSettings() {
        // With the argument true, the settings' device key is returned by default and the test
        // device key once netMode is 0.
        assertEquals("device-key", DeviceInfoUtils.getDeviceKey(true));
        AppConfigManager.getInstance().getParams().netMode = 0;
        assertEquals("test-device-key", DeviceInfoUtils.getDeviceKey(true));
        // The client id also comes from the settings.
        assertEquals("10001", ClientIdProvider.getClientId(app));
    }
}
