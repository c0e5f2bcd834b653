/*
 * Acts as a menu: each of the four rows starts its own screen, and nothing comes back because no
 * result is requested.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;

/**
 * 账号安全 (opened from SettingActivity): login password, pay password, phone number and account
 * cancellation.
 */
public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int setBaseView() {
        return R.layout.activity_account_safety;
    }

    @Override
    public String setTitleText() {
        return "账号安全";
    }

    /**
     * All four ids must exist in activity_account_safety, or findViewById returns null and
     * setOnClickListener throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btn_edit_login_password).setOnClickListener(this);
        findViewById(R.id.btn_edit_pay_password).setOnClickListener(this);
        findViewById(R.id.btn_edit_phone).setOnClickListener(this);
        findViewById(R.id.btn_zhuxiao_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves every row, chosen by view id; an unlisted id does nothing.
        switch (view.getId()) {
            case R.id.btn_edit_login_password:
                // No "type" extra: the screen loads the account's own phone and locks it.
                startActivity(new Intent(mContext, EditLoginPasswordActivity.class));
                break;
            case R.id.btn_edit_pay_password:
                // The pay password, phone and cancellation screens are also started without
                // extras.
                startActivity(new Intent(mContext, EditPayPasswordActivity.class));
                break;
            case R.id.btn_edit_phone:
                startActivity(new Intent(mContext, EditPhoneActivity.class));
                break;
            case R.id.btn_zhuxiao_account:
                startActivity(new Intent(mContext, ZhuxiaoAccountActivity.class));
                break;
        }
    }
}
