/*
 * Lets the user rate a delivered order on three star bars, write a required comment and submit
 * both. onCreate binds the views, moves the header below the translucent status bar, and reads the
 * order id from the intent. It closes at once when the id is empty, then wires the back and submit
 * buttons. Submit refuses an empty comment; otherwise initHttp posts the ratings and text with the
 * stored login token. A success code broadcasts updateDeliveryRecords and closes the screen, while
 * LOGIN_CODE2 sends the user to log in again.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.PublicBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

import per.wsj.library.AndRatingBar;

/**
 * 配送记录-待评价页面
 */
public class DeliveryRecordsEvaluateActivity extends BaseActivity {

    @BindView(R.id.delivery_records_evaluate_top)
    RelativeLayout delivery_records_evaluate_top;
    @BindView(R.id.delivery_records_evaluate_water_rating)
    AndRatingBar delivery_records_evaluate_water_rating;
    @BindView(R.id.delivery_records_evaluate_time_rating)
    AndRatingBar delivery_records_evaluate_time_rating;
    @BindView(R.id.delivery_records_evaluate_service_rating)
    AndRatingBar delivery_records_evaluate_service_rating;
    @BindView(R.id.delivery_records_evaluate_comment)
    EditText delivery_records_evaluate_comment;
    private float water, time, service;
    private String id;

    @Override
    public int setBaseView() {
        return R.layout.activity_delivery_records_evaluate;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定黄油刀
        ButterKnife.bind(this);
        //透明状态栏
        SetTranslanteBar();
        // The header's top margin equals the status bar height because the bar was made
        // translucent just above. Its height is fixed at 44dp converted to pixels for this device.
        int height = StatusBarCompat.getStatusBarHeight(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UtilBox.dip2px(44, DeliveryRecordsEvaluateActivity.this));
        lp.setMargins(0, height, 0, 0);
        delivery_records_evaluate_top.setLayoutParams(lp);
        // An absent or empty id ends the screen before any listener is attached, so initHttp never
        // runs without an order id.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        findViewById(R.id.delivery_records_evaluate_top_back).setOnClickListener(view -> finish());
        findViewById(R.id.delivery_records_evaluate_submit).setOnClickListener(view -> {
            // Only the comment is checked. The star values are sent as they stand, even when they
            // are zero.
            if (TextUtils.isEmpty(delivery_records_evaluate_comment.getText().toString())) {
                ToastUtils.showToast("请输入评语");
                return;
            }
            initHttp();
        });
    }

    private void initHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("order_id", id);
        // Each float rating becomes text by concatenation; for example 4.5 is sent as "4.5" and 4
        // as "4.0". The water bar maps to goods_level, the service bar to service_level and the
        // time bar to send_level.
        map.put("goods_level", "" + delivery_records_evaluate_water_rating.getRating());
        map.put("service_level", "" + delivery_records_evaluate_service_rating.getRating());
        map.put("send_level", "" + delivery_records_evaluate_time_rating.getRating());
        map.put("content", delivery_records_evaluate_comment.getText().toString());
        map.put("type", "1");
        OkgoUtils.upJson(MyUrl.orderComment, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PublicBean bean = new Gson().fromJson(response.body(), PublicBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast(bean.getMsg());
                    // Posting an empty string on the updateDeliveryRecords key tells observers of
                    // that key to refresh. The payload itself carries no data.
                    LiveEventBus.get().with("updateDeliveryRecords").post("");
                    finish();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows the generic error string from resources and keeps the
                // screen open, so the user can submit again.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

}
