/*
 * Shows the confirmation screen for redeeming a points item and submits the redemption. onCreate
 * reads the item id and quantity from the launching Intent, and initDate posts them to
 * MyUrl.payDetail to fill in the goods row, the total points and, unless an address was already
 * picked, the server's delivery address. An address picked elsewhere arrives through the
 * LiveEventBus key updateIntegralConfirmOrderActivity and overwrites addressId and the address
 * views. Paying runs two requests in a fixed order: loadScore fetches the user's current score for
 * the password dialog, and that dialog's callback stores the password and calls payOrder, which
 * posts the order to MyUrl.Indexpay.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.alteria.water.bean.IntegralCenterActivityBean;
import com.alteria.water.bean.IntegralConfirmOrderActivityBean;
import com.alteria.water.dialog.DialogPasswordJIfenHint;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

public class IntegralConfirmOrderActivity extends BaseActivity {

    /**
     * Item id and quantity taken from the launching Intent. Both are sent unchanged to payDetail
     * and Indexpay, and either is null if the extra was absent.
     */
    private String id;
    private String number;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_address)
    LinearLayout btnAddress;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_server_name)
    TextView tvServerName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_xiadan_num)
    TextView tvXiadanNum;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_shi_paymoney)
    TextView tvShiPaymoney;
    @BindView(R.id.btn_pay)
    TextView btnPay;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    @BindView(R.id.jifen_confirm_order_top)
    RelativeLayout jifen_confirm_order_top;
    /**
     * Delivery address for the order. Only addressId is sent to the server; the other four fields
     * just build the address and phone text when an address arrives over LiveEventBus.
     */
    private String addressId;
    private String consignee;
    private String mobile;
    private String address;
    private String detail_address;
    /**
     * Payment password filled in by the dialog callback in loadScore. It must be set before
     * payOrder runs, because payOrder sends it as pay_password.
     */
    private String password;

    @Override
    public int setBaseView() {
        return R.layout.activity_jifen_confirm_order;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        SetTranslanteBar();
        id = getIntent().getStringExtra("id");
        number = getIntent().getStringExtra("number");
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // Gives the top bar a fixed 44dp height and a top margin equal to the status bar height,
        // so the bar starts just below the status bar; with a 24dp status bar it begins 24dp down.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(44, this));
        linearParams.setMargins(0, statusBarHeight, 0, 0);
        jifen_confirm_order_top.setLayoutParams(linearParams);
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remark length against 50, for example 12 characters shows 12/50. The
                // watcher only displays the count and does not shorten the text.
                tvTextNum.setText(s.toString().length() + "/50");
            }
        });
        // Observed with this activity as the lifecycle owner, so the address updates are tied to
        // this screen's lifecycle.
        LiveEventBus.get().with("updateIntegralConfirmOrderActivity", AddressManageListActivityBean.DataBean.AddressListBean.class).observe(this, new Observer<AddressManageListActivityBean.DataBean.AddressListBean>() {
            @Override
            public void onChanged(AddressManageListActivityBean.DataBean.AddressListBean s) {
                // Setting addressId here also makes initDate skip its address block if its
                // response comes later, so a picked address is not replaced by the server's one.
                addressId = s.getId();
                consignee = s.getName();
                mobile = s.getMobile();
                address = s.getAddress();
                detail_address = s.getAddress_detail();
                // initDate hides tvPhone when the server has no address, so it is shown again
                // here.
                tvPhone.setVisibility(View.VISIBLE);
                tvAddress.setText(address + detail_address);
                tvPhone.setText(consignee + "  " + mobile);
            }
        });
        initDate();
    }


    @OnClick({R.id.btn_back, R.id.btn_address, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_address:
                // No result is requested; the address views change only through the
                // updateIntegralConfirmOrderActivity observer registered in onCreate.
                startActivity(new Intent(mContext, AddressManageListActivity.class).putExtra("from", "IntegralConfirmOrderActivity"));
                break;
            case R.id.btn_pay:

                // Compares against the placeholder text initDate writes when the server has no
                // address, which blocks paying until an address is shown.
                if ("请先选择地址".equals(tvAddress.getText().toString())) {
                    ToastUtils.showToast("请先选择收货地址");
                    return;
                }
                // Paying is not submitted here: loadScore fetches the score first, and payOrder
                // runs only from the password dialog's callback.
                loadScore();
                break;
        }
    }

    /**
     * Loads the order preview from payDetail with token, id and num. On LOGIN_CODE1 it fills the
     * address, goods row and total; any other code only shows the server message.
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);
        map.put("num", number);

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.payDetail, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("确认订单", response.body());
                IntegralConfirmOrderActivityBean bean = new Gson().fromJson(response.body(), IntegralConfirmOrderActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    // The server's address is applied only while no address has been chosen, so a
                    // response that arrives after the user picked one leaves that choice in place.
                    if (TextUtils.isEmpty(addressId)) {
                        if (TextUtils.isEmpty(bean.getData().getAddress_info().getAddress())) {
                            tvAddress.setText("请先选择地址");
                            tvPhone.setVisibility(View.GONE);
                        } else {
                            tvPhone.setVisibility(View.VISIBLE);
                            tvAddress.setText(bean.getData().getAddress_info().getAddress() + bean.getData().getAddress_info().getAddress_detail());
                            tvPhone.setText(bean.getData().getAddress_info().getName() + "  " + bean.getData().getAddress_info().getMobile());
                        }
                        // Set whether or not the address text was empty, so addressId follows the
                        // server's address_info until an address is picked.
                        addressId = bean.getData().getAddress_info().getId();
                    }
                    GlideUtil.ShowImage(mContext, bean.getData().getGoods_info().getImage(), ivHead);
                    tvServerName.setText(bean.getData().getGoods_info().getName());
                    tvMoney.setText(bean.getData().getGoods_info().getScore());
                    tvXiadanNum.setText("X" + bean.getData().getGoods_info().getNum());
                    // The total is the unit score and quantity passed to ArithmeticUtils.mul with
                    // scale 0; for example a score of 200 and num 3 shows 600.
                    tvShiPaymoney.setText(ArithmeticUtils.mul(bean.getData().getGoods_info().getScore(), bean.getData().getGoods_info().getNum(), 0));
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure shows only the generic error string; the views keep their
                // layout defaults.
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }

    /**
     * Submits the redemption with address_id, pay_password and remark. The server message is shown
     * whatever the code; only LOGIN_CODE1 posts updateMainNewActivity for other listeners and
     * closes this screen.
     */
    private void payOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("id", id);
        map.put("num", number);
        map.put("address_id", addressId);
        map.put("pay_password", password);
        map.put("remark", etRemark.getText().toString());

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.Indexpay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("提交订单", response.body());
                IntegralConfirmOrderActivityBean bean = new Gson().fromJson(response.body(), IntegralConfirmOrderActivityBean.class);
                ToastUtils.showToast(bean.getMsg());
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }

    /**
     * Fetches the user's current score from scoreIndex before paying. LOGIN_CODE1 builds the
     * password dialog, LOGIN_CODE2 hands off to UtilBox.anewLogin, and any other code shows the
     * server message.
     */
    private void loadScore() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.scoreIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("我的积分", response.body());
                IntegralCenterActivityBean bean = new Gson().fromJson(response.body(), IntegralCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // The dialog receives the current score and a callback; the order is submitted
                    // only when that callback fires, carrying the entered password.
                    new DialogPasswordJIfenHint(mContext, bean.getData().getScore(), new DialogPasswordJIfenHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(String paswword) {
                            password = paswword;
                            payOrder();
                        }
                    });
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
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
