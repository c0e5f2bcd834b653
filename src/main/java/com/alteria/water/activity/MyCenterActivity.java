/*
 * Shows the signed-in user's profile. onCreate finds the five views and loads the data once
 * through initDate. It also subscribes to the LiveEventBus key updateMyCenterActivity, so any post
 * of that key reloads the same data. initDate posts the saved login token to MyUrl.Userindex.
 * Depending on the response code, it then fills the views, hands off to UtilBox.anewLogin or
 * toasts the server message.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.MyCenterActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心 (opened from the home avatar): the signed-in user's avatar, name, phone, gender and
 * member level from User/index. Reloads on "updateMyCenterActivity".
 */
public class MyCenterActivity extends BaseActivity {

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvSex;
    private TextView tvVipJibie;

    @Override
    public int setBaseView() {
        return R.layout.activity_my_center;
    }

    @Override
    public String setTitleText() {
        return "个人中心";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvSex = findViewById(R.id.tv_sex);
        tvVipJibie = findViewById(R.id.tv_vip_jibie);
        initDate();

        // The observer is registered with this activity as its lifecycle owner, which ties the
        // subscription to the activity's lifecycle. The posted string itself is ignored.
        LiveEventBus.get().with("updateMyCenterActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initDate();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        // The token is the one saved at login under Contans.LOGIN_TOKEN.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Userindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出个人信息", response.body());
                MyCenterActivityBean bean = new Gson().fromJson(response.body(), MyCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    GlideUtil.ShowCircleImg(mContext, bean.getData().getUserinfo().getAvatar(), ivHead);
                    tvName.setText(bean.getData().getUserinfo().getUsername());
                    tvPhone.setText(bean.getData().getUserinfo().getMobile());
                    // Only the exact string "0" gets the first label. Any other value, including
                    // null, shows the second.
                    tvSex.setText("0".equals(bean.getData().getUserinfo().getGender()) ? "男" : "女");
                    String mGroup = bean.getData().getUserinfo().getGroup();
                    // An empty or null group falls back to "0", the not-opened case. Values other
                    // than 0, 1 and 2 match no case and leave the previous text in place.
                    if (TextUtils.isEmpty(mGroup)) mGroup = "0";
                    switch (mGroup) {
                        case "0":
                            tvVipJibie.setText("未开通");//0：未开通 1：永久会员 2：普通会员
                            break;
                        case "1":
                            tvVipJibie.setText("永久会员");
                            break;
                        case "2":
                            tvVipJibie.setText("普通会员");
                            break;
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    // The second code, Contans.LOGIN_CODE2, hands off to UtilBox.anewLogin instead
                    // of toasting.
                    UtilBox.anewLogin(mContext);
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
}
