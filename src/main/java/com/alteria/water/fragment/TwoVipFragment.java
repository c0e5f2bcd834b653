/*
 * Shows the water-card action tiles in a three-column grid and turns each tap into a screen
 * change, a confirmation dialog, a camera scan or a JSON request to the backend. The host passes
 * in card state through setBean: card number, balance, electronic-card flag, points ratio and
 * points total. The click handlers and request methods read those fields later, so setBean must
 * run before taps mean anything. Scans go through launcher, which reads index (set just before
 * launching) to decide what to do with the decoded code. Card changes are reported to the host
 * through the callback registered with setCallBack or through LiveEventBus, and payments run as
 * create-order followed by a pay request for the returned order number.
 */
package com.alteria.water.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.PurchaseWaterCardPackageActivity;
import com.alteria.water.activity.SacnQCodeActivity;
import com.alteria.water.activity.SaoWaterDesActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.adapter.TwoVipAdapter;
import com.alteria.water.bean.ALiPayBean;
import com.alteria.water.bean.CreateOrderBean;
import com.alteria.water.bean.TwoVipBean;
import com.alteria.water.bean.WaterCardManageActivityBean2;
import com.alteria.water.bean.WxPayBean;
import com.alteria.water.dialog.DialogAddWaterCardHint;
import com.alteria.water.dialog.DialogChongzhiHint;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.dialog.DialogJifenZhuanhuaHint;
import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.PermissionsChecker;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.SnackBarUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 水卡管理
 */
public class TwoVipFragment extends Fragment {
    /**
     * ButterKnife binding made in onCreateView and released in onDestroyView; two_vip_rv is only
     * usable between those two calls.
     */
    private Unbinder unbinder;
    @BindView(R.id.two_vip_rv)
    RecyclerView two_vip_rv;
    /**
     * The adapter holds this same list instance, so setBean clears and refills it in place instead
     * of replacing it; the adapter sees new tiles without being rebuilt.
     */
    private List<TwoVipBean> mList = new ArrayList<>();
    private TwoVipAdapter mAdp;
    Context mContext;
    /**
     * Set only through setCallBack; some success paths check it for null before calling it and
     * some call it directly.
     */
    private CallBackRefreshWaterCard callBackRefreshWaterCard;
    /**
     * The tile handlers treat the value 1 as an electronic card and any other value as a physical
     * card.
     */
    private int electronStatus;//电子卡
    /**
     * bili and totalJifen start at "0" and are passed unchanged to the points dialog. cardMoney
     * stays null until setBean runs; in that case the balance parse throws, the exception is
     * swallowed and the balance check is skipped.
     */
    private String bili = "0", cardMoney,totalJifen = "0";//电子卡余额
    /**
     * Tells launcher what the scan was for: "1" dispense water, "2" bind a physical card, "3" pay
     * through the shop page. It is cleared after each RESULT_OK scan result.
     */
    private String index;
    /**
     * Holds the last decoded and trimmed code in a field, so the bind confirmation dialog can
     * still read it when the user confirms later.
     */
    private String scanStr;

    private void initView() {
        // Three tiles per row with vertical scrolling turned off, so the list itself never
        // scrolls; all rows are laid out at once.
        two_vip_rv.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止垂直滚动
            }
        });
        // The adapter receives mList by reference; tile clicks below index into the same list.
        mAdp = new TwoVipAdapter(mList, getActivity());
        two_vip_rv.setAdapter(mAdp);
        mAdp.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the tile's title text, not its position, so the order of tiles in
                // setBean's list does not change behaviour. A title that matches no case does
                // nothing.
                String title = mList.get(position).getTitle();
                switch (title) {
                    case "配送服务":
                        // The "type"="haveCard" extra is the only data passed to the delivery
                        // screen.
                        startActivity(new Intent(getActivity(), DeliveryWaterServiceActivity.class).putExtra("type", "haveCard"));
                        break;
                    case "扫码打水":
                        try {
                            // Worked cases: cardMoney "0.00" parses to 0.0, so the toast shows and
                            // no scan starts; "12.5" passes the check. A null or non-numeric value
                            // throws, the empty catch swallows it, and the flow goes on to the
                            // scan anyway.
                            double balance = Double.parseDouble(cardMoney);
                            if (balance <= 0) {
                                ToastUtils.showToast("余额为0，请充值或者积分转化");
                                return;
                            }
                        }catch (Exception e){

                        }
                        // Must be set before the permission request so that the later scan result
                        // is routed to the dispensing branch in launcher.
                        index = "1";
                        //检查权限
                        PermissionsChecker permissionsChecker = new PermissionsChecker(getContext());
                        // The rationale snackbar only appears when the camera permission is
                        // missing, and the request below is issued either way.
                        if (permissionsChecker.lacksPermissions(Manifest.permission.CAMERA)) {
                            SnackBarUtil.show(getActivity(), two_vip_rv, "相机权限说明：", "用于扫码识别卡片上二维码操作");
                        }

                        XXPermissions.with(getActivity())
                                .permission(Permission.CAMERA)
                                .request((permissions, all) -> {
                                    // all is false unless every requested permission was granted;
                                    // in that case the user gets a toast and the scanner is not
                                    // opened.
                                    if (!all) {
                                        ToastUtils.showToast("请打开相机权限，否则无法使用此功能");
                                        return;
                                    }
                                    launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                                });
                        break;
                    case "绑定实体卡":
                        // Only an electronic card (status 1) can be moved onto a physical card;
                        // any other status stops here.
                        if (electronStatus != 1) {
                            ToastUtils.showToast("当前是实体卡");
                            return;
                        }
                        // Runs in two steps: a warning that the electronic balance moves to the
                        // physical card, then DialogAddWaterCardHint. That dialog returns either
                        // the marker "扫" to request a scan or a typed card number, which is bound
                        // directly.
                        new DialogHint(mContext, "确认", "电子卡余额将会转移到实体卡中，电子卡余额将清零", new DialogHint.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                new DialogAddWaterCardHint(mContext, card -> {
                                    if ("扫".equals(card)) {
                                        new DialogHint(mContext, "确认", "请扫描卡片二维码进行绑卡", view1 -> {
                                            // Tags the coming scan as a bind, so launcher asks for
                                            // confirmation and then calls bindingRealCard with the
                                            // decoded code.
                                            index = "2";
                                            //检查权限
                                            if (new PermissionsChecker(getContext()).lacksPermissions(Manifest.permission.CAMERA)) {
                                                SnackBarUtil.show(getActivity(), two_vip_rv, "相机权限说明：", "用于扫码识别卡片上二维码操作");
                                            }
                                            XXPermissions.with(getActivity())
                                                    .permission(Permission.CAMERA)
                                                    .request((permissions, all) -> {
                                                        if (!all) {
                                                            ToastUtils.showToast("请打开相机权限，否则无法使用此功能");
                                                            return;
                                                        }
                                                        launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                                                    });
                                        });
                                    } else {
                                        bindingRealCard(card);
                                    }
                                });

                            }
                        });

                        break;
                    case "充值":
                        // The dialog returns a type and an amount. "套餐" opens package purchase for
                        // cardNo, type "1" goes through the WeChat order path, and any other type
                        // goes through the Alipay path. The type string is also sent as pay_type.
                        new DialogChongzhiHint(mContext, (type, money) -> {
                            if ("套餐".equals(type)) {
                                startActivity(new Intent(getActivity(), PurchaseWaterCardPackageActivity.class).putExtra("cardNumber", cardNo));
                            } else {
                                    if (TextUtils.equals(type,"1")){
                                        // Arguments in order: goods id "0", goods name, pay type,
                                        // cardNo, the label later stored in Contans.PAY_STATUS,
                                        // and charge type "1".
                                        createOrder(money, "0", "水卡充值", type, cardNo, "水卡充值", "1");
                                    }else {
                                        createOrderAli(money, "0", "水卡充值", type, cardNo, "水卡充值", "1");
                                    }
                            }
                        });
                        break;
                    case "挂失":
                        // Loss reporting is refused for electronic cards, so lossWaterCard only
                        // runs for a physical card, after the user confirms.
                        if (electronStatus == 1) {
                            ToastUtils.showToast("电子卡不可以挂失");
                            return;
                        }
                        new DialogHint(mContext, "确认", "确认挂失吗？", v -> {
                            lossWaterCard();
                        });
                        break;
                    case "解绑":
                        // Unbinding is refused for electronic cards, so by the time the dialog
                        // below is built electronStatus is never 1.
                        if (electronStatus == 1) {
                            ToastUtils.showToast("电子卡不可以解绑");
                            return;
                        }
                        new DialogHint(mContext, "确认", electronStatus == 1 ? "电子卡解绑后将不可找回，确认解绑吗？" : "确认解绑吗？", v -> {
                            unbindWaterCard();
                        });
                        break;
                    case "积分转化":
                        // Gives the dialog the ratio and the total points as strings; the score it
                        // returns goes straight to scoreChange.
                        new DialogJifenZhuanhuaHint(mContext, bili,totalJifen,  score -> {
                            scoreChange(score);
                        });
                        break;
                    case "配送记录":
                        startActivity(new Intent(getActivity(), DeliveryRecordsActivity.class));
                        break;
                }
            }
        });
    }

    //日志中不输出token
    private static String withoutToken(Map<String, String> map) {
        // Works on a copy so that the token removed here stays in the map that is actually sent.
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        return logMap.toString();
    }

    //绑定实体卡
    private void bindingRealCard(String number) {
        // The blocking progress dialog is dismissed in both onSuccess and onError.
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", number);

        Logger.d("map", withoutToken(map));
        // Sends the token and the card number (typed in or scanned) to MyUrl.cardMutual; the
        // response code decides the outcome below.
        OkgoUtils.upJson(MyUrl.cardMutual, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("电子卡绑定实体卡", response.body());
                WaterCardManageActivityBean2 baseBean = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                // LOGIN_CODE1 means success and triggers a refresh. LOGIN_CODE2 sends the user to
                // log in again. Any other code shows the server message and still refreshes, so
                // the screen matches the server's state.
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {
                    callBackRefreshWaterCard.callBack();
                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                    callBackRefreshWaterCard.callBack();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                // Network or HTTP failures only show the generic error string; no refresh is
                // triggered.
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    //微信下单 money充值金额
    private void createOrder(String money, String id, String goodsName, String chongzhiType,
                             String cardNumber, String type, String chargeType) {
        // Keys are the field names this order endpoint reads; num is always "1" for a top-up.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");
        // The concatenation makes a string from whatever the dialog returned; a null amount would
        // be sent as "null".
        map.put("money", "" + money);
        map.put("card_number", cardNumber);
        map.put("goods_id", id);
        map.put("goods_name", goodsName);
        map.put("pay_type", chongzhiType);
        map.put("type", chargeType);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.createOrderWx, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean creatOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == creatOrderBean.getCode()) {
                    // Stores the type label in the shared static Contans.PAY_STATUS before payment
                    // starts, so it is set whenever a WeChat payment begins.
                    Contans.PAY_STATUS = type;
                    // Payment is requested with the order number from the create response and
                    // payment type "1".
                    payOrder(creatOrderBean.getData().getOrder_num(), "1");

                } else if (Contans.LOGIN_CODE2 == creatOrderBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == creatOrderBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(creatOrderBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    //微信支付
    private void payOrder(String orderNo, String type) {
        // Second WeChat step: sends the token, order number and type to MyUrl.wxPay to get the
        // parameters for the client payment call.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", orderNo);
        map.put("type", type);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.wxPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                WxPayBean baseBean = new Gson().fromJson(response.body(), WxPayBean.class);
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {
                    WxPayBean.DataDTO data = baseBean.getData();
                    // Passes partner id, prepay id, nonce, timestamp (turned into a string) and
                    // sign to WeChatShareUtils. The result of the WeChat payment is not handled in
                    // this class.
                    WeChatShareUtils.getInstance(getActivity()).payWx(data.getPartnerid(), data.getPrepayid(), data.getNoncestr(), data.getTimestamp() + "", data.getSign());

                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == baseBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }
    //aLi支付
    private void createOrderAli(String money, String id, String goodsName, String chongzhiType,
                                String cardNumber, String type, String chargeType) {
        // Same request fields as the WeChat order, sent to MyUrl.createOrderAli; on success the
        // flow continues to payOrderAli.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");
        map.put("money", "" + money);
        map.put("card_number", cardNumber);
        map.put("goods_id", id);
        map.put("goods_name", goodsName);
        map.put("pay_type", chongzhiType);
        map.put("type", chargeType);



        OkgoUtils.upJson(MyUrl.createOrderAli, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean creatOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == creatOrderBean.getCode()) {
                    // As in the WeChat path, PAY_STATUS is set to the label before the Alipay step
                    // begins.
                    Contans.PAY_STATUS = type;
                    payOrderAli(creatOrderBean.getData().getOrder_num(), "1");

                } else if (Contans.LOGIN_CODE2 == creatOrderBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == creatOrderBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(creatOrderBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }
    //支付宝支付
    private void payOrderAli(String orderNo, String type) {
        // Second Alipay step: asks MyUrl.AliPay for the payment data for the order, which is
        // handed to AlipayUtil.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", orderNo);
        map.put("type", type);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.AliPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                ALiPayBean baseBean = new Gson().fromJson(response.body(), ALiPayBean.class);
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {

                    //接入支付宝
                    AlipayUtil.getInstance().pay(getActivity(), baseBean.getData(), true, new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void callBack(AlipayUtil.PayResult resultSet) {
                            // Only the status string "9000" counts as success and refreshes the
                            // card through the host callback; any other status shows a failure
                            // toast.
                            if (TextUtils.equals(resultSet.getResultStatus(), "9000")) {
                                ToastUtils.showToast("支付成功");
                                if (callBackRefreshWaterCard != null)
                                    callBackRefreshWaterCard.callBack();
                            } else {
                                ToastUtils.showToast("支付宝支付失败");
                            }

                        }
                    });
                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == baseBean.getCode()) {
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 积分转化
     */
    private void scoreChange(String score) {
        // Unlike the other requests, no progress dialog is shown here, so onSuccess and onError
        // have nothing to dismiss.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("score", score);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.setscoreChange, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("确认转化", response.body());
                WaterCardManageActivityBean2 baseBean = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {
                    // On success, broadcasts "updateMainNewActivity" so other screens reload the
                    // points, then refreshes this card and shows the server message.
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    if (callBackRefreshWaterCard != null)
                        callBackRefreshWaterCard.callBack();
                    ToastUtils.showToast(baseBean.getMsg());
                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 挂失
     */
    private void lossWaterCard() {
        // Reports cardNo as lost; cardNo comes only from setBean, so setBean must have run first.
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", cardNo);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.waterCardLossreport, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("水卡挂失", response.body());
                WaterCardManageActivityBean2 baseBean = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                // On success, only the host callback runs; the server message is shown only on
                // failure.
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {
                    if (callBackRefreshWaterCard != null)
                        callBackRefreshWaterCard.callBack();
                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 解绑
     */
    private void unbindWaterCard() {
        // Cancels the binding of cardNo on the server; on success the host refreshes through the
        // callback.
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", cardNo);

        Logger.d("map", withoutToken(map));
        OkgoUtils.upJson(MyUrl.Watercardcancel, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("解绑水卡", response.body());
                WaterCardManageActivityBean2 baseBean = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == baseBean.getCode()) {
                    if (callBackRefreshWaterCard != null)
                        callBackRefreshWaterCard.callBack();
                } else if (Contans.LOGIN_CODE2 == baseBean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Copies all card state into fields and refills mList in place. Before onViewCreated, mAdp is
     * still null and notify is skipped; initView later builds the adapter from the already filled
     * list.
     */
    public void setBean(List<TwoVipBean> list, String mCard, String mBalance, String waterCardID, String mBili, String mJifen, int mElectronStatus) {
        bili = mBili;
        totalJifen = mJifen;
        this.waterCardID = waterCardID;
        cardNo = mCard;
        this.electronStatus = mElectronStatus;
        cardMoney = mBalance;
        mList.clear();
        mList.addAll(list);
        if (mAdp != null) {
            mAdp.notifyDataSetChanged();
        }
    }

    /**
     * Both are set only by setBean. cardNo goes into top-ups, loss reports, unbinding and the pay
     * URL; waterCardID goes only into the index "3" pay URL.
     */
    private String cardNo;
    private String waterCardID;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after onCreateView, because two_vip_rv is bound there by ButterKnife.
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building dialogs, starting re-login and reading string resources in the request
        // callbacks.
        this.mContext = context;
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public TwoVipFragment() {
        // Required empty public constructor
    }

    /**
     * The parameters go into the arguments Bundle, so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static TwoVipFragment newInstance(String param1, String param2) {
        TwoVipFragment fragment = new TwoVipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two_vip, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, two_vip_rv no longer refers to a live view.
        unbinder.unbind();
    }


    public void setCallBack(CallBackRefreshWaterCard callBack) {
        callBackRefreshWaterCard = callBack;
    }

    /**
     * The host implements this to reload card data after a bind, loss report, unbind, points
     * conversion or successful Alipay payment.
     */
    public interface CallBackRefreshWaterCard {
        void callBack();
    }

    //===============扫码打水
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Registered as a field initializer, so it exists before the fragment is
                    // created, which the Activity Result API requires.
                    Logger.e("launcher:", result.getResultCode() + "------" + index);
                    // Only RESULT_OK is handled; a cancelled scan leaves index unchanged.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent intent = result.getData();
                        // The scanner returns an HmsScan under the key "SCAN_RESULT"; if it is
                        // missing, the handling is skipped and only index is reset.
                        HmsScan obj = intent.getParcelableExtra("SCAN_RESULT");
                        if (obj != null) {
                            // 扫码解码结果
                            scanStr = obj.originalValue;
                            Logger.e("扫描结果为:", scanStr);

                            // Pulls the device id out of the raw code. "a?device=AB12&x=1" gives
                            // "AB12", "a?MID=77&deviceId=9" gives "77", and "a?deviceId=9" gives
                            // "9"; a code with none of these markers is used whole. "deviceId="
                            // does not contain "device=", so the first branch does not catch it.
                            if (scanStr.contains("device=")) {
                                String[] s = scanStr.split("device=", -1);
                                scanStr = s[1].split("&")[0];
                            }else if (scanStr.contains("MID=")){
                                String[] s = scanStr.split("MID=", -1);
                                scanStr = s[1].split("&deviceId")[0];
                            }else if (scanStr.contains("deviceId=")){
                                String[] s = scanStr.split("deviceId=", -1);
                                scanStr = s[1];
                            }

                            Logger.e("扫描结果为 zui：", scanStr);

                            //扫码打水
                            if ("1".equals(index)) {

                                // The prefix check uses the raw, untrimmed code. A match opens the
                                // shop web page with MID set to the trimmed id; any other code
                                // opens SaoWaterDesActivity with that id.
                                if (obj.originalValue.startsWith("https://water-one.example")
                                        || obj.originalValue.startsWith("https://water-shop.example/")) {
                                    startActivity(new Intent(getActivity(), ShopActivity.class)
                                            .putExtra("url", MyUrl.noCardWater + "?type=" + 1 + "&MID=" + scanStr));
                                } else {
                                    startActivity(new Intent(getActivity(), SaoWaterDesActivity.class).putExtra("id", scanStr));
                                }

                            } else if ("2".equals(index)) {
                                //绑定实体卡
                                new DialogHint(getActivity(), "确定", "确定绑定实体卡？电子卡余额将会转移到实体卡中，电子卡余额将清零", new DialogHint.setOnDialogClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Reads the scanStr field when the user confirms, so the
                                        // bound value is the code decoded by this scan.
                                        bindingRealCard(scanStr);
                                    }
                                });
                            } else if ("3".equals(index)) {
                                //去支付
                                startActivity(new Intent(getActivity(), ShopActivity.class)
                                        .putExtra("url", MyUrl.noCardWater + "?type=" + 1 + "&MID=" + scanStr + "&cardID=" + waterCardID + "&cardnumber=" + cardNo));
                            }
                        }

                        // Clearing the tag means a later scan result is ignored unless a tile sets
                        // index again first.
                        index = "";
                    }

                }
            });

}
