/*
 * Shows one scanned water device, loaded by the id in the launching Intent, as a three-column grid
 * of exchange options next to the user's card balance. onCreate starts two independent requests.
 * getWaterCardInfo fills waterCardID and the balance label, while initDate fills device_type, the
 * name and phone labels and mList. Later requests depend on both: exchange sends device_type, and
 * the start button's startScanWatercard sends device_type and waterCardID, so those fields are
 * still null if tapped before their responses arrive. Most responses are parsed with Gson and
 * branched on Contans.LOGIN_CODE1 (apply data), Contans.LOGIN_CODE2 (UtilBox.anewLogin) or
 * anything else (toast the server message).
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.alteria.water.adapter.SaoWaterDesAdapter;
import com.alteria.water.bean.SaoWaterDesActivityBean;
import com.alteria.water.bean.WaterCardManageActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.dialog.DialogQrWaterHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：扫码打水
 */
public class SaoWaterDesActivity extends BaseActivity {


    @BindView(R.id.sao_water_des_top)
    RelativeLayout sao_water_des_top;//设备详情
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_shebei_name)
    TextView tvShebeiName;
    @BindView(R.id.tv_shebei_phone)
    TextView tvShebeiPhone;


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Created in initViews over mList, so it exists before any response calls notifyDataSetChanged
     * on it.
     */
    private SaoWaterDesAdapter mAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place rather than
     * reassigned, so notifyDataSetChanged redraws from the same reference the adapter was given.
     */
    private List<SaoWaterDesActivityBean.DataBean.WaterListBean> mList = new ArrayList<>();
    private String money;
    /**
     * Set only by a successful initDate response, then sent by exchange and startScanWatercard.
     */
    private String device_type;//设备类型
    /**
     * Holds the card number from getWaterCardInfo's response; null until that succeeds, and sent
     * as card_id when dispensing starts.
     */
    private String waterCardID;//水卡ID

    @BindView(R.id.tv_jifen_num)
    TextView tvJifenNum;//获取我的积分
    @BindView(R.id.sao_water_start_water)
    TextView sao_water_start_water;//开始打水

    /**
     * Read once from the "id" extra; sent as device_id for details and exchange, but as deviceNo
     * for starting and stopping.
     */
    private String device_id;
    private boolean isStartWater = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_sao_water_des;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // Must be read before initDate runs below, since that request puts it into its map.
        device_id = getIntent().getStringExtra("id");
        //获取用户水卡信息
        getWaterCardInfo();
        //顶部栏高度为50dp，上边距为状态栏高度
        int i = StatusBarCompat.getStatusBarHeight(this);
        // The top bar gets a fixed 50dp height and a top margin equal to the status bar height, so
        // with the translucent status bar set above, its content starts below the status bar;
        // these are LinearLayout params, so the bar's parent must be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                UtilBox.dip2px(50f, this));
        params.setMargins(0, i, 0, 0);
        sao_water_des_top.setLayoutParams(params);

        //设置列表数据
        initViews();

        //获取设备详情数据
        initDate();
    }

    /**
     * Builds the adapter and grid; onCreate calls this before initDate because initDate's callback
     * refills mList and notifies mAdapter.
     */
    private void initViews() {
        mAdapter = new SaoWaterDesAdapter(mList, mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        recycleView.setLayoutManager(manager);
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap only opens a confirm dialog; exchange runs from the dialog's confirm
                // callback with the tapped item's price_score as the score.
                new DialogHint(mContext, "确认", "是否确认兑换？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        exchange(mList.get(position).getPrice_score());//提交兑换积分
                    }
                });
            }
        });
    }


    /**
     * Loads device details with the stored token and device_id. On success it records device_type,
     * fills the name and agent phone, and replaces the grid; any code other than the two handled
     * ones toasts the message and finishes the activity. It is also rerun after a successful
     * exchange to reload the list.
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("device_id", device_id);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.getScanCodeWater, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("获取扫码打水数据", response.body());
                SaoWaterDesActivityBean sao = new Gson().fromJson(response.body(), SaoWaterDesActivityBean.class);
                if (Contans.LOGIN_CODE1 == sao.getCode()) {
                    device_type = sao.getData().getDevice_type();
                    tvShebeiName.setText(sao.getData().getDevice_name());
                    tvShebeiPhone.setText(sao.getData().getAgent_phone());
                    // Clearing before addAll replaces rather than appends, so each refresh after
                    // an exchange shows the server's list once.
                    mList.clear();
                    mList.addAll(sao.getData().getWater_list());
                    mAdapter.notifyDataSetChanged();
                } else if (Contans.LOGIN_CODE2 == sao.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(sao.getMsg());
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure only toasts; the screen stays open with whatever was already
                // shown.
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Submits the chosen score for this device. On success it reruns initDate and posts an empty
     * string to the updateMainNewActivity and updateWaterCardManageActivity LiveEventBus channels;
     * failure codes just toast and keep the screen open, unlike initDate.
     */
    private void exchange(String score) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("device_id", device_id);
        map.put("score", score);
        map.put("device_type", device_type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.exchange, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("扫码打水兑换积分", response.body());
                SaoWaterDesActivityBean sao = new Gson().fromJson(response.body(), SaoWaterDesActivityBean.class);
                if (Contans.LOGIN_CODE1 == sao.getCode()) {
                    initDate();
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("");
                    ToastUtils.showToast(sao.getMsg());
                } else if (Contans.LOGIN_CODE2 == sao.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(sao.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.sao_water_des_top, R.id.sao_water_start_water})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // showDialog is matched by dismissDialog in both callbacks of startScanWatercard; anim
            // is called on every tap, each time installing a new touch listener on the button.
            case R.id.sao_water_start_water:
                UtilBox.showDialog(SaoWaterDesActivity.this, "");
                startScanWatercard();//调用远程打水接口
                anim(sao_water_start_water);

                break;
        }
    }

    //远程打水接口
    private void startScanWatercard() {
        // Asks the server to start dispensing on this device with the user's card; the device id
        // goes under deviceNo here. Success shows a DialogQrWaterHint whose button finishes the
        // activity, while other codes toast and leave the button available to tap again.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("deviceNo", device_id);
        map.put("card_id", waterCardID);
        map.put("device_type", device_type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.startScanWatercard, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("扫码打水开始", response.body());
                SaoWaterDesActivityBean sao = new Gson().fromJson(response.body(), SaoWaterDesActivityBean.class);
                if (Contans.LOGIN_CODE1 == sao.getCode()) {
                    new DialogQrWaterHint(SaoWaterDesActivity.this, "完成", "扫码取水成功！", "如果设备未显示刷卡信息，则重新点击取水按钮", new DialogQrWaterHint.setOnDialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                } else if (Contans.LOGIN_CODE2 == sao.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(sao.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                UtilBox.dismissDialog();
            }
        });
    }

    //获取我的积分接口
    private void getWaterCardInfo() {
        // Fetches card data with only the token. Success stores the card number as waterCardID and
        // shows the money field in the points label. Every code dismisses the loading dialog, only
        // LOGIN_CODE2 also calls anewLogin, and none of the non-network outcomes toast.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UtilBox.dismissDialog();
                Logger.d("取出水卡中心数据", response.body());
                WaterCardManageActivityBean watercard = new Gson().fromJson(response.body(), WaterCardManageActivityBean.class);
                if (Contans.LOGIN_CODE1 == watercard.getCode()) {
                    waterCardID = watercard.getData().getNumber();
                    tvJifenNum.setText(watercard.getData().getMoney());
                } else if (Contans.LOGIN_CODE2 == watercard.getCode()) {
                    UtilBox.anewLogin(mContext);
                    UtilBox.dismissDialog();
                } else if (3 == watercard.getCode()) {
                    UtilBox.dismissDialog();
                } else {
                    UtilBox.dismissDialog();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                UtilBox.dismissDialog();
            }
        });
    }

    //停止远程打水接口
    private void endScanWatercard() {
        // Stops dispensing with the same parameters as the start request. Success restores the
        // button's text and green background, refreshes the balance through getMoney, and posts
        // "endScanWatercard" to the updateWaterCardManageActivity channel.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("deviceNo", device_id);
        map.put("card_id", waterCardID);
        map.put("device_type", device_type);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.endScanWatercard, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("扫码打水停止", response.body());
                SaoWaterDesActivityBean sao = new Gson().fromJson(response.body(), SaoWaterDesActivityBean.class);
                if (Contans.LOGIN_CODE1 == sao.getCode()) {
                    sao_water_start_water.setText("远程刷卡");
                    sao_water_start_water.setBackgroundResource(R.drawable.btn_water_green);
                    getMoney();
                    ToastUtils.showToast("结束");
                    LiveEventBus.get().with("updateWaterCardManageActivity").post("endScanWatercard");
                } else if (Contans.LOGIN_CODE2 == sao.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(sao.getMsg());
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
     * Replaces v's touch listener so a press scales it to 0.8 over 300 ms and a release or cancel
     * scales it back to 1. Because onTouch always returns true, the view's own click handling
     * never sees these events, so ACTION_UP calls performClick itself to reach onViewClicked; a
     * cancelled gesture restores size without clicking.
     */
    private void anim(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("V", event.getAction() + "");
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleY(0.8f).scaleX(0.8f).setDuration(300).start();
                        break;
                    case MotionEvent.ACTION_UP:

                        v.animate().scaleY(1f).scaleX(1f).setDuration(300).start();
                        v.performClick();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleY(1f).scaleX(1f).setDuration(300).start();

                        break;
                }
                return true;
            }
        });
    }


    /**
     * Same request as getWaterCardInfo, but it only refreshes the points label: waterCardID is
     * left unchanged, no dialog is dismissed, and unknown codes toast the message.
     */
    private void getMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Watercardindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出水卡中心数据", response.body());
                WaterCardManageActivityBean watercard = new Gson().fromJson(response.body(), WaterCardManageActivityBean.class);
                if (Contans.LOGIN_CODE1 == watercard.getCode()) {
                    tvJifenNum.setText(watercard.getData().getMoney());
                } else if (Contans.LOGIN_CODE2 == watercard.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(watercard.getMsg());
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
