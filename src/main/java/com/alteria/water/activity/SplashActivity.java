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
        if (code == 0) {
            showSplashAd();
        }

    }

    public void toIndexActivity() {
        startActivity(new Intent(this, MainNew2Activity.class));
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        showSplashAd();
    }

    private void showSplashAd() {
        toIndexActivity();
    }
}
