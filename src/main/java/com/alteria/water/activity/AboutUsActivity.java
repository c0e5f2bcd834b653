/*
 * Fills tv_banben with UtilBox.getVersion and opens XieyiActivity from two buttons, telling it
 * which text to show through a String "type" extra.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.utils.UtilBox;

/**
 * 关于我们 (opened from SettingActivity in its "关于平台" mode): app logo, name and version, and the
 * service agreement and privacy policy shown by XieyiActivity.
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int setBaseView() {
        return R.layout.activity_about_us;
    }

    @Override
    public String setTitleText() {
        return "关于我们";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tvBanben = findViewById(R.id.tv_banben);
        // If reading the version throws, the error is only logged and tv_banben keeps whatever
        // text the layout gives it.
        try {
            tvBanben.setText(UtilBox.getVersion(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.btn_fuwuxieyi).setOnClickListener(this);
        findViewById(R.id.btn_yinsizhengce).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The extra is the String "1" or "2", not an int, so it has to be read back as a String.
        // Clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            //服务协议
            case R.id.btn_fuwuxieyi:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "1"));
                break;
            //隐私政策
            case R.id.btn_yinsizhengce:
                startActivity(new Intent(mContext, XieyiActivity.class).putExtra("type", "2"));
                break;
        }
    }
}
