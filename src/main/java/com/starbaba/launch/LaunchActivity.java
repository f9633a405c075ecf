/*
 * Launch screen that runs the activation flow and finishes once the flow reports a result. An
 * anonymous BaseActivateActivity is started against this activity. When the flow calls loadAd, an
 * ad request for the configured position is made into the launch container. When the listener
 * reports the ad loaded, the worker's oo0oo0O0 is called with this activity. A worker that was
 * created is released in onDestroy.
 */
package com.starbaba.launch;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdLoadListener;
import unnamed.BaseActivateActivity;

/**
 * 启动页：走启动与激活流程，结果就绪后结束。
 */
public class LaunchActivity extends AppCompatActivity {
    public BaseActivateActivity flow;
    public AdWorker adWorker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        flow = new BaseActivateActivity() {
            @Override
            public void onResultReady(boolean z) {
                // Any result ends the screen; the boolean argument is not checked.
                finish();
            }

            @Override
            public void loadAd() {
                loadLaunchAd();
            }
        };
        flow.startWithActivity(this);
    }

    public void loadLaunchAd() {
        AdWorkerParams params = new AdWorkerParams();
        ViewGroup container = findViewById(R.id.launch_ad_container);
        params.setBannerContainer(container);
        SceneAdRequest request = new SceneAdRequest(getString(R.string.launch_ad_position));
        // adWorker is assigned before oooOOO0O runs, so the listener can reach it when onAdLoaded
        // fires.
        adWorker = new AdWorker(this, request, params, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                adWorker.oo0oo0O0(LaunchActivity.this);
            }
        });
        adWorker.oooOOO0O();
    }

    @Override
    protected void onDestroy() {
        // adWorker is null when the flow never called loadAd, for example when the activity is
        // destroyed before the flow asks for an ad.
        if (adWorker != null) {
            adWorker.O000O0O0();
        }
        super.onDestroy();
    }
}
