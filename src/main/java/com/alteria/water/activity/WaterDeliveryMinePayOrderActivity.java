/*
 * Builds a pure water delivery order. The screen finds a delivery address, lets the user set a
 * quantity and a remark, and posts the order to the server. onCreate binds the views, sets up the
 * header and the remark counter, attaches the address bus observer and then requests the address
 * list. The bus observer, getHttpAddress and payHttp share the address fields, and the click
 * handlers and payHttp share num. A successful order posts a "WaterDeliveryUpdate" bus event and
 * closes the screen.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.AddressManageListActivityBean;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 纯净水配送，支付订单
 * */
public class WaterDeliveryMinePayOrderActivity extends BaseActivity {

    @BindView(R.id.water_delivery_mine_pay_order_order_top)
    RelativeLayout water_delivery_mine_pay_order_order_top;

    @BindView(R.id.water_delivery_mine_pay_order_address)
    TextView water_delivery_mine_pay_order_address;

    @BindView(R.id.water_delivery_mine_pay_order_phone)
    TextView water_delivery_mine_pay_order_phone;

    @BindView(R.id.water_delivery_mine_pay_order_num)
    TextView water_delivery_mine_pay_order_num;

    @BindView(R.id.water_delivery_mine_pay_order_remark)
    TextView water_delivery_mine_pay_order_remark;

    @BindView(R.id.water_delivery_mine_pay_order_sum)
    TextView water_delivery_mine_pay_order_sum;

    @BindView(R.id.water_delivery_mine_pay_order_text_num)
    TextView water_delivery_mine_pay_order_text_num;

    /**
     * Quantity held as a whole-number string. The minus and plus handlers reread it from the
     * quantity view before changing it, and payHttp sends this field rather than the view's text.
     */
    private String num="1";
    private String number;
    private String password;
    /**
     * Stays empty until an address arrives from the bus or the server. The pay click refuses to
     * order while it is empty, and getHttpAddress fills it only while it is still empty.
     */
    private String addressId;
    private String consignee;
    private String mobile;
    private String address;
    private String detail_address;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar();
        int barHeight_lmj = StatusBarCompat.getStatusBarHeight(this);

        // 动态布局注意参数是LinearLayout.LayoutParams
        LinearLayout.LayoutParams params_lmj = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, WaterDeliveryMinePayOrderActivity.this));
        params_lmj.setMargins(0, barHeight_lmj, 0, 0);// 顶部留出状态栏高度
        water_delivery_mine_pay_order_order_top.setLayoutParams(params_lmj);

        water_delivery_mine_pay_order_remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the length after each edit against 50; for example, a 12-character
                // remark shows "12/50". Nothing here cuts the text.
                water_delivery_mine_pay_order_text_num.setText(s.toString().length()+"/50");
            }
        });

        // Bus events are tied to this activity's lifecycle. A pick overwrites the default
        // address, and a late default never replaces a pick.
        LiveEventBus.get().with("updateIntegralConfirmOrderActivity", AddressManageListActivityBean.DataBean.AddressListBean.class).observe(this, new Observer<AddressManageListActivityBean.DataBean.AddressListBean>() {
            @Override
            public void onChanged(AddressManageListActivityBean.DataBean.AddressListBean s) {
                // Every bus delivery replaces all five address fields, so the latest pick is what
                // payHttp sends.
                addressId=s.getId();
                consignee=s.getName();
                mobile=s.getMobile();
                address=s.getAddress();
                detail_address = s.getAddress_detail();

                // The phone row is made visible only here; getHttpAddress sets its text without
                // touching its visibility.
                water_delivery_mine_pay_order_phone.setVisibility(View.VISIBLE);
                // Address and detail are joined with no separator, and payHttp later sends this
                // same joined text as the address.
                water_delivery_mine_pay_order_address.setText(address+detail_address);
                water_delivery_mine_pay_order_phone.setText(consignee + "  " + mobile);

            }
        });
        // Runs once per onCreate. Coming back from the address list does not call it again, so
        // later address changes arrive only through the bus.
        getHttpAddress();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_water_delivery_mine_pay_order;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @OnClick({R.id.water_delivery_mine_pay_order_back, R.id.water_delivery_mine_pay_order_ll_address,R.id.water_delivery_mine_pay_order_jian,R.id.water_delivery_mine_pay_order_jia,R.id.water_delivery_mine_pay_order_pay})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.water_delivery_mine_pay_order_back:
                finish();
                break;

            case R.id.water_delivery_mine_pay_order_jian:
                // The current count is taken from the quantity view, so num matches what the user
                // sees before the step.
                num = water_delivery_mine_pay_order_num.getText().toString();
                // An exact string match against "1" blocks stepping below one and leaves num at
                // "1".
                if ("1".equals(num)) {
                    ToastUtils.showToast("最少配送数量为1");
                    return;
                }
                num = ArithmeticUtils.sub(num, "1", 0);
                water_delivery_mine_pay_order_num.setText(num);
                // After each step, the quantity view and the sum view both show the same number.
                water_delivery_mine_pay_order_sum.setText(num);
                break;

            case R.id.water_delivery_mine_pay_order_jia:
                num = water_delivery_mine_pay_order_num.getText().toString();
                // No upper limit is checked when stepping up.
                num = ArithmeticUtils.add(num, "1", 0);
                water_delivery_mine_pay_order_num.setText(num);
                water_delivery_mine_pay_order_sum.setText(num);
                break;

            case R.id.water_delivery_mine_pay_order_ll_address:
                // This screen takes the chosen address only through the bus observer registered in
                // onCreate, not through an activity result.
                startActivity(new Intent(mContext, AddressManageListActivity.class).putExtra("from", "IntegralConfirmOrderActivity"));
                break;

            case R.id.water_delivery_mine_pay_order_pay:
                // Checks run in order: a missing address is reported first, then a zero quantity,
                // and only then is the order posted.
                if (TextUtils.isEmpty(addressId)) {
                    ToastUtils.showToast("请选择收货地址");
                }else {
                    if("0".equals(num)){
                        ToastUtils.showToast("请添加数量");
                    } else {
                        payHttp();
                    }
                }
                break;

        }

    }

    //获取地址列表中的第一个地址
    private void getHttpAddress(){
        // Asks the address list endpoint for page 1 with the stored login token. On the success
        // code with a non-empty list, it takes the first entry as the default address if none has
        // been picked yet. LOGIN_CODE2 sends the user to log in again, other codes show the server
        // message, and a transport error shows the generic network string.
        Map<String, String> map = new HashMap<>();

        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page","1");

        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.addressList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址列表",response.body());
                Gson gson = new Gson();
                AddressManageListActivityBean addressManageListActivityBean = gson.fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == addressManageListActivityBean.getCode()) {
                    // Only the first page is requested, so the default is the first entry of that
                    // page.
                    if (addressManageListActivityBean.getData().getAddress_list().size() > 0 && TextUtils.isEmpty(addressId)){
                        AddressManageListActivityBean.DataBean.AddressListBean addressListBean = addressManageListActivityBean.getData().getAddress_list().get(0);
                        addressId=addressListBean.getId();
                        consignee=addressListBean.getName();
                        mobile=addressListBean.getMobile();
                        address=addressListBean.getAddress();
                        detail_address = addressListBean.getAddress_detail();

                        water_delivery_mine_pay_order_address.setText(address+detail_address);
                        water_delivery_mine_pay_order_phone.setText(consignee + "  " + mobile);

                    }
                }  else if (Contans.LOGIN_CODE2 == addressManageListActivityBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                }else {
                    ToastUtils.showToast(addressManageListActivityBean.getMsg());
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }


        });

    }

    //下单
    private void payHttp() {
        // Sends the quantity, the displayed address text, the contact's phone and name, and the
        // remark, but not addressId. The response is read with the address list bean only for its
        // code and message.
        Map<String, String> map = new HashMap<>();

        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", num);
        // The address sent is whatever the address view shows, which is address plus detail as
        // joined by the observer or by getHttpAddress.
        map.put("user_address", water_delivery_mine_pay_order_address.getText().toString());
        map.put("user_mobile", mobile);
        map.put("user_name", consignee);
        map.put("remark",water_delivery_mine_pay_order_remark.getText().toString());

        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.richSend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("地址列表",response.body());
                Gson gson = new Gson();
                AddressManageListActivityBean addressManageListActivityBean = gson.fromJson(response.body(), AddressManageListActivityBean.class);
                if (Contans.LOGIN_CODE1 == addressManageListActivityBean.getCode()) {
                    ToastUtils.showToast("下单成功");
                    // Listeners of WaterDeliveryUpdate receive "Update" before this screen
                    // finishes. Any other code leaves the screen open.
                    LiveEventBus.get().with("WaterDeliveryUpdate").post("Update");
                    finish();

                }  else if (Contans.LOGIN_CODE2 == addressManageListActivityBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                }else {
                    ToastUtils.showToast(addressManageListActivityBean.getMsg());
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same handling as the address request: a toast with the generic network error,
                // and no retry.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }


        });

    }
}
