/*
 * Moves the account to a new phone number, which needs one SMS code for the current number and one
 * for the new number. onCreate calls initData to show the current mobile in etPhone. Each code
 * button sends its own code and, when the send succeeds, starts its own TimeCount on that button.
 * The submit button checks that both codes and the new number are filled in, then initDate posts
 * them to changemobile. On success it saves the new number locally and closes. onDestroy cancels
 * whichever of the two timers exist.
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
 * 修改手机号页面
 */
public class EditPhoneActivity extends BaseActivity {

    /**
     * Shows the current number set by initData; it is not an editable field, so getCode sends
     * whatever initData put there.
     */
    @BindView(R.id.et_phone)
    TextView etPhone;
    @BindView(R.id.btn_getcode)
    TextView btnGetcode;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * The row for the new number, with its own code button and code field below.
     */
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.btn_getcode2)
    TextView btnGetcode2;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;
    /**
     * Set on submit and read by initDate: oldPhoneCode goes out as captcha1, newPhoneCode as
     * captcha2 and newphone as mobile.
     */
    private String oldPhoneCode;
    private String newPhoneCode;
    private String newphone;
    /**
     * There is one timer per code button, so the two countdowns run independently. Each stays null
     * until its own send succeeds.
     */
    private TimeCount oldPhoneTimeCount;
    private TimeCount newPhoneTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_edit_phone;
    }

    @Override
    public String setTitleText() {
        return "修改手机号";
    }

    @OnClick({R.id.btn_getcode, R.id.btn_getcode2, R.id.btn_comit})
    public void onViewClicked(View view) {
        // Neither code button checks for an empty number. An empty string is sent as is, and the
        // reply message is shown.
        switch (view.getId()) {
            case R.id.btn_getcode:
                getCode(etPhone.getText().toString(), btnGetcode);
                break;
            case R.id.btn_getcode2:
                getNewPhoneCode(etNewPhone.getText().toString(), btnGetcode2);
                break;
            case R.id.btn_comit:
                oldPhoneCode = etCode.getText().toString();
                newPhoneCode = etCode2.getText().toString();
                newphone = etNewPhone.getText().toString();
                // Checks run in order: old code, new number, new code. The first empty one stops
                // the submit with a toast. The old number is not checked because it comes from the
                // account.
                if (TextUtils.isEmpty(oldPhoneCode)) {
                    ToastUtils.showToast("请输入旧手机号验证码");
                    return;
                }
                if (TextUtils.isEmpty(newphone)) {
                    ToastUtils.showToast("请输入新手机号");
                    return;
                }
                if (TextUtils.isEmpty(newPhoneCode)) {
                    ToastUtils.showToast("请输入新手机号验证码");
                    return;
                }
                initDate();
                break;
        }
    }

    /**
     * Fetches the account with the saved token. LOGIN_CODE1 shows its mobile in etPhone,
     * LOGIN_CODE2 goes to UtilBox.anewLogin, and any other code shows the server message.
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
                // On a request failure only the errintent string is shown, and etPhone is not set.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Sends the code for the current number and ties its countdown to btnGetcode.
     */
    private void getCode(String phone, TextView btnGetcode) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", phone);
        // The old number is verified with "notice" and getNewPhoneCode uses "changemobile" for the new
        // one. The two codes go back as captcha1 and captcha2.
        map.put("event", "notice");
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                final FamilyGroupActivityBean familyGroupActivityBean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // Only a LOGIN_CODE1 reply starts the countdown, but the server message is shown
                // either way.
                if (Contans.LOGIN_CODE1 == familyGroupActivityBean.getCode()) {
                    oldPhoneTimeCount = new TimeCount(60000, 1000, btnGetcode);
                    oldPhoneTimeCount.start();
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
     * Sends the code for the number in etNewPhone, read at click time, and ties its countdown to
     * btnGetcode2.
     */
    private void getNewPhoneCode(String phone, TextView btnGetcode2) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", phone);
        map.put("event", "changemobile");
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码", response.body());
                final FamilyGroupActivityBean familyGroupActivityBean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // A successful send replaces newPhoneTimeCount and leaves oldPhoneTimeCount
                // untouched.
                if (Contans.LOGIN_CODE1 == familyGroupActivityBean.getCode()) {
                    newPhoneTimeCount = new TimeCount(60000, 1000, btnGetcode2);
                    newPhoneTimeCount.start();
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
     * Posts the new number with both codes to changemobile. The old number itself is not sent,
     * only the token.
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", newphone);
        map.put("captcha1", oldPhoneCode);
        map.put("captcha2", newPhoneCode);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.changemobile, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("修改手机号", response.body());
                ShareHistoryListActivityBean forgetPasswordBean = new Gson().fromJson(response.body(), ShareHistoryListActivityBean.class);
                ToastUtils.showToast(forgetPasswordBean.getMsg());
                // On LOGIN_CODE1 the new number is stored under "phone" and the screen closes. On
                // any other code it stays open with the message shown.
                if (Contans.LOGIN_CODE1 == forgetPasswordBean.getCode()) {
                    //将本地手机号修改
                    SharedPreferenceUtil.SaveData("phone", newphone);
                    EditPhoneActivity.this.finish();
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
        // Each timer is checked and cancelled on its own, since either may never have been
        // created.
        if (oldPhoneTimeCount != null) {
            oldPhoneTimeCount.cancel();
        }
        if (newPhoneTimeCount != null) {
            newPhoneTimeCount.cancel();
        }
        super.onDestroy();
    }
}
