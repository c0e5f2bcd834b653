/*
 * Shows the water-card packages returned by the server in a list and lets the user pay for one by
 * WeChat or Alipay. Tapping a row makes it the only selected row, stores its price, id and name,
 * and opens a pay-way dialog. Pay type "1" goes through createOrder then payOrder to the WeChat
 * helper; any other type goes through createOrderAli then payOrderAli to the Alipay helper. Each
 * server call posts the login token as JSON and branches on the reply code: success, re-login,
 * code 3 handled as already paid, or a toast of the server message. Paid orders post an empty
 * "updateWaterCardManageActivity" event on LiveEventBus, and the fields from and order_num let
 * onResume query an order after an external payment app returns.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.PurchaseWaterCardPackageAdapter;
import com.alteria.water.bean.ALiPayBean;
import com.alteria.water.bean.CreateOrderBean;
import com.alteria.water.bean.PurchaseWaterCardPackageBean;
import com.alteria.water.bean.VipCenterActivityBean;
import com.alteria.water.bean.VipCenterActivityBean2;
import com.alteria.water.bean.WxPayBean;
import com.alteria.water.dialog.DialogPayWay;
import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购买水卡套餐
 */
public class PurchaseWaterCardPackageActivity extends BaseActivity {

    private String type = "1";

    @BindView(R.id.purchase_water_card_package_back)
    RelativeLayout purchase_water_card_package_back;
    @BindView(R.id.purchase_water_card_package_rv)
    RecyclerView purchase_water_card_package_rv;

    private PurchaseWaterCardPackageAdapter mAdp;
    /**
     * Rows shared by reference with mAdp: getPackageList appends to this list and the click
     * handler flips each row's select flag, so every change here must be followed by a notify call
     * on the adapter to be drawn.
     */
    private List<PurchaseWaterCardPackageBean.DataDTO.DataDTO2> list = new ArrayList<>();

    /**
     * Filled from the tapped row and handed to the order calls. cardNumber comes from the
     * launching intent's "cardNumber" extra and is null when that extra is absent.
     */
    private String payMoney, cardNumber;
    private String packageId, packageName;

    /**
     * -1 means no external payment is pending. 0 (WeChat mini program) or 1 (Alipay link) makes
     * onResume call selectOrderStatus. Only a successful status reply resets it to -1, so an
     * unpaid or failed check repeats on every resume.
     */
    private int from = -1;//支付跳转页面
    /**
     * Set from the initPay reply and sent by selectOrderStatus; it stays empty until initPay
     * succeeds.
     */
    private String order_num = "";//订单号

    @BindView(R.id.purchase_water_card_package_iv_no_data)
    LinearLayout ivNoData;

    @Override
    public int setBaseView() {
        return R.layout.activity_purchase_water_card_package;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // 设置透明状态栏
        StatusBarCompat.translucentStatusBar(this);
        // The status bar is made translucent, so the back bar gets a fixed 50dp height converted
        // to pixels and a top margin equal to the status-bar height; without the margin it would
        // sit under the status bar.
        int statoHeight = StatusBarCompat.getStatusBarHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UtilBox.dip2px(50.0f,this));
        params.setMargins(0, statoHeight, 0, 0);
        purchase_water_card_package_back.setLayoutParams(params);

        cardNumber = getIntent().getStringExtra("cardNumber");

        // Starts the asynchronous list request. Its reply fills list and notifies mAdp, which is
        // created a few lines below in this same onCreate call.
        getPackageList();

        mAdp = new PurchaseWaterCardPackageAdapter(list, this);
        purchase_water_card_package_rv.setLayoutManager(new LinearLayoutManager(PurchaseWaterCardPackageActivity.this));
        purchase_water_card_package_rv.setAdapter(mAdp);

        // Single selection: every row's flag is cleared, the tapped row's flag is set, and all
        // rows are redrawn. Example: tapping position 2 after position 0 leaves only row 2
        // selected.
        mAdp.setOnItemClickListener((view, position) -> {
            for(PurchaseWaterCardPackageBean.DataDTO.DataDTO2 info : list)
                info.setSelect(false);
            list.get(position).setSelect(true);
            mAdp.notifyDataSetChanged();

            payMoney = list.get(position).getPay_money();
            // The id and name are turned into text with +"", so a null name is sent as the text
            // "null".
            packageId = list.get(position).getId()+"";
            packageName = list.get(position).getName()+"";
            // The dialog reports the chosen pay type; its other two arguments are ignored. "1"
            // starts the WeChat order flow and any other value the Alipay flow, both with the
            // fixed status text and order type "5".
            new DialogPayWay(PurchaseWaterCardPackageActivity.this, payMoney,(payType, one, two) -> {
                if (TextUtils.equals(payType, "1")) {
                    createOrder(payMoney, packageId, packageName, payType, cardNumber, "水卡套餐充值","5");
                } else {
                    createOrderAli(payMoney, packageId, packageName, payType, cardNumber, "水卡套餐充值","5");
                }
            });
        });

        // Bound to this activity's lifecycle. Only a value equal to the status text that
        // createOrder stores in Contans.PAY_STATUS posts the refresh event and closes the screen;
        // other values are ignored.
        LiveEventBus
                .get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                if (TextUtils.equals(status,"水卡套餐充值")){
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.purchase_water_card_package_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.purchase_water_card_package_btn_back:
                //返回按钮
                finish();
                break;
        }
    }

    //获取套餐列表
    private void getPackageList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Only the first page of packages is requested.
        map.put("page", "1");
        OkgoUtils.upJson(MyUrl.waterPackList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PurchaseWaterCardPackageBean bean = new Gson().fromJson(response.body(), PurchaseWaterCardPackageBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    // Rows are appended to whatever the list already holds. The empty-state view
                    // is shown only when the combined list has no rows, and hidden otherwise.
                    list.addAll(bean.getData().getData());
                    if (list.size() == 0){
                        ivNoData.setVisibility(View.VISIBLE);
                    }else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    mAdp.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    // The login-expired code sends the user to log in again; the list stays empty.
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Network or HTTP failure: the list is left unchanged and a generic error string
                // is shown.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });

    }

    //下单并跳转到对应的支付页面
    private void initPay(String money, String id, String pay_type) {
        // Places an order through payGoods and opens the payment outside the app. For pay_type "1"
        // it launches a WeChat mini program whose app id, original id and page path all come from
        // the reply; for "2" it opens the returned pay_data as a URL. Both branches then record
        // order_num and set from, so onResume checks the order when the user comes back.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("goods_id", id);
        map.put("num", "1");//默认购买数量：1
        map.put("money", money);
        map.put("pay_type", pay_type);
        map.put("type", "5");//水卡套餐充值
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.payGoods, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                VipCenterActivityBean2 bean = new Gson().fromJson(response.body(), VipCenterActivityBean2.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    if ("1".equals(pay_type)) {//微信支付

                        //调起微信小程序
                        String app_id = bean.getData().getWx_appid();
                        IWXAPI api = WXAPIFactory.createWXAPI(PurchaseWaterCardPackageActivity.this, app_id);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        String putid = bean.getData().getXcx_ysid(); //原始id
                        req.userName = putid;
                        String path = bean.getData().getPay_data(); //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.path = path;
                        // 可选打开 开发版，体验版和正式版
                        req.miniprogramType = 0;
                        api.sendReq(req);

                        // Recorded after the launch request; a reply with any other pay_type sets
                        // neither order_num nor from.
                        order_num = bean.getData().getOrder_num();
                        from = 0;
                    } else if ("2".equals(pay_type)) {//支付宝支付

                        //支付宝地址
                        String link = bean.getData().getPay_data();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);

                        order_num = bean.getData().getOrder_num();
                        from = 1;
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                } else if (3 == bean.getCode()) {
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, but only while a payment
        // started by initPay is pending.
        if (1 == from || 0 == from) {
            selectOrderStatus();
        }
    }

    /**
     * 根据订单号判断该订单是否已支付
     */
    private void selectOrderStatus() {

        // Any reply code other than success only shows the server message and leaves from
        // unchanged, so the query runs again on the next resume.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("order_num", order_num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.queryOrder, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("根据订单号判断该订单是否已支付", response.body());
                VipCenterActivityBean bean = new Gson().fromJson(response.body(), VipCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    ToastUtils.showToast("支付成功");
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    // Clears the pending flag so later resumes stop querying this order.
                    from = -1;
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

    /**
     * First step of the WeChat flow: posts the order to createOrderWx. On success, status is
     * written to the shared Contans.PAY_STATUS before payOrder is called with the returned order
     * number. The wxPay observer in onCreate closes the screen only when it receives this same
     * text.
     */
    private void createOrder(String money, String goods_id, String goods_name, String pay_type, String card_number, String status,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");//默认购买数量：1
        map.put("money", money + "");
        map.put("card_number", card_number);
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        map.put("pay_type", pay_type);
        // The caller passes "5" for water-card package orders.
        map.put("type", type);//水卡充值
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.createOrderWx, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The shared progress dialog is dismissed on every reply and on error.
                UtilBox.dismissDialog();
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    //记录本次支付行为，供支付结果回调使用
                    Contans.PAY_STATUS = status;
                    // The payment type sent to wxPay is always "1" here, not the pay_type chosen
                    // in the dialog.
                    payOrder(bean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                }else if (3 == bean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Asks wxPay for the signed payment fields of orderno and passes the partner id, prepay id,
     * nonce, timestamp (as text) and sign to WeChatShareUtils to start WeChat payment. This
     * callback does not report the payment result; the screen closes only when the "wxPay" event
     * arrives.
     */
    private void payOrder(String orderno, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", orderno);
        map.put("type", type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.wxPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                WxPayBean mybean = new Gson().fromJson(response.body(), WxPayBean.class);
                if (Contans.LOGIN_CODE1 == mybean.getCode()) {
                    WxPayBean.DataDTO bean = mybean.getData();
                    //调起微信支付
                    WeChatShareUtils.getInstance(PurchaseWaterCardPackageActivity.this).payWx(bean.getPartnerid(),
                            bean.getPrepayid(),
                            bean.getNoncestr(),
                            bean.getTimestamp()+"",
                            bean.getSign());
                } else if (Contans.LOGIN_CODE2 == mybean.getCode()) {
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                }else if (3 == mybean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(mybean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    //创建订单
    private void createOrderAli(String money, String goods_id, String goods_name, String pay_type, String card_number, String status,String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");//默认购买数量：1
        map.put("money", money + "");
        map.put("card_number", card_number);
        map.put("goods_id", goods_id);
        map.put("goods_name", goods_name);
        map.put("pay_type", pay_type);
        map.put("type", type);//水卡充值
        OkgoUtils.upJson(MyUrl.createOrderAli, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean bean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    //记录本次支付行为，供支付结果回调使用
                    Contans.PAY_STATUS = status;
                    // The order number from this reply is the only link to the payment request
                    // that follows.
                    payOrderAli(bean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                }else if (3 == bean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Fetches the Alipay order data from AliPay and passes it to AlipayUtil, whose callback
     * delivers the payment result to this screen.
     */
    private void payOrderAli(String orderno, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", orderno);
        map.put("type", type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.AliPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                ALiPayBean mybean = new Gson().fromJson(response.body(), ALiPayBean.class);
                if (Contans.LOGIN_CODE1 == mybean.getCode()) {
                    //调起支付宝支付
                    AlipayUtil.getInstance().pay(PurchaseWaterCardPackageActivity.this, mybean.getData(), true, new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void callBack(AlipayUtil.PayResult resultSet) {
                            String resultStatus = resultSet.getResultStatus();
                            // Only the status string "9000" counts as success and posts the
                            // refresh event. Unlike the WeChat path, the screen stays open after
                            // payment.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                ToastUtils.showToast("支付成功");
                                LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                            } else {
                                // Any other status, including a cancel, shows one generic failure
                                // toast.
                                ToastUtils.showToast("支付宝支付失败");
                            }
                        }
                    });
                } else if (Contans.LOGIN_CODE2 == mybean.getCode()) {
                    UtilBox.anewLogin(PurchaseWaterCardPackageActivity.this);
                }else if (3 == mybean.getCode()){
                    UtilBox.dismissDialog();
                    // Code 3 again skips payment and is reported as paid.
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(mybean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }
}
