/*
 * Deletes the logged-in user's account after a confirmation step. Tapping the bound button builds
 * a DialogHint whose click callback calls initDate. initDate posts the stored token to
 * MyUrl.logOff. On the success code, the stored token, user id, phone and password are overwritten
 * with empty strings. It then starts LoginActivity and finishes all tracked activities through
 * ActivityUtils.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.ZhuxiaoAccountActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ZhuxiaoAccountActivity extends BaseActivity {
    @BindView(R.id.btn_comit)
    LinearLayout btnComit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @Override
    public int setBaseView() {
        return R.layout.activity_zhuxiao_account;
    }

    @Override
    public String setTitleText() {
        return "注销账号";
    }

    @OnClick(R.id.btn_comit)
    public void onViewClicked() {
        // The request is sent only from the dialog's click callback, not from the button itself,
        // so the user has to confirm first.
        new DialogHint(mContext, "确认", "是否确认注销？", new DialogHint.setOnDialogClickListener() {
            @Override
            public void onClick(View v) {
              initDate();
            }
        });
    }

    private void initDate() {

        Map<String, String> map = new HashMap<>();
        // The request body is just the saved login token.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.logOff, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("注销账号", response.body());
                ZhuxiaoAccountActivityBean bean = new Gson()
                        .fromJson(response.body(), ZhuxiaoAccountActivityBean.class);
                // The server message is toasted for every parsed response, success or not. Only
                // the success code goes on to clear local data.
                ToastUtils.showToast(bean.getMsg());
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    // Stored credentials are cleared by saving empty strings under the same keys,
                    // not by removing them.
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_TOKEN, "");
                    SharedPreferenceUtil.SaveData(Contans.LOGIN_USERID, "");
                    SharedPreferenceUtil.SaveData("phone", "");
                    SharedPreferenceUtil.SaveData("password", "");
                    // The login screen is started before finishAllActivity is called, so the app
                    // still has an activity to show once the current stack is finished.
                    startActivity(new Intent(mContext, LoginActivity.class));
                    ActivityUtils.getInstance().finishAllActivity();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows only the generic error string and leaves the stored
                // credentials untouched.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

}
