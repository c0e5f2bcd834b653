/*
 * Shows the signed-in user's water card: number, balance split into gifted and paid parts, owner,
 * optional trial-package data, and three tabs (a service tile grid and two record lists).
 * watercardindex is the hub. It loads card state into shared fields (cardNo, waterCardID, score
 * ratio, score) and pushes them to the child tabs, and the bind, unbind, loss, score-conversion
 * and payment calls each lead back to it. Every camera scan goes through one
 * ActivityResultLauncher, and the index field records which button started it so the result
 * reaches the right flow. Recharge chains an order-creation request into a WeChat or Alipay
 * payment request, and LiveEventBus events from other screens trigger reloads. ButterKnife binds
 * views in onCreateView and unbinds them in onDestroyView, so async callbacks check refresh for
 * null.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huawei.hms.ml.scan.HmsScan;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.activity.DeliveryRecordsActivity;
import com.alteria.water.activity.DeliveryWaterServiceActivity;
import com.alteria.water.activity.PurchaseWaterCardPackageActivity;
import com.alteria.water.activity.SacnQCodeActivity;
import com.alteria.water.activity.SaoWaterDesActivity;
import com.alteria.water.activity.ShopActivity;
import com.alteria.water.activity.WaterCardShixiaoListActivity;
import com.alteria.water.adapter.WaterHistoryListAdapter;
import com.alteria.water.bean.ALiPayBean;
import com.alteria.water.bean.AgentListBean;
import com.alteria.water.bean.CreateOrderBean;
import com.alteria.water.bean.JingXiaoShangActivityBean;
import com.alteria.water.bean.TwoVipBean;
import com.alteria.water.bean.VipCenterActivityBean;
import com.alteria.water.bean.WaterCardManageActivityBean;
import com.alteria.water.bean.WaterCardManageActivityBean2;
import com.alteria.water.bean.WxPayBean;
import com.alteria.water.dialog.DialogAddWaterCardHint;
import com.alteria.water.dialog.DialogAgentHint;
import com.alteria.water.dialog.DialogChongzhiHint;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.dialog.DialogJifenZhuanhuaHint;
import com.alteria.water.utils.AlipayUtil;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.PermissionsChecker;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.SnackBarUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.utils.WeChatShareUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwoFragment extends Fragment {
    /**
     * Context saved in onAttach. Dialogs, the history adapter, the refresh header and the
     * error-string lookups in network callbacks use it.
     */
    Context mContext;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.btn_guashi)
    TextView btnGuashi;
    @BindView(R.id.tv_bang_time)
    TextView tvBangTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_item_2)
    LinearLayout llItem2;
    @BindView(R.id.btn_jiebang)
    TextView btnJiebang;
    @BindView(R.id.tv_water_money)
    TextView tvWaterMoney;
    @BindView(R.id.btn_dashui)
    TextView btnDashui;
    @BindView(R.id.btn_ic_pic)
    ImageView btnIcPic;
    @BindView(R.id.ll_item_1)
    RelativeLayout ll_item_1;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btn_chongzhi)
    TextView btnChongzhi;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.btn_moretext)
    TextView btnMoretext;
    @BindView(R.id.tv_code_water)
    TextView tvCodeWater;
    @BindView(R.id.btn_jifen_zhuanhua)
    TextView btnJifenZhuanhua;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.two_fragment_delivery_voucher)
    TextView two_fragment_delivery_voucher;
    /**
     * Tells the launcher callback which flow started the activity: "1" scan to dispense water, "2"
     * scan to bind a card, "3" scan to dispense without a card, "4" return from the
     * electronic-card purchase page. It is cleared to "" only after a RESULT_OK result has been
     * handled.
     */
    private String index;
    /**
     * Scanned text after the launcher has cut it down to the device or card identifier. It is a
     * field because the bind confirmation dialog reads it later, when the user presses confirm.
     */
    private String scanStr;
    /**
     * Set by the scan parser: 1 for "device=" codes, 2 for "deviceId=" codes. A "MID=" or
     * unrecognised code leaves the previous value in place.
     */
    private int deviceType;
    private Unbinder unbinder;
    /**
     * Card record id from the last successful watercardindex; it is sent along with
     * scan-to-dispense and cardless requests.
     */
    private String waterCardID;
    private WaterHistoryListAdapter mAdapter;
    /**
     * Backing list of the history adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it has to stay the same instance that was handed to the adapter.
     */
    private List<WaterCardManageActivityBean2.DataBean.OrdeListBean> mList = new ArrayList<>();
    /**
     * History page to request next. Refresh paths set it to 1, a successful watercardindex sets it
     * to 0, and each load-more increments it before waterOrderList runs.
     */
    private int page = 1;
    /**
     * Score-to-balance ratio and total score from the server, kept as strings and passed unchanged
     * to the conversion dialog. Both read "0" until the first card load succeeds.
     */
    private String bili = "0";
    private String totalJifen = "0";
    /**
     * Card number from the last card load. Loss report, unbind, recharge orders, history paging,
     * the record tabs and the cardless URL all read it, and it stays null until a load succeeds.
     */
    private String cardNo;
    /**
     * Gate for the "updateTwoFragmentPay" event. queryOrder runs only while it is 0 or 1, and it
     * is reset to -1 after a confirmed payment or when the expired-card list is opened.
     */
    private int from = -1;
    /**
     * Order number that queryOrder sends; it starts as "".
     */
    private String order_num = "";
    /**
     * Service tab created in initTabVpView. watercardindex pushes the tile list and card data into
     * it, so it must exist before a card load completes.
     */
    private TwoVipFragment twoVipFragment;
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult to be
     * called while the fragment is being created; calling it once the fragment has started throws
     * IllegalStateException. The scanner activity and the shop page both report back here.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Logger.e("launcher:", result.getResultCode() + "------" + index);
                    // Any other result code does nothing and leaves index as it was, so a
                    // cancelled purchase page keeps "4" until another flow overwrites it.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Returning from the purchase page reloads the card, so a newly bought
                        // electronic card shows up.
                        if ("4".equals(index)) {
                            watercardindex();
                            index = "";
                        } else {
                            // The scanner returns an HmsScan under "SCAN_RESULT", and
                            // originalValue is its raw text. A null value skips routing, but index
                            // is still cleared below.
                            HmsScan obj = result.getData().getParcelableExtra("SCAN_RESULT");
                            if (obj != null) {
                                scanStr = obj.originalValue;
                                Logger.e("扫描结果为:", scanStr);
                                // Example: "x?device=A1&k=2" splits after "device=" into "A1&k=2",
                                // then at "&" into "A1". A "deviceId=" code does not match here,
                                // because "device" is followed by "I", not "=".
                                if (scanStr.contains("device=")) {
                                    String[] split = scanStr.split("device=", -1)[1].split("&");
                                    scanStr = split[0];
                                    deviceType = 1;
                                } else if (scanStr.contains("MID=")) {
                                    // Checked before the deviceId branch because a MID code can
                                    // also carry "&deviceId". Example: "MID=55&deviceId=9" yields
                                    // "55". deviceType is not updated here.
                                    String[] split = scanStr.split("MID=", -1)[1].split("&deviceId");
                                    scanStr = split[0];
                                } else if (scanStr.contains("deviceId=")) {
                                    // Everything after "deviceId=" is kept, including any later
                                    // parameters, so "deviceId=77" yields "77". Text matching none
                                    // of the three keys passes on unchanged.
                                    String[] split = scanStr.split("deviceId=", -1);
                                    scanStr = split[1];
                                    deviceType = 2;
                                }
                                Logger.e("扫描结果为 zui：", scanStr);
                                // The dispensing page gets the identifier, the card id and the
                                // balance text exactly as it appears on screen.
                                if ("1".equals(index)) {
                                    startActivity(new Intent(mContext, SaoWaterDesActivity.class)
                                            .putExtra("id", scanStr)
                                            .putExtra("waterCardID", waterCardID)
                                            .putExtra("money", tvWaterMoney.getText().toString()));
                                } else if ("2".equals(index)) {
                                    // Binding waits for the user to confirm in the dialog, and the
                                    // confirm handler reads the scanStr field at that moment.
                                    DialogHint dialog = new DialogHint(getActivity(), "确定", "确定绑定卡？", new DialogHint.setOnDialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            bindCard(scanStr);
                                        }
                                    });
                                } else if ("3".equals(index)) {
                                    // Cardless dispensing opens the web shop page with type=1 and
                                    // the scanned MID, card id and card number as query
                                    // parameters.
                                    startActivity(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.noCardWater + "?type=1&MID=" + scanStr + "&cardID=" + waterCardID + "&cardnumber=" + cardNo));
                                }


                            }
                            // Reset so that a later result is not routed to this flow again.
                            index = "";
                        }
                    }
                }
            });
    int i = 0;

    @BindView(R.id.tv_code_water_tip)
    TextView tv_code_water_tip;
    @BindView(R.id.tv_water_gifts_money)
    TextView tv_water_gifts_money;
    @BindView(R.id.tv_water_really_money)
    TextView tv_water_really_money;
    @BindView(R.id.two_fragment_top)
    RelativeLayout two_fragment_top;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_two, null, false);
        // Binding has to come before the layout change below, which uses a bound view. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Moves the 50dp top bar below the status bar by giving it a top margin equal to the
        // status bar height.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50f, getActivity()));
        params.setMargins(0, statusBarHeight, 0, 0);
        two_fragment_top.setLayoutParams(params);
        return view;
    }

    /**
     * Called when the host shows or hides this fragment with show/hide transactions. Each time it
     * becomes visible, paging starts over and the card is reloaded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 1;
            watercardindex();
        }
    }

    /**
     * initView ends in initTabVpView, which creates the service tab and then starts the first
     * watercardindex. The loading dialog shown here is dismissed by that request's callbacks.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        page = 1;
        UtilBox.showDialog(getActivity(), "");
        // Observers are tied to this fragment's lifecycle, so they stop receiving events once it
        // is destroyed. queryOrder and the payment code here post this key too, and each post
        // leads to a reload.
        LiveEventBus.get().with("updateWaterCardManageActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stringEvent) {
                watercardindex();
            }
        });
        // Acts only when from is 0 or 1; with the default of -1 the event is ignored.
        LiveEventBus.get().with("updateTwoFragmentPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stringEvent) {
                if (1 == from || from == 0)
                    queryOrder();
            }
        });
        // Reloads only for the recharge payment, whose status text createOrder stores in
        // Contans.PAY_STATUS.
        LiveEventBus.get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.equals(s, "水卡充值")) {
                    watercardindex();
                }
            }
        });
        // A profile update can change the linked agent, so the agent is fetched again.
        LiveEventBus.get().with("updateMyCenterActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String stringEvent) {
                initAgentInfoDate();
            }
        });

        // The agent id decides whether buying an electronic card opens the shop page directly or
        // first asks the user to choose from the agent list.
        initAgentInfoDate();
        getAgentList();
    }

    /**
     * Saves the context before any view is created; every use of mContext comes later in the
     * lifecycle.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for every bound click target, dispatched on the view id.
     */
    @OnClick({R.id.two_refresh_water_card, R.id.btn_buy_electronic_water_card, R.id.btn_add_service,R.id.btn_add_watercard, R.id.btn_guashi, R.id.btn_dashui, R.id.btn_jiebang, R.id.btn_chongzhi, R.id.btn_jifen_zhuanhua, R.id.btn_moretext, R.id.btn_no_watercard_water, R.id.two_fragment_back_top,R.id.two_fragment_service_child_record_ll, R.id.two_fragment_service_child_service_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_add_service:
                // Opens the delivery service page in no-card mode. The record-area entry below
                // opens the same page with "haveCard".
                startActivity(new Intent(getActivity(), DeliveryWaterServiceActivity.class).putExtra("type","noCard"));
                break;
            case R.id.btn_add_watercard:
                // The dialog returns either "扫", when the user chose to scan, or a card number
                // typed by hand, which is bound directly.
                DialogAddWaterCardHint dialogAddWaterCardHint = new DialogAddWaterCardHint(mContext, val -> {
                    if ("扫".equals(val)){
                        DialogHint dialog = new DialogHint(mContext, "确认", "请扫描卡片二维码进行绑卡", new DialogHint.setOnDialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                // index is set before the permission request, so the launcher
                                // routes the scan result to the bind flow.
                                index = "2";
                                XXPermissions permissions = XXPermissions.with(getActivity());
                                // The explanation snackbar appears only while the camera
                                // permission is still missing, ahead of the system prompt.
                                if (new PermissionsChecker(getContext()).lacksPermissions(Manifest.permission.CAMERA)) {
                                    SnackBarUtil.show(getActivity(), two_fragment_top, "相机权限说明：", "用于扫码识别卡片上二维码操作");
                                }
                                // The scanner starts only if every requested permission was
                                // granted. Otherwise a toast says the feature needs the camera.
                                permissions.permission(Permission.CAMERA).request((permissions1, all) -> {
                                    if (!all) {
                                        ToastUtils.showToast( "请打开相机权限，否则无法使用此功能");
                                        return;
                                    }
                                    launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                                });
                            }
                        });
                    }else {
                        bindCard(val);
                    }
                });

                break;

            case  R.id.btn_buy_electronic_water_card:
                // Marks the launch so that the purchase page's RESULT_OK reloads the card.
                index="4";
                // With a linked agent, only its id and username are serialised to JSON and sent in
                // the bean query parameter.
                if (!TextUtils.isEmpty(agentId)) {
                    AgentListBean.DataAgentDTO dataAgentDTO = new AgentListBean.DataAgentDTO();
                    dataAgentDTO.setId(agentId);
                    dataAgentDTO.setUsername(agentName);
                    launcher.launch(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.buyElectronicWaterCard+"?bean="+new Gson().toJson(dataAgentDTO)));
                }else {
                    // Without a linked agent, the user picks one from agentList, which
                    // getAgentList fills. The chosen entry is serialised whole into the URL.
                    DialogAgentHint dialogAgentHint = new DialogAgentHint(getActivity(),agentList, new DialogAgentHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(int position) {
                            launcher.launch(new Intent(getActivity(), ShopActivity.class).putExtra("url", MyUrl.buyElectronicWaterCard+"?bean="+new Gson().toJson(agentList.get(position))));

                        }
                    });

                }

                break;
            case R.id.btn_guashi:
                // The loss report runs only after confirmation and uses the card number from the
                // last card load.
                new DialogHint(mContext, "确认", "确认挂失吗？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        reportCardLost();
                    }
                });
                break;
            case R.id.btn_dashui:
                try {
                    // Example: a balance of "0.00" parses to 0 and stops here with a toast. Text
                    // that is not a number throws, the exception is swallowed, and the scan flow
                    // continues.
                    double balance = Double.parseDouble(tvWaterMoney.getText().toString());
                    if (balance <= 0) {
                        ToastUtils.showToast("余额为0，请充值或者积分转化");
                        return;
                    }
                } catch (Exception e) {
                }
                // Routes the coming scan result to the dispensing page.
                index = "1";

                if (new PermissionsChecker(getContext()).lacksPermissions(Manifest.permission.CAMERA)) {
                    SnackBarUtil.show(getActivity(), two_fragment_top, "相机权限说明：", "用于扫码识别卡片上二维码操作");
                }
                XXPermissions.with(this).permission(Permission.CAMERA).request((permissions, all) -> {
                    if (!all) {
                        ToastUtils.showToast( "请打开相机权限，否则无法使用此功能");
                        return;
                    }
                    launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                });

                break;
            case R.id.btn_jiebang:
                new DialogHint(mContext, "确认", "确认解绑吗？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        unbindCard();
                    }
                });
                break;
            case R.id.btn_chongzhi:
                // The dialog reports a payment type and an amount. "套餐" opens package purchase for
                // this card, "1" creates a WeChat order, and any other type creates an Alipay
                // order. Both orders use goods id "0" and type "1".
                DialogChongzhiHint dialogChongzhiHint = new DialogChongzhiHint(mContext, new DialogChongzhiHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(String type, String price) {
                        if ("套餐".equals(type)) {
                            startActivity(new Intent(getActivity(), PurchaseWaterCardPackageActivity.class).putExtra("cardNumber", cardNo));
                        } else {
                          if (TextUtils.equals(type, "1")) {
                                createOrder(price, "0", "水卡充值", type, cardNo, "水卡充值", "1");
                            } else {
                                createOrderAli(price, "0", "水卡充值", type, cardNo, "水卡充值", "1");
                            }
                        }
                    }
                });
                break;
            case R.id.btn_jifen_zhuanhua:
                // The dialog gets the ratio and total score from the last load and returns the
                // number of points to convert.
                new DialogJifenZhuanhuaHint(mContext, bili, totalJifen, new DialogJifenZhuanhuaHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(String num) {
                        convertScore(num);
                    }
                });
                break;
            case R.id.btn_moretext:
                // Resetting from keeps a later "updateTwoFragmentPay" event from triggering
                // queryOrder.
                from=-1;
                startActivity(new Intent(mContext, WaterCardShixiaoListActivity.class));
                break;
            case R.id.btn_no_watercard_water:
                // Uses the same permission and scanner path as dispensing, but the result goes to
                // the cardless shop page.
                index = "3";
                if (new PermissionsChecker(getContext()).lacksPermissions(Manifest.permission.CAMERA)) {
                    SnackBarUtil.show(getActivity(), two_fragment_top, "相机权限说明：", "用于扫码识别卡片上二维码操作");
                }
                XXPermissions.with(this).permission(Permission.CAMERA).request((permissions, all) -> {
                    if (!all) {
                        ToastUtils.showToast( "请打开相机权限，否则无法使用此功能");
                        return;
                    }
                    launcher.launch(new Intent(getActivity(), SacnQCodeActivity.class));
                });

                break;
            case R.id.two_fragment_back_top:
                // Jumps the outer scroll view back to the top; the button is visible only past
                // 400px of scroll.
                two_fragment_nsv.scrollTo(0, 0);
                break;
            case R.id.two_refresh_water_card:
                // Manual reload with a loading dialog, which watercardindex dismisses.
                UtilBox.showDialog(getActivity(), "");
                watercardindex();
                break;
            case R.id.two_fragment_service_child_record_ll://配送记录
                startActivity(new Intent(getActivity(), DeliveryRecordsActivity.class));
                break;
            case R.id.two_fragment_service_child_service_ll://我的配送服务
                startActivity(new Intent(getActivity(), DeliveryWaterServiceActivity.class).putExtra("type","haveCard"));
                break;
        }
    }

    /**
     * Filled by initAgentInfoDate only when the server returns an agent with a username. An empty
     * or null id sends the purchase button to the agent picker.
     */
    private String agentId;
    private String agentName;
    /**
     * Posts the login token to the agent-info endpoint. A failure leaves the previous agent values
     * in place and shows the server message or a network-error toast.
     */
    private void initAgentInfoDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.agentInfo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出经销商详情", response.body());
                JingXiaoShangActivityBean jingXiaoShangActivityBean = new Gson().fromJson(response.body(), JingXiaoShangActivityBean.class);
                if (Contans.LOGIN_CODE1 == jingXiaoShangActivityBean.getCode()) {

                    // Both agent_info and its username must be present; otherwise agentId and
                    // agentName keep their earlier values.
                    if (jingXiaoShangActivityBean.getData().getAgent_info()!=null&&jingXiaoShangActivityBean.getData().getAgent_info().getUsername()!=null){
                        agentId= jingXiaoShangActivityBean.getData().getAgent_info().getId();
                        agentName= jingXiaoShangActivityBean.getData().getAgent_info().getUsername();

                    }

                } else {
                    ToastUtils.showToast(jingXiaoShangActivityBean.getMsg());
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
     * Agents offered by the purchase picker, replaced as a whole by getAgentList.
     */
    private List<AgentListBean.DataAgentDTO> agentList=new ArrayList<>();
    /**
     * Tiles for the service tab, rebuilt on each successful card load.
     */
    private List<TwoVipBean> list = new ArrayList<>();
    /**
     * Requests the agent list with an empty body. The list is replaced only when the response
     * carries data, so a null data field keeps the earlier entries.
     */
    private void getAgentList() {

        Map<String, String> map = new HashMap<>();
        OkgoUtils.upJson("http://water-service.example/prod-api/water/water/getAgenList", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出经销商详情", response.body());
                AgentListBean byAgentTypeListBean = new Gson().fromJson(response.body(), AgentListBean.class);
                if (Contans.LOGIN_CODE1 == byAgentTypeListBean.getCode()) {
                  if (byAgentTypeListBean.getData()!=null){
                      agentList.clear();
                      agentList.addAll( byAgentTypeListBean.getData());
                  }
                } else {
                    ToastUtils.showToast(byAgentTypeListBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    private void initView() {
        // Sets up a pull-down header tinted with the theme colour and a loading footer for paging.
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(new LoadingView(mContext));
        // Pull-down reloads the whole card and re-enables load-more, which waterOrderList turns
        // off when a page comes back empty.
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refresh.setEnableLoadmore(true);
                page = 1;
                watercardindex();
            }

            // Trace: after a card load, page is 0, so the first load-more requests page 1, which
            // clears mList before adding. The next one requests page 2 and appends.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                waterOrderList();
            }
        });
        mAdapter = new WaterHistoryListAdapter(mList, mContext);
        // canScrollVertically returns false, so the RecyclerView does not scroll its rows by
        // itself.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleView.setAdapter(mAdapter);
        two_fragment_nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: at scrollY 401 the back-to-top button appears; at 400 or less it is
                // hidden.
                if (scrollY > 400) {

                    two_fragment_back_top.setVisibility(View.VISIBLE);
                } else {
                    two_fragment_back_top.setVisibility(View.GONE);

                }

            }
        });

        // Tabs are built last, so the refresh view and the history list already exist when the
        // first card load returns.
        initTabVpView();
    }

    /**
     * Loads the card for the stored login token and applies the result to the header, the tile
     * list, the child tabs and the trial-package labels. Callers that want a loading dialog show
     * it first, and this method dismisses it on both success and error.
     */
    private void watercardindex() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is dismissed before the view check, so it does not stay open when the
                // response arrives after onDestroyView.
                UtilBox.dismissDialog();
                if (refresh == null) {
                    return;
                }
                refresh.finishRefreshing();
                Logger.d("取出水卡中心数据", response.body());
                WaterCardManageActivityBean waterCardManageActivityBean = new Gson().fromJson(response.body(), WaterCardManageActivityBean.class);
                // LOGIN_CODE1 shows the card panel, LOGIN_CODE2 sends the user to login, code 3
                // shows the no-card panel with the server message, and any other code shows the
                // no-card panel without text.
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean.getCode()) {
                    totalJifen = waterCardManageActivityBean.getData().getScore();
                    bili = waterCardManageActivityBean.getData().getScoreratio();
                    cardNo = waterCardManageActivityBean.getData().getNumber();
                    ll_item_1.setVisibility(View.VISIBLE);
                    llItem2.setVisibility(View.GONE);
                    waterCardID = waterCardManageActivityBean.getData().getId();
                    list.clear();
                    // Up to two optional tiles depend on server switches equal to "1", and six
                    // fixed tiles follow, so the list holds six to eight entries.
                    if ("1".equals(waterCardManageActivityBean.getData().getWatercard_open()))
                        list.add(new TwoVipBean("扫码打水", R.mipmap.wukadashui));
                    if ("1".equals(waterCardManageActivityBean.getData().getScan_open()))
                        list.add(new TwoVipBean("充值", R.mipmap.water_chongzhi));

                    try {
                        // Example: money "120" and buy_money "100" give "赠送：20.00元" and
                        // "实充：100.0元", because the second value uses Double's default text. A
                        // missing or non-numeric value throws and leaves both labels unchanged.
                        Double totalWaterFee = Double.parseDouble(waterCardManageActivityBean.getData().getMoney());
                        Double elecFee = Double.parseDouble(waterCardManageActivityBean.getData().getBuy_money());
                        tv_water_gifts_money.setText("赠送：" + String.format("%.2f", totalWaterFee - elecFee) + "元");
                        tv_water_really_money.setText("实充：" + elecFee + "元");

                    } catch (Exception e) {
                        Logger.e("EEEE", e + "");
                    }
                    //电子卡是1
                    tv_code_water_tip.setText(waterCardManageActivityBean.getData().getElectron() == 1 ? "电子卡" : "水卡");

                    list.add(new TwoVipBean("积分转化", R.mipmap.water_jifenzhuanhua));
                    list.add(new TwoVipBean("绑定实体卡", R.mipmap.water_bangka));
                    list.add(new TwoVipBean("解绑", R.mipmap.water_jiebang));
                    list.add(new TwoVipBean("挂失", R.mipmap.water_guashi));
                    list.add(new TwoVipBean("配送服务", R.mipmap.water_peisongfuwu));
                    list.add(new TwoVipBean("配送记录", R.mipmap.water_peisongjilu));
                    // Needs twoVipFragment, which initTabVpView creates before the first load. The
                    // tab gets the tiles, card number, balance, id, ratio, score and the
                    // electronic flag.
                    twoVipFragment.setBean(list, cardNo, waterCardManageActivityBean.getData().getMoney(),
                            waterCardManageActivityBean.getData().getId(), waterCardManageActivityBean.getData().getScoreratio(),
                            waterCardManageActivityBean.getData().getScore(),waterCardManageActivityBean.getData().getElectron());
                    // Record tabs are created before the card number is known, so each one gets it
                    // here.
                    for (Fragment fragment : fragmentList) {
                        if (fragment instanceof TwoRecordFragment) {
                            ((TwoRecordFragment) fragment).setCardNum(cardNo);
                        }
                    }
                    tvCodeWater.setText(waterCardManageActivityBean.getData().getNumber());
                    tvWaterMoney.setText(waterCardManageActivityBean.getData().getMoney());

                    two_fragment_delivery_voucher.setText(waterCardManageActivityBean.getData().getUser_coupon_num() + "");
                    GlideUtil.ShowCircleImg(mContext, waterCardManageActivityBean.getData().getAvatar(), btnIcPic);
                    tvName.setText(waterCardManageActivityBean.getData().getUsername());
                    tvBangTime.setText(waterCardManageActivityBean.getData().getCreatetime());
                    // Leaves paging at 0, so the next load-more asks for page 1 and replaces the
                    // history list.
                    page = 0;
                    //显示体验包
                    if ("1".equals(waterCardManageActivityBean.getData().getAging_type())) {
                        // The trial-package labels show only when aging_type is "1"; otherwise
                        // both are hidden.
                        two_experience_package_money_tip.setVisibility(View.VISIBLE);
                        two_experience_package_date_tip.setVisibility(View.VISIBLE);
                        two_experience_package_money_tip.setText("剩余金额：" + waterCardManageActivityBean.getData().getAging_money());
                        // The end time comes in seconds and is multiplied by 1000L, so the product
                        // is a long number of milliseconds for Date.
                        two_experience_package_date_tip.setText("体验到期日期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(waterCardManageActivityBean.getData().getAging_end_time() * 1000L)));
                    } else {
                        two_experience_package_money_tip.setVisibility(View.GONE);
                        two_experience_package_date_tip.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean.getCode()) {
                    // For an expired session, the user is sent to login.
                    UtilBox.anewLogin(mContext);
                    UtilBox.dismissDialog();
                } else if (3 == waterCardManageActivityBean.getCode()) {
                    // For code 3, the card panel is swapped for llItem2, which shows the server
                    // message.
                    ll_item_1.setVisibility(View.GONE);
                    llItem2.setVisibility(View.VISIBLE);
                    tvDes.setText(waterCardManageActivityBean.getMsg());
                    UtilBox.dismissDialog();
                } else {
                    ll_item_1.setVisibility(View.GONE);
                    llItem2.setVisibility(View.VISIBLE);
                    UtilBox.dismissDialog();
                }
            }

            // On failure, llItem2 is shown, the refresh animation stops if the view still exists,
            // and the dialog closes.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refresh != null) {
                    refresh.finishRefreshing();
                }
                llItem2.setVisibility(View.VISIBLE);
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
                UtilBox.dismissDialog();
            }
        });
    }

    /**
     * Fetches one page of history for the current page and cardNo. Page 1 replaces the list, later
     * pages append, and an empty page turns off load-more.
     */
    private void waterOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        map.put("number", cardNo);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.waterOrderList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("水卡金额历史", response.body());
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }

                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(waterCardManageActivityBean2.getData().getOrde_list());
                    mAdapter.notifyDataSetChanged();
                    // The empty-state view depends on the whole list, not just the page that
                    // arrived.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    // An empty page is taken as the end of the history, so load-more stays off
                    // until the next pull-down turns it back on.
                    if (waterCardManageActivityBean2.getData().getOrde_list().isEmpty()) {
                        refresh.setEnableLoadmore(false);
                    }
                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                UtilBox.dismissDialog();
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Reports the current card lost, then reloads the card on success so the header reflects the
     * new state.
     */
    private void reportCardLost() {
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", cardNo);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.waterCardLossreport, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("水卡挂失", response.body());
                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    watercardindex();

                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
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
     * Binds the given number, either a scanned identifier or a typed card number, to the account.
     * Any failure other than an expired login shows the message and still reloads the card with
     * page reset to 1.
     */
    private void bindCard(String scanStr) {
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", scanStr);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardadd, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("添加水卡", response.body());
                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    watercardindex();
                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
                    page = 1;
                    watercardindex();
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
     * Converts the given points into balance. On success it posts "updateMainNewActivity" for the
     * main screen, reloads the card and shows the server message. No loading dialog is shown for
     * this request.
     */
    private void convertScore(String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("score", num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.setscoreChange, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("确认转化", response.body());
                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    watercardindex();
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());

                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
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
     * Unbinds the current card and reloads on success, so the panels follow whatever the server
     * now returns.
     */
    private void unbindCard() {
        UtilBox.showDialog(mContext, "");
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", cardNo);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardcancel, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("解绑水卡", response.body());
                WaterCardManageActivityBean2 waterCardManageActivityBean2 = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == waterCardManageActivityBean2.getCode()) {
                    watercardindex();
                } else if (Contans.LOGIN_CODE2 == waterCardManageActivityBean2.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(waterCardManageActivityBean2.getMsg());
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
     * Asks the server whether order_num has been paid. On success it posts
     * "updateWaterCardManageActivity", which this fragment answers with watercardindex, and resets
     * from to -1 so the next payment event is ignored.
     */
    private void queryOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("order_num", order_num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.queryOrder, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("根据订单号判断该订单是否已支付", response.body());
                VipCenterActivityBean vipCenterActivityBean = new Gson().fromJson(response.body(), VipCenterActivityBean.class);
                if (Contans.LOGIN_CODE1 == vipCenterActivityBean.getCode()) {
                    ToastUtils.showToast("支付成功");
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    from = -1;
                } else {
                    ToastUtils.showToast(vipCenterActivityBean.getMsg());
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
     * Creates a WeChat recharge order. id goes to goods_id, name to goods_name, type to pay_type,
     * number to card_number and num to type, while the body's num is always "1". The recharge
     * button calls it with (price, "0", "水卡充值", "1", cardNo, "水卡充值", "1").
     */
    private void createOrder(String price, String id, String name, String type, String number, String payStatus, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");
        map.put("money", price + "");
        map.put("card_number", number);
        map.put("goods_id", id);
        map.put("goods_name", name);
        map.put("pay_type", type);
        map.put("type", num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.createOrderWx, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean createOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == createOrderBean.getCode()) {
                    // Stored in the shared Contans.PAY_STATUS before payment starts; the "wxPay"
                    // observer here reloads when it receives this same text.
                    Contans.PAY_STATUS = payStatus;

                    payOrder(createOrderBean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == createOrderBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == createOrderBean.getCode()){
                    // Code 3 is handled like a completed payment. The update event is posted,
                    // which reloads the card, and a success toast shows without opening WeChat.
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                }else {
                    ToastUtils.showToast(createOrderBean.getMsg());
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
     * Exchanges the order number for WeChat pay parameters and hands the partner id, prepay id,
     * nonce, timestamp and sign to WeChatShareUtils. The payment result is not handled in this
     * method.
     */
    private void payOrder(String code, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", code);
        map.put("type", num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.wxPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                WxPayBean wxPayBean = new Gson().fromJson(response.body(), WxPayBean.class);
                if (Contans.LOGIN_CODE1 == wxPayBean.getCode()) {
                    WxPayBean.DataDTO datas = wxPayBean.getData();
                    WeChatShareUtils.getInstance(getActivity()).payWx(datas.getPartnerid(), datas.getPrepayid(), datas.getNoncestr(), datas.getTimestamp() + "", datas.getSign());
                } else if (Contans.LOGIN_CODE2 == wxPayBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == wxPayBean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                }else {
                    ToastUtils.showToast(wxPayBean.getMsg());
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
     * Alipay counterpart of createOrder, with the same request fields sent to the Alipay order
     * endpoint; success continues with payOrderAli.
     */
    private void createOrderAli(String price, String id, String name, String type, String number, String payStatus, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("num", "1");
        map.put("money", price + "");
        map.put("card_number", number);
        map.put("goods_id", id);
        map.put("goods_name", name);
        map.put("pay_type", type);
        map.put("type", num);

        OkgoUtils.upJson(MyUrl.createOrderAli, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                CreateOrderBean createOrderBean = new Gson().fromJson(response.body(), CreateOrderBean.class);
                if (Contans.LOGIN_CODE1 == createOrderBean.getCode()) {
                    Contans.PAY_STATUS = payStatus;
                    payOrderAli(createOrderBean.getData().getOrder_num(), "1");
                } else if (Contans.LOGIN_CODE2 == createOrderBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == createOrderBean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                }else {
                    ToastUtils.showToast(createOrderBean.getMsg());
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
     * Gets the Alipay order data and opens the Alipay checkout through AlipayUtil; the callback
     * decides success.
     */
    private void payOrderAli(String code, String num) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("orderNo", code);
        map.put("type", num);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.AliPay, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                ALiPayBean aLiPayBean = new Gson().fromJson(response.body(), ALiPayBean.class);
                if (Contans.LOGIN_CODE1 == aLiPayBean.getCode()) {
                    AlipayUtil.getInstance().pay(getActivity(), aLiPayBean.getData(), true, new AlipayUtil.AlipayCallBack() {
                        @Override
                        public void callBack(AlipayUtil.PayResult payResult) {
                            // Alipay status "9000" counts as paid and reloads the card. Any other
                            // status shows a failure toast without reloading.
                            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                ToastUtils.showToast("支付成功");
                                watercardindex();
                            } else {
                                ToastUtils.showToast("支付宝支付失败");
                            }
                        }
                    });
                } else if (Contans.LOGIN_CODE2 == aLiPayBean.getCode()) {
                    UtilBox.anewLogin(getActivity());
                } else if (3 == aLiPayBean.getCode()){
                    UtilBox.dismissDialog();
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast("支付成功");
                }else {
                    ToastUtils.showToast(aLiPayBean.getMsg());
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
     * Child pages in tab order. TabAdapter reads this same list, and watercardindex walks it to
     * pass the card number to the record tabs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    //标题集合
    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.two_tab)
    TabLayout water_purifier_lease_home_tab;
    @BindView(R.id.two_vp)
    ViewPager2 water_purifier_lease_home_vp;
    @BindView(R.id.two_experience_package_money_tip)//剩余金额
            TextView two_experience_package_money_tip;
    @BindView(R.id.two_experience_package_date_tip)//体验到期日期
            TextView two_experience_package_date_tip;
    @BindView(R.id.two_fragment_nsv)//滑动view
            NestedScrollView two_fragment_nsv;
    @BindView(R.id.two_fragment_back_top)//回到顶部
            ImageView two_fragment_back_top;

    //tab 适配器
    class TabAdapter extends FragmentStateAdapter {
        /**
         * Keeps the list passed in rather than a copy; page positions follow its order.
         */
        private List<Fragment> list;

        public TabAdapter(FragmentActivity fragmentActivity, List<Fragment> list) {
            super(fragmentActivity);
            this.list = list;
        }

        /**
         * Returns the prebuilt instance at the position, so the service page shown by the pager is
         * the same object as twoVipFragment.
         */
        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }

        /**
         * The page count equals the list size, which is three here.
         */
        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * 设置tab 和viewpager2
     */
    private void initTabVpView() {
        //标题 集合
        titleList.clear();
        // Clearing both lists keeps titles and fragments at matching positions if this method runs
        // again.
        fragmentList.clear();

        // Position 0 is the service tab; the other two titles become record tabs.
        titleList.add("水卡服务");
        titleList.add("消费记录");
        titleList.add("充值记录");
        for (int i = 0; i < titleList.size(); i++) {
            if (TextUtils.equals(titleList.get(i), "水卡服务")) {
                // The service tab is built with its position and title, and it is the only tab
                // given a reload callback.
                twoVipFragment = TwoVipFragment.newInstance(i + "", titleList.get(i));
                fragmentList.add(twoVipFragment);
                TabLayout.Tab tab = water_purifier_lease_home_tab.newTab();
                tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                tab.setText(titleList.get(i));
                water_purifier_lease_home_tab.addTab(tab);
                // The callback runs watercardindex, so actions inside the service tab refresh this
                // header and the tile list.
                twoVipFragment.setCallBack(() -> watercardindex());
            } else {
                // On a first creation cardNo is still null, because watercardindex has not
                // returned yet; setCardNum supplies it later.
                TwoRecordFragment twoRecordFragment = TwoRecordFragment.newInstance(cardNo, titleList.get(i));
                fragmentList.add(twoRecordFragment);
                TabLayout.Tab tab = water_purifier_lease_home_tab.newTab();
                tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                tab.setText(titleList.get(i));
                water_purifier_lease_home_tab.addTab(tab);
            }

        }
        // The tab strip is hidden when there is only one page; with the three titles above it
        // stays visible.
        if (fragmentList.size() < 2) {
            water_purifier_lease_home_tab.setVisibility(View.GONE);
        }
        //viewpager2 加载view
        water_purifier_lease_home_vp.setAdapter(new TwoFragment.TabAdapter(getActivity(), fragmentList));
        TabLayoutMediator mediator = new TabLayoutMediator(water_purifier_lease_home_tab, water_purifier_lease_home_vp, false, (tab, position) -> {
            //这里可以自定义TabView
            tab.setText(titleList.get(position));
        });
        //三个fragment需要设成一屏
        water_purifier_lease_home_vp.setOffscreenPageLimit(fragmentList.size());
        //进行关联
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(water_purifier_lease_home_tab, water_purifier_lease_home_vp, new TabLayoutMediator.TabConfigurationStrategy() {
            // Each tab uses the item_red_dot layout, whose text1 view holds the title. Position 0
            // starts with the selected style because it is the default page.
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, final int position) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_red_dot);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.text1);
                tabTextView.setText(titleList.get(position));
                if (position == 0) {
                    //默认选中 第一个
                    tabTextView.setTextAppearance(getActivity(), R.style.tab_select_style);
                } else {
                    tabTextView.setTextAppearance(getActivity(), R.style.tab_normal_style);
                }
            }
        });
        // Attaching links tab selection to the pager position and configures each tab through
        // onConfigureTab.
        tabLayoutMediator.attach();
        // Swaps the title style between selected and normal as the user changes tabs; reselecting
        // a tab does nothing.
        water_purifier_lease_home_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A custom view is attached here as well, in case a tab did not get one during
                // configuration.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_red_dot);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.text1);
                tabTextView.setTextAppearance(getActivity(), R.style.tab_select_style);
                // requestLayout after the style change lets the tab remeasure for the new text
                // appearance.
                tabTextView.requestLayout();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_red_dot);
                }
                TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.text1);
                tabTextView.setTextAppearance(getActivity(), R.style.tab_normal_style);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first card load starts only after twoVipFragment exists, so setBean has a target.
        watercardindex();

    }
}
