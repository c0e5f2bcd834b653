/*
 * Creates an account from a phone number, an SMS code and a password typed twice. The get-code
 * button calls getCode, which asks MyUrl.Smssend for a code with event register. The register
 * button runs the field checks in onClick and then calls regist, which posts the phone, password
 * and captcha to MyUrl.register. A success code closes the screen; any other result leaves the
 * form open with the server message shown. The phone, code and password fields carry the input
 * from the latest click into these calls.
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
import com.alteria.water.bean.PublicBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.TimeCount;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面 (opened from LoginActivity "免费注册"). On success it closes and the user logs in on
 * LoginActivity.
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword1;
    private EditText etPassword2;
    private ImageView btnIvSelect;
    private TextView btnGetcode;

    /**
     * State of the agreement checkbox. It starts false and flips on each tap, and the checkbox
     * image is swapped to match.
     */
    private boolean ischeck = false;
    private String phone, code, password1, password2;
    /**
     * Set while a register request is in flight so that extra taps are ignored; both callbacks
     * clear it.
     */
    private boolean isClick = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_regist;
    }

    @Override
    public String setTitleText() {
        return "注册";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword1 = findViewById(R.id.et_password_1);
        etPassword2 = findViewById(R.id.et_password_2);
        btnIvSelect = findViewById(R.id.btn_iv_select);
        btnGetcode = findViewById(R.id.btn_getcode);
        btnIvSelect.setOnClickListener(this);
        btnGetcode.setOnClickListener(this);
        findViewById(R.id.btn_fuwuxieyi).setOnClickListener(this);
        findViewById(R.id.btn_yinsizhengce).setOnClickListener(this);
        findViewById(R.id.btn_regist).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //协议选中
            case R.id.btn_iv_select:
                ischeck = !ischeck;
                if (ischeck) {
                    btnIvSelect.setImageResource(R.mipmap.xunazz);
                } else {
                    btnIvSelect.setImageResource(R.mipmap.xuanzekuangg);
                }
                break;
            //隐私协议点击
            case R.id.btn_yinsizhengce:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "2"));
                break;
            //服务协议点击
            case R.id.btn_fuwuxieyi:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "1"));
                break;
            //获取验证码
            case R.id.btn_getcode:
                // Requesting a code needs only a non-empty phone; the other fields are not checked
                // here.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                getCode(phone);
                break;
            //注册
            case R.id.btn_regist:
                phone = etPhone.getText().toString();
                code = etCode.getText().toString();
                password1 = etPassword1.getText().toString();
                password2 = etPassword2.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(password1)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                // Length is counted in chars, so a five-character entry such as 12345 is rejected
                // and a six-character one passes. There is no upper bound and no rule on content.
                if (password1.length() < 6) {
                    ToastUtils.showToast("密码长度不能少于6位");
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtils.showToast("请输入确认密码");
                    return;
                }
                // This is an exact, case-sensitive comparison. Before it, the confirmation field
                // is checked only for being non-empty.
                if (!password1.equals(password2)) {
                    ToastUtils.showToast("两次密码输入不一致，请重新输入");
                    return;
                }
                // The agreement is checked last, after every field check, and only this failure
                // also calls UtilBox.hintKeyboard.
                if (!ischeck) {
                    ToastUtils.showToast("请先阅读服务协议和隐私政策并勾选同意");
                    UtilBox.hintKeyboard(RegistActivity.this);
                    return;
                }
                regist();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(String stringPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", stringPhone);
        // The event value register selects the registration code, unlike the mobilelogin event
        // that LoginCodeActivity sends to the same endpoint.
        map.put("event", "register");
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Only the success code starts TimeCount on the get-code button, built with
                    // 60000 and 1000 ms; the message is shown for every code.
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
     * 注册
     */
    private void regist() {
        if (isClick) return;
        else isClick = true;
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // password1 is the value sent; password2 was used only for the match check.
        map.put("password", password1);
        map.put("captcha", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.register, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                isClick = false;
                Logger.d("注册", response.body());
                PublicBean bean = new Gson().fromJson(response.body(), PublicBean.class);
                // The server message is shown for every code. Only the success code closes the
                // screen, so a rejected attempt keeps the entered values.
                ToastUtils.showToast(bean.getMsg());
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Clearing isClick on error lets the user submit again.
                isClick = false;
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }
}
