/*
 * Hosts a water-delivery screen with three tabs: home, knowledge lectures and mine. All three
 * share one fragment container, and the screen also drives package purchase. onCreate fires two
 * requests. getListHttp picks the first visible tab, and getHttpPackagetList fills packageList for
 * the purchase dialog that goBuy opens. A chosen package goes to initPay, which hands payment to a
 * WeChat mini program or to an Alipay URL and records order_num and from. Each onResume while from
 * is 0 or 1 calls selectOrderStatus to ask the server whether that order has been paid.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.VipCenterActivityBean;
import com.alteria.water.bean.VipCenterActivityBean2;
import com.alteria.water.bean.WaterDeliveryHomePackageBean;
import com.alteria.water.bean.WaterDeliveryMineBean;
import com.alteria.water.fragment.WaterDeliveryHomeFragment;
import com.alteria.water.fragment.WaterDeliveryMineFragment;
import com.alteria.water.fragment.WaterDeliverySpeakFragment;
import com.alteria.water.utils.Contans;
import com.alteria.water.dialog.DialogWaterDeliveryPackageHint;
import com.alteria.water.utils.IBackListener;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送水业务宝
 */
public class WaterDeliveryActivity extends BaseActivity {
    /**
     * Set in onCreate from the launching intent's "agentType" extra, or -1 when the extra is
     * absent.
     */
    private int agentType = -1;
    @BindView(R.id.water_delivery_home_tv)
    TextView water_delivery_home_tv;//首页
    @BindView(R.id.water_delivery_speak_tv)
    TextView water_delivery_speak_tv;//知识讲堂
    @BindView(R.id.water_delivery_mine_tv)
    TextView water_delivery_mine_tv;//我的
    @BindView(R.id.water_delivery_title)
    TextView water_delivery_title;//标题
    @BindView(R.id.water_delivery_back)
    RelativeLayout water_delivery_back;//标题栏

    private WaterDeliveryHomeFragment oneFragment;//首页碎片
    private WaterDeliverySpeakFragment twoFragment;//知识讲堂碎片
    private WaterDeliveryMineFragment threeFragment;//我的碎片
    /**
     * -1 means no tab has been shown yet. It matches none of 0 to 2, so the first showFragment
     * call for any tab gets past the same-tab check.
     */
    private int mCumTab = -1;//当前选中的tab
    /**
     * Starts empty and is appended to only by a successful package-list reply. Until then goBuy
     * shows the "no packages" toast instead of the dialog.
     */
    private List<WaterDeliveryHomePackageBean.DataDTO> packageList = new ArrayList<>();
    /**
     * Holds -1 while no payment awaits a check. initPay sets it to 0 after launching WeChat or 1
     * after opening Alipay. selectOrderStatus resets it to -1 only when the server confirms
     * payment.
     */
    private int from = -1;//支付状态   0微信、1支付宝
    /**
     * Cached from the index request and handed to the mine fragment only at the moment that
     * fragment is first created.
     */
    private WaterDeliveryMineBean waterDeliveryMineBean;
    /**
     * Order number from the last payment launch, which selectOrderStatus sends back to the server;
     * it stays empty until a payment starts.
     */
    private String order_num = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(this);
        // The title bar is fixed at 50dp tall, and its top margin equals the status bar height so
        // it sits below the status bar after the translucent setting.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50.0F, this));
        rlp.setMargins(0, statusBarHeight, 0, 0);
        water_delivery_back.setLayoutParams(rlp);
        // Both requests are asynchronous and their replies may arrive in either order. The first
        // tab appears only when getListHttp answers.
        getListHttp();
        getHttpPackagetList();
        agentType = getIntent().getIntExtra("agentType", -1);

    }

    @Override
    public int setBaseView() {
        return R.layout.activity_water_delivery;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @OnClick({R.id.water_delivery_home, R.id.water_delivery_speak, R.id.water_delivery_mine, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.water_delivery_home:
                showFragment(0);
                break;
            case R.id.water_delivery_speak:
                showFragment(1);
                break;
            case R.id.water_delivery_mine:
                showFragment(2);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    //还原所有按钮的颜色
    private void resetView() {
        water_delivery_home_tv.setTextColor(getResources().getColor(R.color.color44));
        water_delivery_speak_tv.setTextColor(getResources().getColor(R.color.color44));
        water_delivery_mine_tv.setTextColor(getResources().getColor(R.color.color44));
    }

    //显示fragment
    private void showFragment(int i) {
        // Re-selecting the current tab does nothing, so the fragment is not added or shown a
        // second time.
        if (mCumTab == i) return;
        // Labels are reset before the login check. If case 2 then returns early, all three labels
        // stay grey while the previous fragment stays visible, because the transaction is never
        // committed.
        resetView();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                mCumTab = 0;
                water_delivery_title.setText("首页");
                water_delivery_home_tv.setTextColor(Color.parseColor("#238e68"));
                if (oneFragment != null) {
                    transaction.show(oneFragment);
                } else {
                    oneFragment = new WaterDeliveryHomeFragment();
                    transaction.add(R.id.water_delivery_mine_fl, oneFragment);
                    oneFragment.setOnclick(new IBackListener() {
                        @Override
                        public void back(String data) {
                            //送水业务宝-送水套餐购买
                            goBuy();
                        }
                    });
                }
                break;
            case 1:
                mCumTab = 1;
                water_delivery_title.setText("知识讲堂");
                water_delivery_speak_tv.setTextColor(Color.parseColor("#13227a"));
                if (twoFragment != null) {
                    transaction.show(twoFragment);
                } else {
                    twoFragment = new WaterDeliverySpeakFragment();
                    transaction.add(R.id.water_delivery_mine_fl, twoFragment);
                }
                break;
            case 2:
                // The mine tab needs a stored login token. Without one the user is sent to login
                // and mCumTab is left unchanged.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                    return;
                }
                mCumTab = 2;
                water_delivery_title.setText("我的");
                water_delivery_mine_tv.setTextColor(Color.parseColor("#4988fd"));
                if (threeFragment != null) {
                    transaction.show(threeFragment);
                } else {
                    threeFragment = new WaterDeliveryMineFragment();
                    transaction.add(R.id.water_delivery_mine_fl, threeFragment);
                    threeFragment.setOnclick(new IBackListener() {
                        @Override
                        public void back(String data) {
                            //送水业务宝-送水套餐购买
                            goBuy();
                        }
                    });
                    // This is null if the user opens the tab before the index request has
                    // succeeded; the fragment is then created without the data.
                    if (waterDeliveryMineBean != null) {
                        threeFragment.setBeanData(waterDeliveryMineBean);
                    }
                }
                break;
        }
        transaction.commit();
    }

    //送水业务宝-送水套餐购买
    private void goBuy() {
        if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
            UtilBox.goLogin(mContext, "请先登录");
            return;
        }
        if (packageList.isEmpty()) {
            ToastUtils.showToast("暂无套餐");
        } else {
            // The dialog reports (id, price, type), but initPay takes (money, id, pay_type), so
            // the lambda swaps the first two arguments.
            new DialogWaterDeliveryPackageHint(mContext, packageList, (id, sprice, type) -> initPay(sprice, id, type));
        }
    }

    /**
     * 送水业务宝-送水套餐购买
     */
    private void initPay(String money, String id, String pay_type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("goods_id", id);
        map.put("num", "1");
        map.put("money", money);
        map.put("pay_type", pay_type);//1微信、2支付宝
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.richPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("配送套餐", response.body());
                VipCenterActivityBean2 bean = new Gson().fromJson(response.body(), VipCenterActivityBean2.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Only "1" and "2" start an external payment. Any other pay_type records no
                    // order, so onResume runs no status check.
                    if ("1".equals(pay_type)) {
                        //微信支付
                        String wx_appid = bean.getData().getWx_appid();
                        IWXAPI msgApi = WXAPIFactory.createWXAPI(WaterDeliveryActivity.this, wx_appid);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = bean.getData().getXcx_ysid();  //小程序原始id
                        //拉起的小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果
                        req.path = bean.getData().getPay_data();
                        //如果为：MINIPTOGRAM_TYPE_RELEASE，可以拉起小程序的正式版
                        req.miniprogramType = 0;//正式版
                        msgApi.sendReq(req);
                        // The order is recorded only after the payment app is launched. When the
                        // user comes back, onResume sees from set and queries this order.
                        order_num = bean.getData().getOrder_num();
                        from = 0;
                    } else if ("2".equals(pay_type)) {
                        //支付宝支付
                        Intent action = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(bean.getData().getPay_data()));
                        startActivity(action);
                        order_num = bean.getData().getOrder_num();
                        from = 1;
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(WaterDeliveryActivity.this);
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
        showFragment(mCumTab);
        // On a reply other than success, selectOrderStatus leaves from set, so the query repeats
        // on every resume until payment is confirmed.
        if (1 == from || 0 == from) {
            selectOrderStatus();
        }
    }

    /**
     * 根据订单号判断该订单是否已支付
     */
    private void selectOrderStatus() {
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
                    from = -1;
                    LiveEventBus.get().with("WaterDeliveryUpdate").post("");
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

    //数据请求
    private void getListHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", "1");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.richIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaterDeliveryMineBean bean = new Gson().fromJson(response.body(), WaterDeliveryMineBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    waterDeliveryMineBean = bean;
                    showFragment(2);
                } else {
                    showFragment(0);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showFragment(0);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 送水业务宝-配送套餐列表
     */
    private void getHttpPackagetList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        OkgoUtils.upJson(MyUrl.richPackList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                WaterDeliveryHomePackageBean bean = new Gson().fromJson(response.body(), WaterDeliveryHomePackageBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    packageList.addAll(bean.getData());
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(WaterDeliveryActivity.this);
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
     * Fragments not yet created are still null and are skipped. Only those already added to the
     * container are hidden.
     */
    public void hideFragments(FragmentTransaction ft) { //隐藏所有Fragment
        if (oneFragment != null) {
            ft.hide(oneFragment);
        }
        if (twoFragment != null) {
            ft.hide(twoFragment);
        }
        if (threeFragment != null) {
            ft.hide(threeFragment);
        }
    }
}
