/*
 * Lets the user change the payment password after confirming an SMS code. onCreate calls initData,
 * which fetches the account and shows its mobile number in etPhone. The code button sends a code
 * to that number and starts a TimeCount on the button when the send succeeds. The submit button
 * validates the code and the two password entries, then initDate posts them to resetpwd with type
 * "2" and closes the screen on success. onDestroy cancels any running TimeCount.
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
 * 修改支付密码页面
 */
public class EditPayPasswordActivity extends BaseActivity {

    /**
     * etPhone is a TextView here, filled from the account fetched by initData rather than typed by
     * the user.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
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
     * Written by the submit branch of onViewClicked and read by initDate when it builds the
     * request.
     */
    private String phone;
    private String code;
    private String password1;
    private String password2;
    /**
     * Null until the first successful code send; onDestroy checks for that.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_edit_pay_password;
    }

    @Override
    public String setTitleText() {
        return "修改支付密码";
    }

    /**
     * Dispatches both buttons by view id. The submit branch stops at the first empty or mismatched
     * field with a toast, so initDate runs only when all checks pass.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // This local shadows the field phone, so the code branch leaves the field
                // unchanged. If initData has not yet filled etPhone, the text is empty and the
                // toast stops the request.
                String phone = etPhone.getText().toString();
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
                // There is no minimum length here, unlike the login password screen. Any non-empty
                // matching pair passes, for example "1" and "1".
                if (TextUtils.isEmpty(password1)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(password2)) {
                    ToastUtils.showToast("请输入确认密码");
                    return;
                }
                if (!password1.equals(password2)) {
                    ToastUtils.showToast("两次密码输入不一致，请重新输入");
                    return;
                }
                initDate();
                break;
        }
    }

    /**
     * Fetches the account with the saved token. LOGIN_CODE1 copies the mobile into etPhone,
     * LOGIN_CODE2 goes to UtilBox.anewLogin, and anything else shows the server message.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出个人信息", response.body());
                MyCenterActivityBean myCenterActivityBean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == myCenterActivityBean.getCode()) {
                    etPhone.setText(myCenterActivityBean.getData().getUserinfo().getMobile());
                } else if (Contans.LOGIN_CODE2 == myCenterActivityBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(myCenterActivityBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // On failure etPhone stays unfilled, so both buttons stop at their empty-phone
                // check unless the view already holds text.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Sends an SMS with event "resetpwd", the same event the login password screen uses, and ties
     * the countdown to the button passed in.
     */
    private void getCode(String phone, TextView btnGetcode) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", phone);
        map.put("event", "resetpwd");
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                final FamilyGroupActivityBean familyGroupActivityBean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // The countdown starts only on LOGIN_CODE1, and each success replaces timeCount
                // with a new instance.
                if (Contans.LOGIN_CODE1 == familyGroupActivityBean.getCode()) {
                    timeCount = new TimeCount(60000, 1000, btnGetcode);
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
     * Type "2" selects the payment password on resetpwd. The phone is not sent; the request
     * carries only the token, both entries and the code.
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("type", "2");
        map.put("newpassword", password1);
        map.put("passwordtwo", password2);
        map.put("captcha", code);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.resetpwd, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("修改支付密码", response.body());
                ShareHistoryListActivityBean forgetPasswordBean = new Gson().fromJson(response.body(), ShareHistoryListActivityBean.class);
                ToastUtils.showToast(forgetPasswordBean.getMsg());
                // Nothing is saved locally here. The screen closes on LOGIN_CODE1; on any other
                // code it stays open after the toast.
                if (Contans.LOGIN_CODE1 == forgetPasswordBean.getCode()) {
                    EditPayPasswordActivity.this.finish();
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
        // Null when no code was ever sent successfully, so the check must stay.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }
}
