/*
 * Signs a user in with a phone number and an SMS code. onClick checks the input and dispatches.
 * The get-code button calls getCode, which asks MyUrl.Smssend for a code with event mobilelogin.
 * The login button calls loginApp, which posts the phone and captcha to MyUrl.mobilelogin. On
 * success loginApp stores the returned session values through SharedPreferenceUtil and chains into
 * loginShopApp, a plain OkHttp form post that ends by opening MainNew2Activity whether it succeeds
 * or fails. The phone and code fields carry the input from the latest click into these requests.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.bean.LoginActivityBean;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TimeCount;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 验证码登录页面 (opened from LoginActivity "验证码登录")
 */
public class LoginCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etCode;
    private ImageView btnIvSelect;
    private TextView btnGetcode;

    /**
     * State of the agreement checkbox, toggled by btn_iv_select. Login is refused while it is
     * false, and it starts false, so the user must tap the box once before logging in.
     */
    private boolean ischeck = false;
    /**
     * Hold the input read at the latest click. loginApp and its success callback read these fields
     * instead of taking parameters, so the login click must set them before loginApp runs.
     */
    private String phone, code;
    /**
     * True while a login request is in flight. loginApp returns at once when it is set, and both
     * callbacks clear it, so a double tap on login sends one request.
     */
    private boolean isClick = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_login_code;
    }

    @Override
    public String setTitleText() {
        return "验证码登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etName = findViewById(R.id.et_name);
        etCode = findViewById(R.id.et_code);
        btnIvSelect = findViewById(R.id.btn_iv_select);
        btnGetcode = findViewById(R.id.btn_getcode);
        btnIvSelect.setOnClickListener(this);
        btnGetcode.setOnClickListener(this);
        findViewById(R.id.btn_fuwuxieyi).setOnClickListener(this);
        findViewById(R.id.btn_yinsizhengce).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //协议选中
            case R.id.btn_iv_select:
                // The flag and the image flip together, which keeps the icon in step with the
                // state that the login check reads.
                ischeck = !ischeck;
                if (ischeck) {
                    btnIvSelect.setImageResource(R.mipmap.xunazz);
                } else {
                    btnIvSelect.setImageResource(R.mipmap.xuanzekuangg);
                }
                break;
            //隐私协议点击
            case R.id.btn_yinsizhengce:
                // XieyiActivity gets the type as a string extra: "2" here from the privacy link,
                // "1" below from the service link.
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "2"));
                break;
            //服务协议点击
            case R.id.btn_fuwuxieyi:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "1"));
                break;
            //获取验证码
            case R.id.btn_getcode:
                // Only emptiness is checked before a code is requested; the number's format is
                // left to the server.
                phone = etName.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            //登录
            case R.id.btn_login:
                phone = etName.getText().toString();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                // The checks run in the order phone, code, agreement. The first failure shows its
                // prompt and returns, and only the agreement failure also calls
                // UtilBox.hintKeyboard.
                if (!ischeck) {
                    ToastUtils.showToast("请先阅读服务协议和隐私政策并勾选同意");
                    UtilBox.hintKeyboard(LoginCodeActivity.this);
                    return;
                }
                loginApp();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String stringPhone) {
        // The event value mobilelogin tells this request apart from the register code that
        // RegistActivity asks for at the same MyUrl.Smssend endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", stringPhone);
        map.put("event", "mobilelogin");
        // Only the map keys are logged, so the phone number is not written to the log.
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // Only the success code Contans.LOGIN_CODE1 starts a TimeCount on the get-code
                // button, built with 60000 and 1000 ms. The server message is toasted for any
                // code.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    TimeCount timeCount = new TimeCount(60000, 1000, btnGetcode);
                    timeCount.start();
                }
                ToastUtils.showToast(bean.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 手机快捷登录
     */
    private void loginApp() {
        if (isClick) return;
        else isClick = true;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("captcha", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.mobilelogin, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                isClick = false;
                Logger.d("验证码登录", response.body());
                LoginActivityBean bean = new Gson().fromJson(response.body(), LoginActivityBean.class);
                // On the success code the session values are saved before loginShopApp runs, so
                // they stay stored even if the shop login later fails. Any other code only toasts
                // the server message.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, bean.getData().getUserinfo().getToken());
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, bean.getData().getUserinfo().getUser_id());
                    SharedPreferenceUtil.SaveData("phone", phone);
                    SharedPreferenceUtil.SaveData(Contans.NEW_SHOP, "is");
                    SharedPreferenceUtil.SaveData("doubletime", bean.getData().getUserinfo().getDoubletime());
                    loginShopApp(phone);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The error path dismisses the dialog through UtilBox and clears isClick so the
                // user can try again.
                UtilBox.dismissDialog();
                isClick = false;
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 登录商城 (same request as LoginActivity.loginShopApp), then open the main screen.
     */
    private void loginShopApp(String phoneApp) {
        // The phone goes in as the account, and the other two form fields carry fixed values.
        RequestBody formBody = new FormBody.Builder()
                .add("account", phoneApp)
                .add("password", "app")
                .add("type", "NativeApp")
                .build();
        String url = "http://mall.example/prod-api/user/user/accountLogin";
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        // This request uses OkHttp directly rather than OkgoUtils, with a client built just for
        // this call.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull IOException e) {
                // A network failure is not reported to the user: they still reach
                // MainNew2Activity, only without a shop token.
                UtilBox.dismissDialog();
                startActivity(new Intent(mContext, MainNew2Activity.class));
                ActivityUtils.getInstance().finishAllActivity();
                finish();
            }

            @Override
            public void onResponse(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull okhttp3.Response response) throws IOException {
                UtilBox.dismissDialog();
                // Only the token response header is read and the body is closed unread. An empty
                // or absent header leaves any earlier SHOP_TOKEN as it was.
                String token = response.header("token");
                response.close();
                if (!TextUtils.isEmpty(token)) {
                    SharedPreferenceUtil.SaveData("SHOP_TOKEN", token);
                }
                // ActivityUtils.finishAllActivity is called after the main screen is started, and
                // finish() then closes this activity as well.
                startActivity(new Intent(mContext, MainNew2Activity.class));
                ActivityUtils.getInstance().finishAllActivity();
                finish();
            }
        });
    }
}
