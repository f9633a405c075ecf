/*
 * Tests the charging flow under Robolectric. battery() sends a sticky battery broadcast, and
 * ChargeReceiver and ChargeActivity then read the charge state from it. Tests call the receiver
 * directly and check which activity the shadow application records as started. They read
 * ChargeActivity's InterstitialAdManager fields (adWorker, its adView, activity) to see whether
 * the interstitial was loaded, attached or released. adDue sets the saved flag and back-dates a
 * stored time, so each test can put the ad timing on either side of its thresholds.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.lorvaria.cleaner.charge.ChargeActivity;
import com.lorvaria.cleaner.charge.receiver.ChargeReceiver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChargeTest extends AppTestBase {
    /**
     * Robolectric's application, fetched again by setUp before each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private void battery(int level, int plugged) {
        // The broadcast is sticky, so code that reads the battery state later still gets it. Scale
        // is fixed at 100, so level is the percent: battery(55, ...) reads as 55%. A plugged value
        // of 0 means running on battery.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /** Charging for a while, last ad long ago, agreement given: the interstitial is due. */
    private void adDue(long sinceMillis) {
        battery(80, BatteryManager.BATTERY_PLUGGED_AC);
        SdkSettings.saveUpdateFlag(true);
        // Stores now minus sinceMillis, so the saved time reads as sinceMillis ago. The tests use
        // 10_000, 60_000 and 700_000 ms, and only 700_000 leads to a shown ad.
        SpUtils.putLong(app, TextHelper.decode(""), System.currentTimeMillis() - sinceMillis);
    }

    @Test
    public void receiverOpensTheChargeScreenAndRecordsTheStart() {
        battery(55, BatteryManager.BATTERY_PLUGGED_USB);
        // Called directly with only the battery broadcast in place, not through onReceive.
        new ChargeReceiver().handleChargeState(app);

        // Robolectric records the start intent without launching the activity, and
        // getNextStartedActivity pops it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ChargingChecker.getChargeStartTime() > 0);
        // The level 55 from the battery broadcast is persisted under the decoded key.
        assertEquals(55, SpUtils.getInt(app, TextHelper.decode(""), 0));
    }

    @Test
    public void receiverPostsTheLevelToTheShownChargeScreen() {
        battery(40, BatteryManager.BATTERY_PLUGGED_AC);
        // setup() runs the activity through create, start and resume, so the percent text is
        // already filled from the sticky broadcast.
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        TextView percent = activity.findViewById(com.coinandroid.server.ctsdelusi.R.id.charge_percent);
        assertEquals("Charging 40%", percent.getText().toString());

        battery(41, BatteryManager.BATTERY_PLUGGED_AC);
        new ChargeReceiver().handleChargeState(app);
        // Runs the update that the receiver posts to the main thread before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Charging 41%", percent.getText().toString());
        // A screen already showing gets the new level instead of a second launch.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gateBlocksWithoutTheSavedFlags() {
        // Plug value 0 (unplugged) and no saved flags, so both an action intent and an empty
        // intent must be turned away.
        battery(90, 0);
        new ChargeReceiver().onReceive(app, new Intent(TextHelper.text("")));
        new ChargeReceiver().onReceive(app, new Intent());

        assertNull(shadowOf(app).getNextStartedActivity());
        // Zero means no charge start was recorded.
        assertEquals(0, ChargingChecker.getChargeStartTime());
    }

    @Test
    public void launchHelperRegistersTheReceiversOnce() {
        int before = shadowOf(app).getRegisteredReceivers().size();
        LaunchHelper.start(Robolectric.buildActivity(ChargeActivity.class).get());
        LaunchHelper.start(Robolectric.buildActivity(ChargeActivity.class).get());

        // Both start calls together raise the registered receiver count by exactly two.
        assertEquals(before + 2, shadowOf(app).getRegisteredReceivers().size());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Dispatches the screen-off broadcast so a registered receiver can record the time that
        // lastOffTime reads.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DateUtils.isToday(ScreenTimeTracker.lastOffTime()));
    }

    @Test
    public void notificationOpensTheChargeScreenAndCancelsItself() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, "charge");
        // buildNotification fills a builder that the caller owns, so the test can build and
        // inspect the result.
        ChargeReceiver.buildNotification(app, builder);
        Notification notification = builder.build();

        // Checks the auto-cancel bit alone, whatever other flags are set.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(ChargeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void chargeScreenShowsTheInterstitialWhenDue() {
        // 700 s since the last ad, with AC charging and the flag saved, is the due case.
        adDue(700_000);
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();

        // A parent means the ad view was added to the screen's layout, not only loaded.
        assertNotNull(activity.adManager.adWorker.adView.getParent());

        // the shown time is saved, so the next resume waits out the interval
        assertTrue(System.currentTimeMillis() - SpUtils.getLong(app, TextHelper.decode(""), 0L) < 60_000);
        // A second check keeps the same view object, showing the interval blocked a new load.
        android.view.View shown = activity.adManager.adWorker.adView;
        activity.adManager.checkAndLoadAd();
        assertSame(shown, activity.adManager.adWorker.adView);
    }

    @Test
    public void interstitialWaitsForChargingTheDelayAndTheInterval() {
        // Only 10 s since the last ad, so setup must not create a worker.
        adDue(10_000);
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        assertNull(activity.adManager.adWorker);

        adDue(60_000);
        // A fresh manager, so a worker left from setup cannot pass the check.
        activity.adManager = new InterstitialAdManager(activity);
        activity.adManager.checkAndLoadAd();
        assertNull(activity.adManager.adWorker);

        adDue(700_000);
        // adDue plugs in AC, so this unplugs again to test the charging condition alone with a due
        // interval.
        battery(80, 0);
        activity.adManager.checkAndLoadAd();
        assertNull(activity.adManager.adWorker);
    }

    @Test
    public void pausedScreenDoesNotShowAndDestroyReleases() {
        adDue(700_000);
        ActivityController<ChargeActivity> controller = Robolectric.buildActivity(ChargeActivity.class).setup().pause();
        InterstitialAdManager manager = controller.get().adManager;
        // Loading while paused creates the worker, but its view stays detached.
        manager.loadAd(20002);
        assertNull(manager.adWorker.adView.getParent());

        // Stop before destroy keeps the lifecycle order. Destroy must clear both the worker and
        // the activity reference.
        controller.stop().destroy();
        assertNull(manager.adWorker);
        assertNull(manager.activity);
    }

    @Test
    public void permissionResultIsReported() {
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        List<String> reported = new CopyOnWriteArrayList<>();
        SensorsDataAPI.sharedInstance().setTrackEventCallBack((event, properties) -> reported.add(properties.optString("value")));
        // Two calls use code 1001, before and after the overlay permission is granted, and one
        // uses code 7. Together they must yield exactly three tracked events.
        activity.adManager.onActivityResult(1001, 0, null);
        ShadowSettings.setCanDrawOverlays(true);
        activity.adManager.onActivityResult(1001, 0, null);
        activity.adManager.onActivityResult(7, 0, null);

        // Tracking callbacks may arrive on another thread, hence the thread-safe list and the wait
        // before counting.
        waitFor(() -> reported.size() >= 3);
        // Detaches the callback so later tests do not feed this list.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(null);
        assertEquals(3, reported.size());
    }
}
