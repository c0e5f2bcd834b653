/*
 * Runs once per process before any activity starts. It keeps the instance for getApp and starts
 * MMKV, the "water" preference store and OkGo. It then registers lifecycle callbacks so that
 * ActivityUtils gains each activity when it is created and loses it when it is destroyed.
 */
package com.alteria.water;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lzy.okgo.OkGo;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.tencent.mmkv.MMKV;

/**
 * Sets up storage, HTTP and the activity stack before any screen runs.
 */
public class MyApplication extends Application {

    private static MyApplication app;

    /**
     * Returns null until onCreate has run.
     */
    public static MyApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        MMKV.initialize(this);
        SharedPreferenceUtil.init(this, "water");
        OkGo.getInstance().init(this);
        // Only the created and destroyed callbacks act; the other five are empty, so ActivityUtils
        // tracks which activities exist, not which one is visible.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityUtils.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityUtils.getInstance().removeActivity(activity);
            }
        });
    }
}
