/*
 * Shows one leasable machine loaded from the server by the "ID" extra and lets the user choose a
 * lease length in months, never below the server's minimum. It keeps a total of unit price times
 * months plus deposit on screen. The pay button opens a confirmation dialog. The chosen method
 * then runs order creation followed by a payment request, through the WeChat chain (createOrder
 * then payOrder) or the Alipay chain (createOrderAli then payOrderAli). The fields num, minDate,
 * unitPrice, deposit, type and order_num are shared by the text watcher, click handlers, network
 * callbacks and onResume. The screen closes when a "wxPay" event carries the lease status string.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.ALiPayBean;
import com.alteria.water.bean.CreateOrderBean;
import com.alteria.water.bean.HydrogenEngineLeaseDetailedBean;
import com.alteria.water.bean.VipCenterActivityBean;
import com.alteria.water.bean.VipCenterActivityBean2;
import com.alteria.water.bean.WxPayBean;
import com.alteria.water.dialog.DialogLeaseHint;
import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.BannerHolder;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.ImageZoom;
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
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lease detail and checkout screen; its views are bound by ButterKnife in onCreate, so no bound
 * field may be touched before that call.
 */
public class HydrogenEngineLeaseDetailedActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.hydrogen_engine_lease_detailed_back)
    RelativeLayout hydrogen_engine_lease_detailed_back;
    @BindView(R.id.hydrogen_engine_lease_detailed_ban)
    ConvenientBanner hydrogen_engine_lease_detailed_ban;
    @BindView(R.id.hydrogen_engine_lease_detailed_content)
    FrameLayout hydrogen_engine_lease_detailed_content;
    /**
     * Created only after the detail request succeeds, so it stays null if loading fails; onDestroy
     * checks for that.
     */
    private WebView mWebView;
    @BindView(R.id.hydrogen_engine_lease_detailed_price)
    TextView hydrogen_engine_lease_detailed_price;
    @BindView(R.id.hydrogen_engine_lease_detailed_deposit)
    TextView hydrogen_engine_lease_detailed_deposit;
    @BindView(R.id.hydrogen_engine_lease_detailed_num)
    EditText hydrogen_engine_lease_detailed_num;
    @BindView(R.id.hydrogen_engine_lease_detailed_sum)
    TextView hydrogen_engine_lease_detailed_sum;
    @BindView(R.id.hydrogen_engine_lease_detailed_weixin_select)
    ImageView hydrogen_engine_lease_detailed_weixin_select;
    @BindView(R.id.hydrogen_engine_lease_detailed_zhifubao_select)
    ImageView hydrogen_engine_lease_detailed_zhifubao_select;
    @BindView(R.id.hydrogen_engine_lease_detailed_price_title)
    TextView hydrogen_engine_lease_detailed_price_title;
    /**
     * Both prices stay null until getHttp parses them; calculateMoney does nothing while either is
     * null, so edits made before loading finishes leave the total untouched.
     */
    private Double deposit;
    private Double unitPrice;

    /**
     * Lease length in months, kept as a string because it is read from and written back to the
     * EditText; every consumer parses it with Integer.parseInt.
     */
    private String num = "1";
    /**
     * Replaced in onCreate by the "ID" intent extra and sent as goods_id in every request.
     */
    private String ID = "1";
    /**
     * Payment method: "1" means WeChat and "2" means Alipay, set by the selector icons or by the
     * dialog's choice; "-1" marks an order already confirmed paid, so onResume stops querying.
     */
    private String type = "1";
    /**
     * Minimum lease months from the server; -1 until loaded, so the range checks let any count
     * through before then.
     */
    private int minDate = -1;
    private List<String> mListPhoto = new ArrayList<>();
    /**
     * Order number from the leasePay response; selectOrderStatus skips its request while this is
     * empty.
     */
    private String order_num = "";

    @Override
    public int setBaseView() {
        return R.layout.activity_hydrogen_engine_lease_detailed;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // With a translucent status bar the layout draws under it, so the back button's top margin
        // is pushed down by the bar height.
        StatusBarCompat.translucentStatusBar(this);
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The left margin is converted from 18 dp, while the extra 10 on top is added as raw
        // pixels to the bar height.
        relParams.setMargins(UtilBox.dip2px(18, this), statusBarHeight + 10, 0, 0);
        btn_back.setLayoutParams(relParams);
        ID = getIntent().getStringExtra("ID");
        // The detail request starts before the watcher below is attached, but its callback arrives
        // later, so the watcher is already in place when the loaded minimum is written into the
        // field.
        getHttp();

        // Each change to the count field, typed or set in code, flows through this watcher;
        // setText calls elsewhere therefore also recalculate the total here.
        hydrogen_engine_lease_detailed_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is refilled with the minimum, and that setText fires this watcher
                // again with a non-empty value. Example: minimum 3, user clears the field, num
                // becomes "0", then the text becomes "3", and the second pass sets num to "3" and
                // recalculates.
                if (!TextUtils.isEmpty(hydrogen_engine_lease_detailed_num.getText().toString())) {
                    // the value is always taken over; one below the minimum is left for the pay check to reject
                    num = hydrogen_engine_lease_detailed_num.getText().toString();
                    if (Integer.parseInt(num) >= minDate) {
                        calculateMoney();
                    }
                } else {
                    num = "0";
                    hydrogen_engine_lease_detailed_num.setText("" + minDate);
                }
            }
        });

        // Tied to this activity's lifecycle. It finishes the screen when a successful lease
        // payment posts the lease status string on the "wxPay" channel, as payOrderAli does.
        LiveEventBus.get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String status) {
                if (TextUtils.equals(status, "租赁机器")) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.hydrogen_engine_lease_detailed_back, R.id.hydrogen_engine_lease_detailed_jia, R.id.hydrogen_engine_lease_detailed_jian, R.id.hydrogen_engine_lease_detailed_pay, R.id.hydrogen_engine_lease_detailed_weixin_select, R.id.hydrogen_engine_lease_detailed_zhifubao_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hydrogen_engine_lease_detailed_back:
                finish();
                break;
            case R.id.hydrogen_engine_lease_detailed_jia:
                // The count is re-read from the field, because typing may have changed it without
                // a button press.
                num = hydrogen_engine_lease_detailed_num.getText().toString();
                // setText on the next line fires the watcher, which recalculates too; the explicit
                // call after it repeats the same result.
                num = ArithmeticUtils.add(num, "1", 0);
                hydrogen_engine_lease_detailed_num.setText(num);
                calculateMoney();
                break;
            case R.id.hydrogen_engine_lease_detailed_jian:
                num = hydrogen_engine_lease_detailed_num.getText().toString();
                // At or below the minimum the field is reset to the minimum instead of
                // decremented, so the count cannot fall under it with this button. Example:
                // minimum 3 with field 3 shows the toast and keeps 3; field 5 becomes 4.
                if (Integer.parseInt(num) <= minDate) {
                    ToastUtils.showToast("最短租赁时间" + minDate + "个月");
                    hydrogen_engine_lease_detailed_num.setText("" + minDate);
                } else {
                    num = ArithmeticUtils.sub(num, "1", 0);
                    hydrogen_engine_lease_detailed_num.setText(num);

                    calculateMoney();
                }

                break;
            case R.id.hydrogen_engine_lease_detailed_pay:
                // Catches a count typed below the minimum, which the watcher accepts without
                // recalculating; the field is reset and no dialog opens.
                if (Integer.parseInt(num) < minDate) {
                    ToastUtils.showToast("最短租赁时间" + minDate + "个月");
                    hydrogen_engine_lease_detailed_num.setText("" + minDate);
                    return;
                }
                // An empty stored token means no login, so the user is sent to log in and no order
                // is created.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                } else {
                    // The dialog shows the item name, the count and the total exactly as
                    // displayed; the total text becomes the order's money value.
                    new DialogLeaseHint(this, hydrogen_engine_lease_detailed_price_title.getText().toString(), hydrogen_engine_lease_detailed_num.getText().toString(), hydrogen_engine_lease_detailed_sum.getText().toString(), new DialogLeaseHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(String ispay, String id, String money) {
                            // The dialog's choice replaces whatever the selector icons set. The
                            // literal "3" and the lease status string are passed through as the
                            // order type and the status to store.
                            type = ispay;
                            if (TextUtils.equals(ispay, "1")) {//微信支付
                                createOrder(hydrogen_engine_lease_detailed_sum.getText().toString(), ID, hydrogen_engine_lease_detailed_price_title.getText().toString(), ispay, "", "租赁机器", "3", num);
                            } else {
                                //阿里支付
                                createOrderAli(hydrogen_engine_lease_detailed_sum.getText().toString(), ID, hydrogen_engine_lease_detailed_price_title.getText().toString(), ispay, "", "租赁机器", "3", num);
                            }
                        }
                    });
                }

                break;
            case R.id.hydrogen_engine_lease_detailed_weixin_select:
                // Only the method and the icons change here; no request starts until the pay
                // button is pressed.
                type = "1";
                hydrogen_engine_lease_detailed_weixin_select.setImageResource(R.mipmap.xunazz);
                hydrogen_engine_lease_detailed_zhifubao_select.setImageResource(R.mipmap.xuanzekuangg);
                break;
            case R.id.hydrogen_engine_lease_detailed_zhifubao_select:
                type = "2";
                hydrogen_engine_lease_detailed_zhifubao_select.setImageResource(R.mipmap.xunazz);
                hydrogen_engine_lease_detailed_weixin_select.setImageResource(R.mipmap.xuanzekuangg);
                break;
        }
    }

    /**
     * Total = unitPrice × num + deposit, computed in BigDecimal. Example: price 99.5, 3 months and
     * deposit 500 give 298.5 + 500.0 = 798.5, shown as "798.5".
     */
    private void calculateMoney() {
        if (unitPrice == null || deposit == null) {
            return;
        }
        // BigDecimal.valueOf(double) goes through the double's shortest decimal string, so 0.1
        // enters as 0.1 and not as its long binary expansion.
        BigDecimal unitPrice2 = BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(Integer.parseInt(num)));
        BigDecimal money = unitPrice2.add(BigDecimal.valueOf(deposit));
        hydrogen_engine_lease_detailed_sum.setText(money.toPlainString());
    }

    /**
     * Sends the goods, total, method and count to the lease payment endpoint; the response either
     * hands payment to WeChat or a URL, or reports that no payment step is needed.
     */
    private void initPay() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("goods_id", ID);
        map.put("money", hydrogen_engine_lease_detailed_sum.getText().toString());
        map.put("pay_type", type);
        map.put("num", hydrogen_engine_lease_detailed_num.getText().toString());

        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.leasePay, map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("租赁商品详情", response.body());
                VipCenterActivityBean2 vipCenterActivityBean = new Gson().fromJson(response.body(), VipCenterActivityBean2.class);
                if (Contans.LOGIN_CODE1 == vipCenterActivityBean.getCode()) {
                    // WeChat: a mini program is launched with the app id, user name and path taken
                    // from the response. The order number is kept so that returning to this screen
                    // triggers the paid-status query.
                    if ("1".equals(type)) {
                        String wx_appid = vipCenterActivityBean.getData().getWx_appid();
                        IWXAPI api = WXAPIFactory.createWXAPI(HydrogenEngineLeaseDetailedActivity.this, wx_appid);

                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = vipCenterActivityBean.getData().getXcx_ysid();

                        //拉起小程序页面的可带参路径，不填默认拉起小程序首页。对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                        req.path = vipCenterActivityBean.getData().getPay_data();

                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        // Stored after sendReq, so the number is in place before onResume runs on
                        // return from WeChat.
                        order_num = vipCenterActivityBean.getData().getOrder_num();

                    } else if ("2".equals(type)) {
                        // Alipay: pay_data is treated as a URI and opened with ACTION_VIEW, so
                        // some installed app must handle it.
                        String data1 = vipCenterActivityBean.getData().getPay_data();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data1));
                        startActivity(intent);

                        order_num = vipCenterActivityBean.getData().getOrder_num();
                    }
                } else if (Contans.LOGIN_CODE2 == vipCenterActivityBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else if (3 == vipCenterActivityBean.getCode()) {
                    // Code 3 is treated as already paid: the record list is told to refresh and no
                    // payment step is launched.
                    LiveEventBus.get().with("updateRecordActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(vipCenterActivityBean.getMsg());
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
     * Builds the description WebView in code, adds it to the content frame and loads the HTML
     * through UtilBox.showX5Info. It uses the Tencent X5 classes, not android.webkit.
     */
    private void initContentWeb(String content) {
        mWebView = new WebView(this);
        hydrogen_engine_lease_detailed_content.addView(mWebView);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setSupportZoom(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0: always allow mixed content
            webSettings.setMixedContentMode(0);
        }

        UtilBox.showX5Info(this, mWebView, content);
        // Returning true consumes long presses, so no long-press menu appears on the page.
        mWebView.setOnLongClickListener((div) -> true);
        // The transparent background lets the frame's own background show behind the HTML.
        mWebView.setBackgroundColor(0x00000000);
        // Returning true consumes every touch event in this listener, so touches are not passed on
        // to the page.
        mWebView.setOnTouchListener((v, event) -> {
                    return true;
                }
        );
    }

    /**
     * Loads the item's details; on success it fills the views and sets the prices and minimum
     * before the first total is computed.
     */
    private void getHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("goods_id", ID);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.leaseGoodsInfo, map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                HydrogenEngineLeaseDetailedBean hydrogenEngineLeaseDetailedBean = new Gson().fromJson(response.body(), HydrogenEngineLeaseDetailedBean.class);
                if (Contans.LOGIN_CODE1 == hydrogenEngineLeaseDetailedBean.getCode()) {
                    initContentWeb(hydrogenEngineLeaseDetailedBean.getData().getContent());
                    hydrogen_engine_lease_detailed_price.setText(hydrogenEngineLeaseDetailedBean.getData().getMoney() + "元");
                    hydrogen_engine_lease_detailed_deposit.setText(hydrogenEngineLeaseDetailedBean.getData().getDeposit() + "元");
                    // This setText fires the watcher while minDate is still -1 and unitPrice may
                    // still be null, so that pass does not yet compute a total.
                    hydrogen_engine_lease_detailed_num.setText("" + hydrogenEngineLeaseDetailedBean.getData().getMin_duration());
                    hydrogen_engine_lease_detailed_price_title.setText("" + hydrogenEngineLeaseDetailedBean.getData().getName());
                    // The minimum, prices and num must all be set before calculateMoney below
                    // runs. Example: minimum 3, money "100", deposit "500" give a total of 800.0.
                    minDate = hydrogenEngineLeaseDetailedBean.getData().getMin_duration();
                    // Double.parseDouble needs the money and deposit strings to be numeric.
                    unitPrice = Double.parseDouble(hydrogenEngineLeaseDetailedBean.getData().getMoney());
                    deposit = Double.parseDouble(hydrogenEngineLeaseDetailedBean.getData().getDeposit());
                    num = "" + hydrogenEngineLeaseDetailedBean.getData().getMin_duration();
                    // Photos are appended, so they must be in the list before initBanner hands it
                    // to the banner.
                    mListPhoto.addAll(hydrogenEngineLeaseDetailedBean.getData().getAtlas());
                    calculateMoney();
                    initBanner();

                } else if (Contans.LOGIN_CODE2 == hydrogenEngineLeaseDetailedBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else {
                    ToastUtils.showToast(hydrogenEngineLeaseDetailedBean.getMsg());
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
     * 初始化banner
     */
    private void initBanner() {
        // Pages flip every 3000 ms with centred dots; tapping a page opens the zoom viewer at that
        // index. Looping is enabled only with more than one photo, so a single image does not
        // cycle onto itself.
        hydrogen_engine_lease_detailed_ban.setPages(
                        new BannerHolder(), mListPhoto)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_dot})
                .startTurning(3000)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ImageZoom.show(HydrogenEngineLeaseDetailedActivity.this, position, mListPhoto);
                    }
                })
                .setCanLoop(mListPhoto.size() > 1);
    }

    /**
     * @notes 检查支付状态
     */
    @Override
    protected void onResume() {
        // Runs on every return to the screen, including from WeChat or a browser after payment.
        super.onResume();
        //    检查支付状态是否已经支付
        if (!"-1".equals(type)) {
            // selectOrderStatus also returns early while order_num is empty, so before any payment
            // this makes no request.
            selectOrderStatus();
        }
    }

    /**
     * @notes 根据订单号查询订单是否已支付
     */
    private void selectOrderStatus() {
        // With no order number there is nothing to look up.
        if (TextUtils.isEmpty(order_num)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        params.put("order_num", order_num);
        Logger.d("map", params.keySet().toString());
        OkgoUtils.upJson(MyUrl.queryOrder, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("根据订单号判断该订单是否已支付", response.body());

                VipCenterActivityBean queryOrderStatusBean = new Gson().fromJson(response.body(), VipCenterActivityBean.class);
                // A LOGIN_CODE1 reply is taken as paid. Any other reply only shows the server
                // message and leaves type unchanged, so the query runs again on the next resume.
                if (Contans.LOGIN_CODE1 == queryOrderStatusBean.getCode()) {
                    ToastUtils.showToast("支付成功");
                    // "-1" makes onResume skip further queries for this order.
                    type = "-1";
                    LiveEventBus.get().with("updateRecordActivity").post("");

                } else {
                    ToastUtils.showToast(queryOrderStatusBean.getMsg());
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
     * @notes 创建订单
     */
    private void createOrder(String payMoney, String id, String name, String pay_type, String card_number, String payStatus, String type, String num) {
        // The WeChat chain: the order is created here, then payOrder asks for the payment
        // parameters. The parameter named type shadows the payment-method field, so inside this
        // method it is the order type passed in, not the method.
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        params.put("num", num);
        params.put("money", payMoney + "");
        params.put("card_number", card_number);
        params.put("goods_id", id);
        params.put("goods_name", name);
        params.put("pay_type", pay_type);
        params.put("type", type);
        Logger.d("map", params.keySet().toString());
        OkgoUtils.upJson(MyUrl.createOrderWx, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean createOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == createOrderBean.getCode()) {
                    // The status string is kept in a shared static so later payment-result
                    // handling can tell which flow started the payment.
                    Contans.PAY_STATUS = payStatus;
                    // The new order number goes straight to the payment request with type "1".
                    payOrder(createOrderBean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == createOrderBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else if (3 == createOrderBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(createOrderBean.getMsg());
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
     * @notes 拉取支付
     */
    private void payOrder(String orderNo, String type) {
        // Requests WeChat payment parameters for an existing order number and passes them to the
        // WeChat payment helper.
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        params.put("orderNo", orderNo);
        params.put("type", type);
        Logger.d("map", params.keySet().toString());
        OkgoUtils.upJson(MyUrl.wxPay, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                WxPayBean wxPayBean = new Gson().fromJson(response.body(), WxPayBean.class);
                if (Contans.LOGIN_CODE1 == wxPayBean.getCode()) {
                    WxPayBean.DataDTO data = wxPayBean.getData();
                    // The numeric timestamp is turned into a string with + "" because payWx takes
                    // string arguments.
                    WeChatShareUtils.getInstance(HydrogenEngineLeaseDetailedActivity.this).payWx(data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp() + "", data.getSign());
                } else if (Contans.LOGIN_CODE2 == wxPayBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else if (3 == wxPayBean.getCode()) {
                    UtilBox.dismissDialog();
                    // This chain refreshes the water card screen, not the record screen that
                    // initPay and selectOrderStatus refresh.
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(wxPayBean.getMsg());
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
     * Same request as createOrder, but sent to the Alipay order endpoint and followed by
     * payOrderAli instead of payOrder.
     */
    private void createOrderAli(String payMoney, String id, String name, String pay_type, String card_number, String payStatus, String type, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        params.put("num", num);
        params.put("money", payMoney + "");
        params.put("card_number", card_number);
        params.put("goods_id", id);
        params.put("goods_name", name);
        params.put("pay_type", pay_type);
        params.put("type", type);
        Logger.d("map", params.keySet().toString());
        OkgoUtils.upJson(MyUrl.createOrderAli, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean createOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == createOrderBean.getCode()) {
                    // Stored before payment starts, just as in createOrder.
                    Contans.PAY_STATUS = payStatus;
                    payOrderAli(createOrderBean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == createOrderBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else if (3 == createOrderBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(createOrderBean.getMsg());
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
     * @notes 拉取支付
     */
    private void payOrderAli(String orderNo, String type) {
        // Gets the Alipay order string and runs the Alipay SDK through AlipayUtil. The result
        // arrives in the callback, not through onResume.
        Map<String, String> params = new HashMap<>();
        params.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        params.put("orderNo", orderNo);
        params.put("type", type);
        Logger.d("map", params.keySet().toString());
        OkgoUtils.upJson(MyUrl.AliPay, params, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                ALiPayBean aLiPayBean = new Gson().fromJson(response.body(), ALiPayBean.class);
                if (Contans.LOGIN_CODE1 == aLiPayBean.getCode()) {
                    AlipayUtil.getInstance().pay(HydrogenEngineLeaseDetailedActivity.this, aLiPayBean.getData(), true, new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void callBack(AlipayUtil.PayResult resultSet) {

                            // "9000" is the Alipay SDK's success status; any other status is
                            // reported as a failed payment and the screen stays open.
                            if (TextUtils.equals(resultSet.getResultStatus(), "9000")) {
                                ToastUtils.showToast("支付成功");
                                LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                                // This post also reaches this activity's own "wxPay" observer,
                                // which calls finish as well; the direct finish below covers the
                                // case where the observer is not active.
                                LiveEventBus.get().with("wxPay").post("租赁机器");
                                finish();
                            } else {
                                ToastUtils.showToast("支付宝支付失败");
                            }
                        }
                    });
                } else if (Contans.LOGIN_CODE2 == aLiPayBean.getCode()) {
                    UtilBox.anewLogin(HydrogenEngineLeaseDetailedActivity.this);
                } else if (3 == aLiPayBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(aLiPayBean.getMsg());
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

    @Override
    protected void onDestroy() {
        // Destroys the WebView before super.onDestroy to release it; it is null when the details
        // never loaded.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
