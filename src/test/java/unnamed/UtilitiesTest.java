/*
 * Collects small checks on separate helpers. They cover thread naming and core timeouts in
 * NamedThreadPoolExecutor, and hit testing with an optional delegate in ScrollDirectionChecker.
 * They also cover the LinearFunction factory's argument checks, completion and cancelling of
 * FutureBase.FutureWrapper, ThrowingRunnable, and the ConnectivityUtils answers. Last come the
 * SdkBootstrap registry and the SdkSettings values that must be read back after in-memory copies
 * are wiped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void poolNamesItsThreadsAndTimesOutCoreThreadsWhenAsked() throws Exception {
        NamedThreadPoolExecutor plain = new NamedThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new SynchronousQueue<>(), "work", true);
        // The first thread gets the prefix with -1.
        assertEquals("work-1", plain.submit(() -> Thread.currentThread().getName()).get());
        // A 5 s keep-alive with the true flag turns core thread timeout on.
        assertTrue(plain.allowsCoreThreadTimeOut());

        ThreadFactory daemons = r -> {
            Thread t = Executors.defaultThreadFactory().newThread(r);
            t.setDaemon(true);
            return t;
        };
        // Takes a caller factory and a rejection handler that does nothing, and uses a 0
        // keep-alive.
        NamedThreadPoolExecutor wrapped = new NamedThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new SynchronousQueue<>(), daemons, (r, e) -> { }, "io", true);
        // The prefix naming is applied while the factory's daemon setting is kept: io-1 true.
        assertEquals("io-1 true", wrapped.submit(() -> Thread.currentThread().getName() + " " + Thread.currentThread().isDaemon()).get());
        // Keep-alive 0 leaves core timeout off despite the true flag. ThreadPoolExecutor refuses
        // core timeout with a keep-alive that is not above zero.
        assertFalse(wrapped.allowsCoreThreadTimeOut());
        plain.shutdown();
        wrapped.shutdown();
    }

    @Test
    public void scrollCheckerUsesTheDelegateElseTheViewUnderTheTouch() {
        View scrollsDown = new View(app) {
            @Override
            public boolean canScrollVertically(int direction) {
                // Scrolls only downward, so up must be false wherever the touch lands.
                return direction > 0;
            }
        };
        FrameLayout parent = new FrameLayout(app);
        parent.addView(scrollsDown);
        scrollsDown.layout(0, 0, 100, 100);
        ScrollDirectionChecker checker = new ScrollDirectionChecker();
        // Inside the child's 0..100 bounds.
        checker.startPoint = new PointF(50, 50);

        assertTrue(checker.canScrollDown(parent));
        assertFalse(checker.canScrollUp(parent));
        checker.isInclusive = false;
        // With isInclusive off, the same touch no longer counts the child.
        assertFalse(checker.canScrollDown(parent));
        checker.isInclusive = true;
        // (150, 150) lies outside the child, so no view is found.
        checker.startPoint = new PointF(150, 150);
        assertFalse(checker.canScrollDown(parent));

        ScrollDirectionChecker delegate = new ScrollDirectionChecker();
        delegate.startPoint = new PointF(50, 50);
        checker.delegate = delegate;
        // The delegate's start point is inside, and its answer wins over the outside point of the
        // checker.
        assertTrue(checker.canScrollDown(parent));
    }

    @Test
    public void linearFunctionBuildsLinesAndRefusesNonFiniteArguments() {
        // The line through (1, 2) at slope 3 is y = 3x - 1: 2 = 3*1 - 1.
        LinearFunction.SlopeInterceptLine line = (LinearFunction.SlopeInterceptLine) LinearFunction.mapping(1, 2).atX(3);
        assertEquals(3, line.slope, 0);
        assertEquals(-1, line.intercept, 0);
        // An infinite slope gives a vertical line through the mapped x of 1.
        assertEquals(1, ((LinearFunction.VerticalLine) LinearFunction.mapping(1, 2).atX(Double.POSITIVE_INFINITY)).x, 0);
        assertEquals(0, ((LinearFunction.SlopeInterceptLine) LinearFunction.horizontal(4)).slope, 0);
        assertEquals(7, ((LinearFunction.VerticalLine) LinearFunction.vertical(7)).x, 0);
        assertSame(LinearFunction.NaNFunction.INSTANCE, LinearFunction.undefined());

        assertThrows(IllegalArgumentException.class, () -> LinearFunction.mapping(1, 2).atX(Double.NaN));
        assertThrows(IllegalArgumentException.class, () -> LinearFunction.mapping(Double.NaN, 2));
        assertThrows(IllegalArgumentException.class, () -> LinearFunction.horizontal(Double.POSITIVE_INFINITY));
        assertThrows(IllegalArgumentException.class, () -> LinearFunction.vertical(Double.NaN));
    }

    @Test
    public void futureWrapperHandsOnToGuava() throws Exception {
        FutureBase.FutureWrapper<String> done = new FutureBase.FutureWrapper<String>() {
            {
                set("v");
            }
        };
        StringBuilder ran = new StringBuilder();
        // Runnable::run runs the listener on the calling thread, so the value is already set and
        // ran is filled before the asserts.
        done.addListener(() -> ran.append("ran"), Runnable::run);
        assertEquals("v", done.get());
        assertEquals("v", done.get(1, TimeUnit.SECONDS));
        assertTrue(done.isDone());
        assertEquals("ran", ran.toString());

        FutureBase.FutureWrapper<String> cancelled = new FutureBase.FutureWrapper<String>() { };
        // Cancelling a future that was never set succeeds, and get then throws
        // CancellationException.
        assertTrue(cancelled.cancel(true));
        assertTrue(cancelled.isCancelled());
        assertThrows(CancellationException.class, cancelled::get);
    }

    @Test
    public void throwingRunnableFailsWithItsMessage() {
        // Failure comes as an AssertionError that carries the constructor's message.
        AssertionError e = assertThrows(AssertionError.class, () -> new ThrowingRunnable("boom").run());
        assertEquals("boom", e.getMessage());
    }

    @Test
    public void connectivityAnswers() {
        // A null context answers false instead of failing.
        assertFalse(ConnectivityUtils.isLocationEnabled(null));
        assertFalse(ConnectivityUtils.isWifiEnabled(null));
        // Wi-Fi starts off in Robolectric's fresh application.
        assertFalse(ConnectivityUtils.isWifiEnabled(app));
        BluetoothAdapter.getDefaultAdapter().enable();
        assertTrue(ConnectivityUtils.isBluetoothEnabled());
        BluetoothAdapter.getDefaultAdapter().disable();
        assertFalse(ConnectivityUtils.isBluetoothEnabled());
    }

    @Test
    public void sdkBootstrapStartsTheSdkAndKeepsTheRegistry() {
        // initSdk must return something and hand the application to the SdkInitializer singleton.
        assertTrue(SdkBootstrap.initSdk(app) != null);
        assertSame(app, SdkInitializer.getInstance().application);

        RequestParams entry = SdkBootstrap.getEntry("k");
        // getEntry creates an entry once and returns that same object afterwards.
        assertSame(entry, SdkBootstrap.getEntry("k"));
        assertSame(entry, SdkBootstrap.findEntry("k"));
        // findEntry only looks up, so an unknown key gives null.
        assertNull(SdkBootstrap.findEntry("none"));
    }

    @Test
    public void settingsSurviveARestart() {
        SdkSettings.setCachedString("abc");
        SdkSettings.setUpdateEnabled(true);
        SdkSettings.setActivated(true);
        // Wipes the in-memory copies and sets needsReload, so the getters below must read back the
        // persisted values.
        SdkSettings.cachedString = null;
        SdkSettings.needsReload = true;
        SdkSettings.updateEnabled = false;
        SdkSettings.activated = false;

        assertEquals("abc", SdkSettings.getCachedString());
        assertTrue(SdkSettings.loadUpdateEnabled());
        // Channel abc was saved above, so the channel counts as fixed, and activation saved as
        // true means activation is no longer needed.
        assertTrue(SdkSettings.isChannelFixed());
        assertFalse(SdkSettings.shouldActivate());
    }
}
