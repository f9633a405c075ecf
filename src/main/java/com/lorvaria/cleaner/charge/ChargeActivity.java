/*
 * Charging screen that shows the battery percentage and passes its lifecycle to an interstitial ad
 * manager. On creation it reads the sticky battery broadcast once to get a starting value. It then
 * registers with the default EventBus, so later ChargeStateEvents update the text on the main
 * thread. Resume, pause, activity results and destroy are forwarded to the InterstitialAdManager,
 * and the EventBus registration made in onCreate is removed in onDestroy.
 */
package com.lorvaria.cleaner.charge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.coinandroid.server.ctsdelusi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BatteryHelper;
import unnamed.ChargeStateEvent;
import unnamed.InterstitialAdManager;

/**
 * 充电页：显示电量，并按生命周期驱动插屏广告。
 */
public class ChargeActivity extends AppCompatActivity {
    public TextView percentView;
    public InterstitialAdManager adManager;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChargeActivity.class);
        // NEW_TASK lets this start from a non-Activity context, such as the application or a
        // receiver, which Android otherwise rejects.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        percentView = findViewById(R.id.charge_percent);
        // Must come after findViewById, because showPercent writes to percentView. A null
        // broadcast shows 0.
        showPercent(BatteryHelper.batteryPercent(BatteryHelper.batteryStatus(this)));
        adManager = new InterstitialAdManager(this);
        // Paired with the unregister in onDestroy. Without it the bus would keep this activity
        // reachable after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeState(ChargeStateEvent event) {
        showPercent(event.percent);
    }

    private void showPercent(int percent) {
        percentView.setText(getString(R.string.charge_percent, percent));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.resume();
        // Each return to the foreground triggers a new check-and-load attempt after the manager is
        // resumed.
        adManager.checkAndLoadAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adManager.pause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        adManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super.onDestroy so that no ChargeStateEvent reaches the view after
        // teardown.
        EventBus.getDefault().unregister(this);
        adManager.destroy();
        super.onDestroy();
    }
}
