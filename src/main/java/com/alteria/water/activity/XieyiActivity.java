/*
 * Shows either the service agreement, the privacy policy or caller-supplied text in a WebView,
 * chosen by the "type" string extra. Types "1" and "2" set a title and fetch both documents from
 * MyUrl.getAgreement, then pick the agreement or privacy field by re-reading `type` in the
 * response. Type "3" renders the "text" extra directly without any request. The WebView is passed
 * to destroyWebView before the superclass teardown.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.XieyiActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;

public class XieyiActivity extends BaseActivity {
    /**
     * The initial value is replaced in onCreate by the intent extra, and the response handler
     * later reads this field to decide which field of the reply to show.
     */
    private String type = "1";
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // Any value other than "1", "2" or "3" sets no title and loads nothing.
        switch (type) {
            case "1":
                setTitle("服务协议");
                initDate();
                break;
            case "2":
                setTitle("隐私政策");
                initDate();

                break;
            case "3":
                setTitle("详情");
                // Type "3" shows the caller's text as given and makes no network call.
                UtilBox.showInfo(webView,getIntent().getStringExtra("text"));
                break;


        }


    }


    @Override
    public int setBaseView() {
        return R.layout.activity_xieyi;
    }

    @Override
    public String setTitleText() {
        return "服务协议";
    }

    private void initDate() {
        // The request body is an empty map with no token, and one response carries both documents.
        HashMap<String, String> map = new HashMap<>();
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.getAgreement, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("协议", response.body());
                XieyiActivityBean bean = new Gson().fromJson(response.body(), XieyiActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Only types "1" and "2" call initDate, so only those two cases can be reached
                    // here.
                    switch (type) {
                        case "1":

                            UtilBox.showInfo(webView,bean.getData().getAgreement());
                            Logger.e("用户政策",bean.getData().getAgreement());
                            break;
                        case "2":
                            UtilBox.showInfo(webView,bean.getData().getPrivacy());
                            Logger.e("用户政策",bean.getData().getPrivacy());
                            break;

                    }


                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is handed to destroyWebView while the activity is still alive, before
        // super.onDestroy runs.
        destroyWebView(webView);
        super.onDestroy();
    }

}
