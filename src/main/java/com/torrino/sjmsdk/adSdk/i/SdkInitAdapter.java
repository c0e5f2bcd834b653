/*
 * Initializes the Evvitra SDK from a JSON params object. init needs non-null params and a context,
 * and appId and appKey are required: a missing one logs and returns false. state_switch is
 * optional and, when it equals 1, turns personalized ads off. A privacy controller answers
 * Evvitra's device-data questions by querying the DeviceInfo privacy config fetched at init, and
 * any exception during configuration or SDK start makes init return false.
 */
package com.torrino.sjmsdk.adSdk.i;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.evvitra.ad.inland.base.util.init.EvvitraLocation;
import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateController;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.core.init.EvvitraSDk;

import com.torrino.sjmsdk.adSdk.tgdt.GdtSdkInitAdapter;
import com.torrino.sjmsdk.adcore.BaseSdkAdapter;
import com.torrino.sjmsdk.utils.DeviceInfo;

import org.json.JSONObject;

/**
 * Initializes the Evvitra SDK from the app's params. init returns true only when the SDK init call
 * completes without throwing.
 */
public class SdkInitAdapter extends BaseSdkAdapter {

    private static final String TAG = GdtSdkInitAdapter.class.getSimpleName();

    public SdkInitAdapter(Context context, JSONObject params) {
        super(context, params);
    }


    @Override
    public boolean init() {


        // Without params or a context nothing is configured and false is returned.
        if (params != null && getContext() != null) {

                String appid = "";
                String appKey = "";
                int state_switch = 0;
                try {
                    // getString throws when a key is missing, so both keys are required; the
                    // failure is logged and init stops with false.
                    appid = params.getString("appId");
                    appKey = params.getString("appKey");
                } catch (Throwable e) {
                    Log.d("main", "SjmruisSdkInitAdapter.e=" + e.toString());
                    return false;
                }

                try {
                    // Optional: a missing or non-integer value leaves state_switch at 0, keeping
                    // personalized ads on.
                    state_switch = params.getInt("state_switch");
                } catch (Throwable e) {
                }
                try {
                    // Current privacy permission state, handed to the SDK's privacy controller
                    final DeviceInfo.PrivacyConfig deviceInfo = DeviceInfo.getInstance().getPrivacyConfig();

                    if (appid != null) {
                        EvvitraSdkConfig evvitraSdkConfig = new EvvitraSdkConfig
                                .Builder()
                                .setAppId(appid)
                                .setAppKey(appKey)
                                .setEnableLog(true)
                                .setPrivateController(
                                        new EvvitraPrivateController() {
                                            @Override
                                            public boolean isCanUsePhoneState() {
                                                // Each answer is read from the captured privacy
                                                // config at the moment Evvitra asks.
                                                return deviceInfo.isCanUsePhoneState();
                                            }

                                            @Override
                                            public boolean isCanUseMacAddress() {
                                                return deviceInfo.isCanUseMacAddress();
                                            }

                                            @Override
                                            public boolean isCanUseLocation() {
                                                return deviceInfo.isCanUseLocation();
                                            }

                                            @Override
                                            public boolean isCanUseGaid() {
                                                return deviceInfo.isCanUseGaid();
                                            }

                                            @Override
                                            public String getImei() {
                                                return deviceInfo.getImei();
                                            }

                                            @Override
                                            public String getMac() {
                                                return deviceInfo.getMac();
                                            }

                                            @Override
                                            public String getOaid() {
                                                return deviceInfo.getOaid();
                                            }

                                            @Override
                                            public EvvitraLocation getLocation() {
                                                // Fixed coordinates are returned regardless of the
                                                // privacy config's location setting.
                                                return new EvvitraLocation(10.0, 10.0, 10.0);
                                            }

                                            @Override
                                            public boolean isCanReadAppList() {
                                                return deviceInfo.isCanReadAppList();
                                            }
                                        })
                                .build();
                        // Called before init; state_switch 1 disables personalized ads and any
                        // other value enables them.
                        EvvitraSDk.setPersonalizedAdState(!(state_switch == 1));
                        // If getApplicationContext does not return an Application, the cast throws
                        // ClassCastException, which is caught below so init returns false.
                        EvvitraSDk.init((Application) getContext().getApplicationContext(), evvitraSdkConfig);

                        return true;
                    }
                } catch (Throwable e) {

                }
        }
        // Reached when params or context is null or when any configuration step threw.
        return false;
    }
}
