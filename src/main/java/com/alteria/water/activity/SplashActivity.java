/*
 * Splash screen that asks for every permission declared in the manifest, then plays a splash ad
 * and moves on to MainNew2Activity when the ad ends. The ad starts on one of two paths: directly
 * in onCreate when the permission request reports code 0, or from onRequestPermissionsResult after
 * the system dialog returns. Skip, close and error callbacks all lead to the same toIndexActivity,
 * so startup does not depend on the ad loading.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.utils.CommonUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAd;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

/**
 * 启动屏
 * 进来的时候检测手机相关的权限
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    @Override
    public int setBaseView() {
        return R.layout.activity_splash;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        String[] perms = CommonUtil.allPermissionInManifest(SplashActivity.this);
        //申请所有的权限
        int code = CommonUtil.requestPermission(SplashActivity.this, perms);
        // A code of 0 starts the ad at once; any other code leaves it to
        // onRequestPermissionsResult.
        if (code == 0) {
            showSplashAd();
        }

    }

    /**
     * Finishing the splash keeps back navigation from returning to it from the main screen.
     */
    public void toIndexActivity() {
        startActivity(new Intent(this, MainNew2Activity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The ad is shown whatever the grant results are, so a denied permission does not stop
        // startup.
        showSplashAd();
    }

    /** The splash ad plays in adContainer; the app goes on when it closes, is skipped or fails. */
    private void showSplashAd() {
        new SjmSplashAd(this, new SjmSplashAdListener() {
            @Override
            public void onSjmAdSkip() {
                toIndexActivity();
            }

            @Override
            public void onSjmAdClosed() {
                toIndexActivity();
            }

            @Override
            public void onSjmAdError(SjmAdError error) {
                toIndexActivity();
            }
        }, "YOUR_SPLASH_AD_ID", 5000).fetchAndShowIn(adContainer);
    }
}
