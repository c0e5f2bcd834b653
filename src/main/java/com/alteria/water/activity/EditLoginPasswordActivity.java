/*
 * Lets the user change the login password after confirming a code sent by SMS to their phone
 * number. onCreate reads the "type" extra. For "login" the number is typed by hand; for anything
 * else, getPerson fetches the account, then fills and locks the number field. The code button
 * calls getCode, which starts a TimeCount on the button only after a successful send. The submit
 * button checks the inputs, copies them into the fields phone, code, password1 and password2, and
 * updatePwd posts them. On success it stores the new password locally and closes. onDestroy
 * cancels any running TimeCount.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.bean.MyCenterActivityBean;
import com.alteria.water.bean.ShareHistoryListActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TimeCount;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改登录密码页面
 */
public class EditLoginPasswordActivity extends BaseActivity {

    /**
     * Views are filled by ButterKnife.bind in onCreate and stay null until then, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    TextView btnGetcode;
    @BindView(R.id.et_password_1)
    EditText etPassword1;
    @BindView(R.id.et_password_2)
    EditText etPassword2;
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;
    /**
     * Form values copied from the views on each submit click. updatePwd reads them when it builds
     * its request, so they must be set before it runs.
     */
    private String phone;
    private String code;
    private String password1;
    private String password2;
    /**
     * Set only after a code is sent successfully, so it stays null if no send succeeded; onDestroy
     * relies on that.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定当前的activity
        ButterKnife.bind(this);
        //获取页面请求类型
        String type = getIntent().getStringExtra("type");
        // The check is written on the literal, so a missing extra (null) falls safely to the else
        // branch. Example: type "login" leaves the number editable, while type null or "user"
        // calls getPerson, which fills and locks the field from the account.
        if ("login".equals(type)) {
            etPhone.setEnabled(true);
            etPhone.setFocusable(true);
            etPhone.setFocusableInTouchMode(true);
        } else {
            getPerson();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_edit_login_password;
    }

    @Override
    public String setTitleText() {
        return "修改登录密码";
    }

    /**
     * One handler serves both buttons, chosen by view id. The code branch needs only the phone.
     * The submit branch rereads all four fields and stops at the first failed check with a toast,
     * so updatePwd runs only when every check passes.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // The phone is read at click time, whether it was typed or filled in by getPerson.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                getCode(phone, btnGetcode);
                break;
            case R.id.btn_comit:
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
                // 判断密码长度
                if (password1.length() < 6) {
                    // Only length is checked: "12345" is rejected here, and "123456" passes.
                    ToastUtils.showToast("密码长度不能少于6位");
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtils.showToast("请输入确认密码");
                    return;
                }
                // Both entries must match exactly, so by the time updatePwd runs, password1 and
                // password2 hold the same string.
                if (!password1.equals(password2)) {
                    ToastUtils.showToast("两次密码输入不一致，请重新输入");
                    return;
                }
                updatePwd();
                break;
        }
    }

    /**
     * 获取当前用户信息
     */
    private void getPerson() {
        // Posts only the saved token to Userindex and reacts to the reply code. LOGIN_CODE1 puts
        // the account's mobile into etPhone and disables the field, LOGIN_CODE2 hands off to
        // UtilBox.anewLogin, and any other code shows the server message.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Only the key names are logged, so the token value does not reach the log.
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出个人信息", response.body());
                MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == myCenterActivityBean.getCode()) {
                    etPhone.setText(myCenterActivityBean.getData().getUserinfo().getMobile());
                    etPhone.setEnabled(false);
                    etPhone.setFocusable(false);
                    etPhone.setFocusableInTouchMode(false);
                } else if (Contans.LOGIN_CODE2 == myCenterActivityBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(myCenterActivityBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On a request failure the shared errintent string is shown and the phone field
                // stays as it was.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String stringPhone, final TextView textView) {
        // Requests an SMS code for the given number with event "resetpwd"; the countdown is tied
        // to the button passed in.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", stringPhone);
        map.put("event", "resetpwd");
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                final FamilyGroupActivityBean familyGroupActivityBean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // The countdown on the button starts only when the send succeeds, but the server
                // message is shown either way.
                if (Contans.LOGIN_CODE1 == familyGroupActivityBean.getCode()) {
                    // Each successful send replaces timeCount with a new instance, so onDestroy
                    // cancels only the latest one.
                    timeCount = new TimeCount(60000, 1000, textView);
                    timeCount.start();
                }
                ToastUtils.showToast(familyGroupActivityBean.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 修改登录密码
     */
    private void updatePwd() {
        // Type "1" marks this as the login password on the resetpwd endpoint.
        // EditPayPasswordActivity posts to the same endpoint with "2" and no phone.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("type", "1");
        map.put("phone", phone);
        map.put("newpassword", password1);
        map.put("passwordtwo", password2);
        map.put("captcha", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.resetpwd, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("修改登录密码", response.body());
                ShareHistoryListActivityBean forgetPasswordBean = new Gson().fromJson(response.body(), ShareHistoryListActivityBean.class);
                ToastUtils.showToast(forgetPasswordBean.getMsg());
                // The message is shown whatever the code. Only LOGIN_CODE1 saves password2 under
                // "password" and closes the screen. password2 equals password1 after the submit
                // checks, so either would store the same value. Any other code leaves the screen
                // open for a retry.
                if (Contans.LOGIN_CODE1 == forgetPasswordBean.getCode()) {
                    //将本地密码修改
                    SharedPreferenceUtil.SaveData("password", password2);
                    EditLoginPasswordActivity.this.finish();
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
        // Cancels the last countdown started by getCode before the activity is torn down. The null
        // check covers a screen where no code was ever sent.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
