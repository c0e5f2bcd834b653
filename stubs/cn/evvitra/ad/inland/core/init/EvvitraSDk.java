// Stand-in for the Evvitra ad SDK's entry point (not served). No network: init answers the SDK's config request itself
// (an app without an id is unknown, any other gets the default config) and hands the answer, posted on the main
// thread, to the SDK's ConfigResponseHandler.
package cn.evvitra.ad.inland.core.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.javabean.EvvitraADNetBodyParameter;
import cn.evvitra.ad.inland.base.javabean.EvvitraServiceConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.init.EvvitraSdkConfig;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;
import cn.evvitra.ad.inland.core.ConfigResponseHandler;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

public class EvvitraSDk {

    public static void setPersonalizedAdState(boolean personalized) {
        LogEvvitra.e("personalized ads: " + personalized);
    }

    public static void init(Application application, EvvitraSdkConfig config) {
        EvvitraSDkManager.getInstance().setApplication(application);
        Gson gson = new Gson();
        Map<String, Object> answer = new LinkedHashMap<>();
        if (TextUtils.isEmpty(config.appId)) {
            answer.put("code", 1);
            answer.put("message", "unknown app");
        } else {
            answer.put("code", 0);
            answer.put("message", "ok");
            answer.put("data", gson.toJson(new EvvitraServiceConfig.DataBean()));
        }
        String response = gson.toJson(answer);
        ConfigResponseHandler handler = new ConfigResponseHandler(new ConfigCallback(), config.appKey);
        new Handler(Looper.getMainLooper()).post(() -> handler.onSuccess(response, new EvvitraADNetBodyParameter()));
    }
}
