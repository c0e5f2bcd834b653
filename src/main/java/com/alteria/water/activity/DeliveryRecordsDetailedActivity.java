/*
 * Shows one delivery order, identified by the "id" extra of the starting Intent. onCreate sets up
 * the top bar and exits when the id is empty. It then wires the back, dial and evaluate clicks and
 * calls initHttp. It also re-runs initHttp whenever an "updateDeliveryRecords" event arrives.
 * initHttp posts the login token and order id, stores the response's data in the bean field and
 * calls initData. initData picks which panels are visible from the order's send status and fills
 * every text view. The dial and evaluate handlers read bean, so they rely on a response having
 * already succeeded.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.DeliveryRecordsDetailedBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import per.wsj.library.AndRatingBar;

/**
 * 配送详细
 */
public class DeliveryRecordsDetailedActivity extends BaseActivity {

    @BindView(R.id.delivery_records_detailed_detailed_top)
    RelativeLayout delivery_records_detailed_top;

    @BindView(R.id.delivery_records_detailed_detailed_title)
    TextView delivery_records_detailed_detailed_title;
    @BindView(R.id.delivery_records_detailed_detailed_user_name)
    TextView delivery_records_detailed_detailed_user_name;
    @BindView(R.id.delivery_records_detailed_detailed_user_address)
    TextView delivery_records_detailed_detailed_user_address;
    @BindView(R.id.delivery_records_detailed_detailed_name_order_num)
    TextView delivery_records_detailed_detailed_name_order_num;
    @BindView(R.id.delivery_records_detailed_detailed_name)
    TextView delivery_records_detailed_detailed_name;
    @BindView(R.id.delivery_records_detailed_detailed_buy_num)
    TextView delivery_records_detailed_detailed_buy_num;
    @BindView(R.id.delivery_records_detailed_detailed_delivery)
    TextView delivery_records_detailed_detailed_delivery;
    @BindView(R.id.delivery_records_detailed_detailed_deposit)
    TextView delivery_records_detailed_detailed_deposit;
    @BindView(R.id.delivery_records_detailed_detailed_actual_money)
    TextView delivery_records_detailed_detailed_actual_money;
    @BindView(R.id.delivery_records_detailed_detailed_start_date)
    TextView delivery_records_detailed_detailed_start_date;
    @BindView(R.id.delivery_records_detailed_detailed_remarks)
    TextView delivery_records_detailed_detailed_remarks;
    @BindView(R.id.delivery_records_detailed_delivery_call_phone)
    ImageView delivery_records_detailed_delivery_call_phone;
    @BindView(R.id.delivery_records_detailed_detailed_water_card_money)
    TextView delivery_records_detailed_detailed_water_card_money;
    @BindView(R.id.delivery_records_detailed_change_water_num)
    TextView delivery_records_detailed_change_water_num;
    @BindView(R.id.delivery_records_detailed_delivery_cl)
    ConstraintLayout delivery_records_detailed_delivery_cl;
    @BindView(R.id.delivery_records_detailed_delivery_name)
    TextView delivery_records_detailed_delivery_name;
    @BindView(R.id.delivery_records_detailed_delivery_phone)
    TextView delivery_records_detailed_delivery_phone;
    @BindView(R.id.delivery_records_detailed_evaluate_cl)
    ConstraintLayout delivery_records_detailed_evaluate_cl;
    @BindView(R.id.delivery_records_detailed_evaluate_water_rating)
    AndRatingBar delivery_records_detailed_evaluate_water_rating;
    @BindView(R.id.delivery_records_detailed_evaluate_service_rating)
    AndRatingBar delivery_records_detailed_evaluate_service_rating;
    @BindView(R.id.delivery_records_detailed_evaluate_time_rating)
    AndRatingBar delivery_records_detailed_evaluate_time_rating;
    @BindView(R.id.delivery_records_detailed_evaluate_comment)
    TextView delivery_records_detailed_evaluate_comment;
    @BindView(R.id.delivery_records_detailed_detailed_end_date)
    TextView delivery_records_detailed_detailed_end_date;
    @BindView(R.id.delivery_records_detailed_evaluate_evaluate)
    TextView delivery_records_detailed_evaluate_evaluate;

    /**
     * The order id taken from the Intent and sent as order_id in every request.
     */
    private String id;
    /**
     * Status label built by initData on each run and shown in brackets after the screen title.
     */
    private String typeStatus = "";
    /**
     * Null until the first successful response. Each refresh replaces it with the newest data.
     */
    private DeliveryRecordsDetailedBean.DataDTO bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar();
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));
        params.setMargins(0, statusBarHeight, 0, 0);
        delivery_records_detailed_top.setLayoutParams(params);
        id = getIntent().getStringExtra("id");
        // A missing or empty id closes the screen and returns early, so no listeners are wired and
        // no request goes out without an order id.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }

        findViewById(R.id.delivery_records_detailed_detailed_back).setOnClickListener(v -> finish());
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. The number comes from the loaded order's delivery person.
        findViewById(R.id.delivery_records_detailed_delivery_call_phone).setOnClickListener(v -> {
            String mobile = bean.getDelivery().getMobile();
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
        });
        //去评价
        delivery_records_detailed_evaluate_evaluate.setOnClickListener(v -> {
            // The id is turned into a string by appending an empty string. For example, an id of
            // 57 is sent as "57".
            startActivity(new Intent(this, DeliveryRecordsEvaluateActivity.class)
                    .putExtra("id", bean.getId() + ""));
        });

        initHttp();

        // Every String posted under this key triggers a fresh request, and initData then redraws
        // from the new data. Observing with this activity as the lifecycle owner ties the
        // subscription to the screen's lifecycle.
        LiveEventBus.get().with("updateDeliveryRecords", String.class).observe(this, s -> {
            initHttp();
        });
    }

    /**
     * Maps send_status to a label and panel visibility. A status of 0 hides the dial icon, the
     * evaluate button, the delivery panel and the comment panel. A status of 1 shows the dial icon
     * and the delivery panel. A status of 2 also shows the evaluate button. Each branch sets all
     * four of these views, so a refresh that changes the status leaves none of them from the
     * earlier state.
     */
    private void initData() {
        if (bean.getSend_status() == 0) {
            typeStatus = "待配送";
            delivery_records_detailed_delivery_call_phone.setVisibility(View.GONE);
            delivery_records_detailed_evaluate_evaluate.setVisibility(View.GONE);
            delivery_records_detailed_delivery_cl.setVisibility(View.GONE);
            delivery_records_detailed_evaluate_cl.setVisibility(View.GONE);
        } else if (bean.getSend_status() == 1) {
            typeStatus = "配送中";
            delivery_records_detailed_delivery_call_phone.setVisibility(View.VISIBLE);
            delivery_records_detailed_evaluate_evaluate.setVisibility(View.GONE);
            delivery_records_detailed_evaluate_cl.setVisibility(View.GONE);
            delivery_records_detailed_delivery_cl.setVisibility(View.VISIBLE);
            // Statuses 1 and up expect a delivery object carrying the courier's name and mobile.
            delivery_records_detailed_delivery_name.setText("配送员：" + bean.getDelivery().getName());
            delivery_records_detailed_delivery_phone.setText("联系电话：" + bean.getDelivery().getMobile());
        } else if (bean.getSend_status() == 2) {
            delivery_records_detailed_delivery_call_phone.setVisibility(View.VISIBLE);
            delivery_records_detailed_evaluate_evaluate.setVisibility(View.VISIBLE);
            typeStatus = "待评价";
            delivery_records_detailed_evaluate_cl.setVisibility(View.GONE);
            delivery_records_detailed_delivery_cl.setVisibility(View.VISIBLE);
            delivery_records_detailed_delivery_name.setText("配送员：" + bean.getDelivery().getName());
            delivery_records_detailed_delivery_phone.setText("联系电话：" + bean.getDelivery().getMobile());
        } else {
            // Any value other than 0, 1 or 2 lands here, negative ones included, and is treated as
            // completed with a comment attached.
            typeStatus = "已完成";
            delivery_records_detailed_delivery_call_phone.setVisibility(View.GONE);
            delivery_records_detailed_evaluate_evaluate.setVisibility(View.GONE);
            delivery_records_detailed_delivery_cl.setVisibility(View.VISIBLE);
            delivery_records_detailed_evaluate_cl.setVisibility(View.VISIBLE);
            delivery_records_detailed_delivery_name.setText("配送员：" + bean.getDelivery().getName());
            delivery_records_detailed_delivery_phone.setText("联系电话：" + bean.getDelivery().getMobile());
            delivery_records_detailed_evaluate_comment.setText(bean.getComment().getContent());
            delivery_records_detailed_evaluate_water_rating.setRating(bean.getComment().getGoods_level());
            delivery_records_detailed_evaluate_service_rating.setRating(bean.getComment().getService_level());
            delivery_records_detailed_evaluate_time_rating.setRating(bean.getComment().getSend_level());
            delivery_records_detailed_detailed_end_date.setVisibility(View.VISIBLE);
            // The comment's createtime is in seconds and Date wants milliseconds. For example,
            // 1,600,000,000 s becomes 1,600,000,000,000 ms. The long literal keeps the
            // multiplication in long range.
            delivery_records_detailed_detailed_end_date.setText("完成时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getComment().getCreatetime() * 1000L)));
        }

        delivery_records_detailed_detailed_title.setText("配送详情 (" + typeStatus + ")");
        delivery_records_detailed_detailed_user_name.setText(bean.getUser_name() + " " + bean.getUser_mobile());
        delivery_records_detailed_detailed_user_address.setText("地址：" + bean.getUser_address());
        delivery_records_detailed_detailed_name_order_num.setText("订单号：" + bean.getOrder_sn());

        delivery_records_detailed_detailed_name.setText(bean.getWatercate().getName());
        // The quantity is followed directly by the unit text with no separator, for example 3
        // followed by the unit word.
        delivery_records_detailed_detailed_buy_num.setText(bean.getNum() + bean.getWatercate().getUnit());
        delivery_records_detailed_detailed_delivery.setText(bean.getSend_fee() + "元");
        delivery_records_detailed_detailed_deposit.setText(bean.getDeposit_fee() + "元");
        delivery_records_detailed_detailed_actual_money.setText(bean.getMoney() + "元");
        // The order time is converted from seconds to milliseconds the same way as the completion
        // time.
        delivery_records_detailed_detailed_start_date.setText("下单时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getCreatetime() * 1000L)));
        delivery_records_detailed_detailed_remarks.setText("留言：" + bean.getRemark());

        // Appending an empty string passes text to setText. A bare int would be read as a string
        // resource id.
        delivery_records_detailed_detailed_water_card_money.setText(bean.getBalance_fee() + "");

        try {
            // Water exchanged is the ordered quantity minus the quantity paid as deposit. For
            // example, 5 ordered with 2 on deposit shows 3. Any exception here is swallowed and
            // the view keeps its previous text.
            delivery_records_detailed_change_water_num.setText((bean.getNum() - bean.getDeposit_num()) + "");
        } catch (Exception ignored) {
        }
    }

    private void initHttp() {
        Map<String, String> map = new HashMap<>();
        // The stored login token goes with every request so the server can identify the user.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("order_id", id);
        OkgoUtils.upJson(MyUrl.deliveryOrderInfo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The local variable shadows the field, which is why the assignment below is
                // qualified with the activity's this.
                DeliveryRecordsDetailedBean bean = new Gson().fromJson(response.body(), DeliveryRecordsDetailedBean.class);
                // The success code stores the data and redraws the screen. The second code sends
                // the user to log in again. Any other code only shows the server's message, and
                // bean keeps its earlier value.
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    DeliveryRecordsDetailedActivity.this.bean = bean.getData();
                    initData();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport failures show a generic error from the errintent string resource and
                // leave the screen's current data in place.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public int setBaseView() {
        // The base class shows this layout as the screen's content.
        return R.layout.activity_delivery_records_detailed;
    }

    @Override
    public String setTitleText() {
        // Null because the screen draws its own title text in initData.
        return null;
    }

}
