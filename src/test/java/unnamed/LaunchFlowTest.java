/*
 * Drives LaunchActivity under Robolectric and answers its agreement dialog. ActivationServer holds
 * JSON answers registered per request path and records the paths and query strings it receives.
 * After the flow runs, the tests read static state on ActivationBootstrap, AdInitializer,
 * LaunchHelper, SdkSettings, ChannelStore and AppConfigManager.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.coinandroid.server.ctsdelusi.App;
import com.coinandroid.server.ctsdelusi.R;
import com.starbaba.launch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.ActivationServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest extends AppTestBase {

    private static AlertDialog agreement() {
        // Takes the most recent dialog, so it assumes the agreement was the last dialog shown.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answerAgreement(int button) {
        agreement().getButton(button).performClick();
        // Runs the work posted by the click handler before any assertion reads the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start: the manifest's Application sets the bootstrap going, and the launch screen asks for the agreement. */
    @Test
    public void launchStartsThroughTheApplicationAndAsksForTheAgreement() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof App);
        assertTrue(ActivationBootstrap.getActivateManager() instanceof DefaultActivateManager);
        assertTrue(agreement().isShowing());
        // Printed for inspection only; nothing here is asserted.
        System.out.println("Launch screen shows: " + ((TextView) activity.findViewById(R.id.launch_title)).getText());
        System.out.println("Start flow: agreement dialog showing: "
                + ((TextView) agreement().findViewById(android.R.id.message)).getText());
    }

    @Test
    public void agreeingRunsTheFlowToTheResult() {
        // One answer per endpoint the flow calls. device/activate supplies the channel ch7 and the
        // idea w checked below.
        ActivationServer.answer("user/state", "{\"value\":false}");
        ActivationServer.answer("device/activate", "{\"activityChannel\":\"ch7\",\"isNatureChannel\":false,\"winningIdea\":\"w\"}");
        ActivationServer.answer("channel/activity", "{\"handled\":false}");
        ActivationServer.answer("activate", "{}");
        ActivationServer.answer("config", "{}");
        ActivationServer.answer("status", "{\"value\":false}");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        // Finishing is the flow's end signal, so the assertions wait for it.
        waitFor(activity::isFinishing);

        assertTrue(ActivationBootstrap.stopped);
        assertTrue(AdInitializer.initialized);
        assertTrue(LaunchHelper.started);
        assertEquals("ch7", SdkSettings.getCachedString());
        assertEquals("w", SdkSettings.winningIdea);
        assertTrue(AppConfigManager.getInstance().getStartupController().started);
        assertEquals("ch7", ChannelStore.channel);
        // The activate query carries the channel and nature flag taken from the device/activate
        // answer.
        assertEquals("force=false&channel=ch7&isNatureChannel=false", ActivationServer.queries.get("activate"));
    }

    @Test
    public void refusingClearsTheChannelAndTheFlag() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        SdkSettings.setCachedString("old");

        // Refusal must empty the cached channel that the test set to old and turn the update flag
        // off. The screen stays open.
        answerAgreement(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("", SdkSettings.getCachedString());
        assertFalse(SdkSettings.isUpdateEnabled());
        assertFalse(LaunchHelper.started);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cachedChannelSkipsTheAgreement() {
        // A cached channel counts as a past agreement, so setup runs the flow without any dialog.
        SdkSettings.setCachedString("cached");
        Robolectric.buildActivity(LaunchActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ActivationBootstrap.stopped);
        assertTrue(LaunchHelper.started);
        // The user/state request is sent after setup returns, hence the wait.
        waitFor(() -> ActivationServer.requests.contains("user/state"));
    }

    @Test
    public void serverFailureFallsBackToAutoRefresh() {
        // No answers are registered in this test.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        answerAgreement(DialogInterface.BUTTON_POSITIVE);
        waitFor(activity::isFinishing);

        assertTrue(ActivationServer.requests.contains("config"));
        // Without server answers, the flow still finishes and requests config, but ActivationApi
        // is left enabled and the startup controller is not started.
        assertTrue(ActivationApi.enabled);
        assertFalse(AppConfigManager.getInstance().getStartupController().started);
    }
}
