/*
 * Registers the app with four push services, one per init method, using the Application and ID
 * held by the shared instance from getInstance. Each getInstance call overwrites both values, so
 * it must run before any init method, and the latest ID is the one every later init call uses. The
 * ID goes to MiPushClient as an alias, to HeytapPushManager as the register ID, to PushClient as
 * an alias and to HmsInstanceId as the token scope. Results from each service arrive through
 * callbacks or a worker thread and are only written to Logcat.
 */
package com.melvirex.kit;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PushUtil {
    private Application app;
    /**
     * Public and static, so other code can read or replace it; null until the first getInstance
     * call.
     */
    public static PushUtil pushUtil;
    /**
     * Stays empty until getInstance sets it.
     */
    private String regID = "";
    private String TAG = "PushUtil";

    /**
     * @param context   上下文
     * @param regID     注册ID
     */
    public static PushUtil getInstance(Application context, String regID) {
        if (pushUtil == null) {
            pushUtil = new PushUtil();
        }
        // The first call creates the instance; every call replaces app and regID on the one shared
        // object, so separate callers cannot keep different IDs.
        PushUtil push = pushUtil;
        push.app = context;
        push.regID = regID;
        return pushUtil;
    }

    //小米推送
    public void initXM() {
        Log.e("XM_PUSH", "虾米推送");
        MiPushClient.registerPush(app, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String s) {
                Log.e("XM_PUSH tag", s);
            }

            @Override
            public void log(String s, Throwable throwable) {
                Log.e("XM_PUSH log", s + "---" + throwable);
            }

            @Override
            public void log(String s) {
                Log.e("XM_PUSH log", s);
            }
        };
        // Routes the client's own log output to Logcat at error level under XM_PUSH tags.
        Logger.setLogger(app, newLogger);
        // regID becomes the alias, with "qml" passed as the category argument.
        MiPushClient.setAlias(app, regID, "qml");
    }

    /**
     *  OPPO推送
     */
    public void initOPPOPush() {
        //初始化sdk
        HeytapPushManager.init(app, true);

        //注册推送
        HeytapPushManager.register(app, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET",
                new ICallBackResultService() {
                    @Override
                    public void onRegister(int i, String s, String s1, String s2) {
                        // A code of 0 means success; s then carries the register ID.
                        if (i == 0) {
                            Log.d(TAG, "注册成功 initOPPOPush，registerId:"
                                    + s + ",s1=" + s1 + ",s2=" + s2);
                        } else {
                            Log.d(TAG, "注册失败 initOPPOPush，code=" + i
                                    + ",msg=" + s + ",s1=" + s1 + ",s2=" + s2);
                        }
                    }

                    @Override
                    public void onUnRegister(int i, String s, String s1) {
                        if (i == 0) {
                            Log.d(TAG, "注销成功，code initOPPOPush=" + i
                                    + ",s1=" + s + ",s2=" + s1);
                        } else {
                            Log.d(TAG, "注销失败，code initOPPOPush=" + i
                                    + ",s1=" + s + ",s2=" + s1);
                        }
                    }

                    @Override
                    public void onGetPushStatus(final int i, int i1) {
                        // Counted as normal only when both the code and the status are 0.
                        if (i == 0 && i1 == 0) {
                            Log.d(TAG, "Push状态正常initOPPOPush，code=" + i
                                    + ",status=" + i1);
                        } else {
                            Log.d(TAG, "Push状态错误initOPPOPush，code=" + i
                                    + ",status=" + i1);
                        }
                    }

                    @Override
                    public void onGetNotificationStatus(final int i, final int i1) {
                        if (i == 0 && i1 == 0) {
                            Log.d(TAG, "通知状态正常initOPPOPush，code=" + i
                                    + ",status=" + i1);
                        } else {
                            Log.d(TAG, "通知状态错误initOPPOPush，code=" + i
                                    + ",status=" + i1);
                        }
                    }

                    @Override
                    public void onError(int i, String s, String s1, String s2) {
                        Log.d(TAG, "通知状态正常，code initOPPOPush=" + i
                                + ",status=" + s + ",s1=" + s1 + ",s2=" + s2);
                    }

                    @Override
                    public void onSetPushTime(final int i, final String s) {
                        Log.d(TAG, "SetPushTime，code initOPPOPush=" + i + ",result:" + s);
                    }
                });
        HeytapPushManager.requestNotificationPermission();
        // Passes regID as the register ID after registering and requesting notification
        // permission.
        HeytapPushManager.setRegisterID(regID);
    }


    //VIVO推送
    public void initVIVOPush() {
        // Builds a config with no options set.
        PushConfig pushConfig = new PushConfig.Builder()
                .build();

        try {
            PushClient.getInstance(app).initialize(pushConfig);
        } catch (VivoPushException e) {
            // A failed initialize is rethrown unchecked, so initVIVOPush ends here and neither
            // turnOnPush nor bindAlias runs.
            throw new RuntimeException(e);
        }

        PushClient.getInstance(app).turnOnPush(integer -> {
            // 0 means the service was turned on.
            if (integer == 0) {
                Log.e(TAG, "PushClient 打开推送服务成功");
            } else {
                Log.e(TAG, " PushClient打开推送服务失败");
            }
        });
        // Binds regID as the alias and logs the result code.
        PushClient.getInstance(app).bindAlias(regID, integer -> {
            Log.e(TAG, "PushClient bindAlias" + integer);
        });
    }

    //华为推送
    public void initHuaWeiPush() {
        // getToken only starts a thread, so auto-init is enabled before the token arrives.
        getToken();
        HmsMessaging.getInstance(app).setAutoInitEnabled(true);
    }

    private void getToken() {
        // The token request blocks until the service answers, so it runs off the calling thread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // regID is read when the thread runs, so a getInstance call made in between
                    // changes the scope.
                    String scope = regID;
                    String token = HmsInstanceId.getInstance(app).getToken("YOUR_HMS_APP_ID", scope);
                    Log.i(TAG, "get token:Hms " + token);
                    // A null or empty token is logged but not passed on.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (ApiException e) {
                    // A failure is logged once; nothing retries.
                    Log.e(TAG, "get token failed, Hms" + e);
                }
            }
        };
        thread.start();
    }

    /**
     * Writes the token to Logcat at info level.
     */
    private void sendRegTokenToServer(String token) {
        Log.i(TAG, "sending token to server. token:Hms" + token);
    }

    public void unResXiaomi() {

    }
}
