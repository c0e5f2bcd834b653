/*
 * Handles password login. The user enters a phone number and password and must tick the agreement
 * box, then the credentials are posted to the login endpoint. On success the token, user id,
 * phone, password and other flags are saved in shared preferences. A second request then signs the
 * same phone number into the mall service to get a shop token. Whatever that second request
 * returns, the app opens MainNew2Activity and finishes the activities tracked by ActivityUtils.
 * The other buttons open the agreement pages, password reset, code login and registration.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.LoginActivityBean;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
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

/*
 *登录/注册页面（密码登录）
 * */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_iv_select)
    ImageView btnIvSelect;
    @BindView(R.id.btn_yinsizhengce)
    TextView btnYinsizhengce;
    @BindView(R.id.btn_fuwuxieyi)
    TextView btnFuwuxieyi;
    @BindView(R.id.btn_login_password)
    TextView btnLoginPassword;
    @BindView(R.id.btn_zhuce)
    TextView btnZhuce;
    @BindView(R.id.btn_login)
    TextView btnLogin;

    /**
     * Tracks the agreement checkbox; it starts false, so the user must tick it before a login is
     * sent.
     */
    private boolean ischeck = false;
    private String phone, code;
    /**
     * Blocks a second login request while one is in flight; both network callbacks clear it.
     */
    private boolean isClick = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //处理沉浸式 显示返回按钮的处理
        StatusBarCompat.translucentStatusBar(this);
        // 获取状态栏高度
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // Places the register button below the translucent status bar: 44dp tall, a top margin
        // equal to the status bar height, and aligned to the parent's right edge.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, UtilBox.dip2px(44, this));
        params.setMargins(0, statusBarHeight, 0, 0); //设置margin值
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
        btnZhuce.setLayoutParams(params); //布局设置params

    }

    @OnClick({R.id.btn_iv_select, R.id.btn_yinsizhengce, R.id.btn_fuwuxieyi, R.id.btn_forgot_password, R.id.btn_login_password, R.id.btn_zhuce, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //协议选中
            case R.id.btn_iv_select:
                // Flips the flag and swaps the checkbox image to match its new value.
                ischeck = !ischeck;
                if (ischeck) {
                    btnIvSelect.setImageResource(R.mipmap.xunazz);
                } else {
                    btnIvSelect.setImageResource(R.mipmap.xuanzekuangg);
                }
                break;
            //隐私协议点击
            case R.id.btn_yinsizhengce:
                // XieyiActivity receives type 2 for the privacy policy here and type 1 for the
                // service agreement below.
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "2"));
                break;
            //服务协议点击
            case R.id.btn_fuwuxieyi:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "1"));
                break;
            //忘记密码
            case R.id.btn_forgot_password:
                startActivity(new Intent(mContext, EditLoginPasswordActivity.class).putExtra("type", "login"));
                break;
            //验证码登录
            case R.id.btn_login_password:
                startActivity(new Intent(mContext, LoginCodeActivity.class));
                break;
            //免费注册
            case R.id.btn_zhuce:
                startActivity(new Intent(mContext, RegistActivity.class));
                break;
            //登录
            case R.id.btn_login:
                // Checks run in order: phone, then password, then agreement. The first failure
                // shows its toast and stops, so an empty phone with an empty password reports only
                // the phone. The keyboard is hidden only in the agreement case.
                phone = etName.getText().toString();
                code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (!ischeck) {
                    ToastUtils.showToast("请先阅读服务协议和隐私政策并勾选同意");
                    UtilBox.hintKeyboard(LoginActivity.this);
                    return;
                }
                loginApp();
                break;
        }
    }

    private void loginApp() {
        // Returns at once while a request is pending, so repeated taps send a single request.
        if (isClick) return;
        else isClick = true;
        Map<String, String> map = new HashMap<>();
        map.put("account", phone);
        map.put("password", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.login, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The guard is cleared before parsing, so any answer, successful or not, allows
                // another attempt.
                isClick = false;
                Logger.d("密码登录", response.body());
                LoginActivityBean bean = new Gson().fromJson(response.body(), LoginActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Saves the session token under LOGIN_TOKEN, the key the dealer screen sends
                    // with its requests, along with the user id, the phone, the password, NEW_SHOP
                    // set to is, and doubletime.
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, bean.getData().getUserinfo().getToken());
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, bean.getData().getUserinfo().getUser_id());
                    SharedPreferenceUtil.SaveData("phone", phone);
                    SharedPreferenceUtil.SaveData("password", code);
                    SharedPreferenceUtil.SaveData(Contans.NEW_SHOP, "is");
                    SharedPreferenceUtil.SaveData("doubletime", bean.getData().getUserinfo().getDoubletime());
                    // The mall login starts only after the app session has been saved, and uses
                    // the same phone number.
                    loginShopApp(phone);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Calls UtilBox.dismissDialog, clears the guard and shows the generic network
                // error.
                UtilBox.dismissDialog();
                isClick = false;
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 登录商城
     *
     * @param phoneApp
     */
    private void loginShopApp(String phoneApp) {
        //获取请求体
        RequestBody formBody = new FormBody.Builder()
                .add("account", phoneApp)
                .add("password", "app")
                .add("type", "NativeApp")
                .build();
        // The mall login posts a form body, not JSON, with account, password and type fields.
        String url = "http://mall.example/prod-api/user/user/accountLogin";
        //获取请求对象
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .build();
        //获取Call对象
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // A new OkHttpClient is built for this call. The request runs asynchronously, and its
        // callbacks arrive on an OkHttp background thread.
        Call call = mOkHttpClient.newCall(request);
        //将Call加入到调度队列中，执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull IOException e) {
                // A failed mall request does not block entry; it navigates to MainNew2Activity
                // just as a success does.
                UtilBox.dismissDialog();
                startActivity(new Intent(mContext, MainNew2Activity.class));
                ActivityUtils.getInstance().finishAllActivity();
                finish();
            }

            @Override
            public void onResponse(@androidx.annotation.NonNull Call call, @androidx.annotation.NonNull okhttp3.Response response) throws IOException {
                UtilBox.dismissDialog();
                // The shop token comes from the token response header, not the body; the response
                // is closed right away because its body is never read.
                String token = response.header("token");
                response.close();
                // A missing or empty header skips saving SHOP_TOKEN but still opens the main
                // screen.
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mContext, MainNew2Activity.class));
                    ActivityUtils.getInstance().finishAllActivity();
                    finish();
                    return;
                }
                // The token is saved under SHOP_TOKEN, then the usual navigation follows: start
                // the main screen, finish the tracked activities, and finish this one.
                SharedPreferenceUtil.SaveData("SHOP_TOKEN", token);
                startActivity(new Intent(mContext, MainNew2Activity.class));
                ActivityUtils.getInstance().finishAllActivity();
                finish();
            }
        });
    }
}
