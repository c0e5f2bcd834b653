/*
 * Shows the water purifier leasing screen with two tabs, a home page and a lease record list,
 * swapped inside one container. showFragment resets both tab colors and hides any fragment already
 * made. It then shows or creates the chosen one and sets the title and the highlight. The record
 * tab needs a stored login token. A "wxPay" bus event carrying "租赁机器" only records a pending
 * switch to the record tab, which onResume carries out once.
 */
package com.alteria.water.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.fragment.HydrogenEngineLeaseRecordFragment;
import com.alteria.water.fragment.WaterPurifierLeaseHomeFragment;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.UtilBox;

/**
 * 水质净化设备 租赁设备界面
 */
public class WaterPurifierLeaseActivity extends BaseActivity {

    @BindView(R.id.water_purifier_lease_home_tv)
    TextView water_purifier_lease_home_tv;

    @BindView(R.id.water_purifier_lease_tv)
    TextView water_purifier_lease_tv;

    @BindView(R.id.hydrogen_engine_lease_title)
    TextView hydrogen_engine_lease_title;

    @BindView(R.id.hydrogen_engine_lease_back)
    RelativeLayout hydrogen_engine_lease_back;

    /**
     * Pending tab switch set by the bus observer. shopCumTab is -1 when none is pending, and
     * onResume clears both after using them.
     */
    private boolean isShopTop = false;
    private int shopCumTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        int barHeight = StatusBarCompat.getStatusBarHeight(this);
        // 动态布局注意参数是RelativeLayout.LayoutParams
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, this));
        params.setMargins(0, barHeight, 0, 0);// 顶部留出状态栏高度
        hydrogen_engine_lease_back.setLayoutParams(params);

        // Restored fragments come back without the lease type they were built with, so they are
        // removed and built again.
        removeRestoredFragments(savedInstanceState, "oneFragment", "twoFragment");
        // The home tab is selected on every create.
        showFragment(0);

        LiveEventBus.get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (TextUtils.equals(s, "租赁机器")) {
                    isShopTop = true;
                    shopCumTab = 1;
                }
            }
        });
    }

    @OnClick({R.id.water_purifier_lease_home, R.id.water_purifier_lease_record, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.water_purifier_lease_home:
                showFragment(0);
                break;
            case R.id.water_purifier_lease_record:
                // With no token, the user is sent to log in and the current tab stays as it is.
                if (TextUtils.isEmpty(SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN))) {
                    UtilBox.goLogin(mContext, "请先登录");
                } else {
                    showFragment(1);
                }
                break;
            case R.id.btn_back:
                finish();
                break;

        }
    }


    @Override
    public int setBaseView() {
        return R.layout.activity_water_purifier_lease;
    }

    @Override
    public String setTitleText() {
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Consumed once: the flag is cleared before switching, so a later resume without a new
        // event leaves the tab alone. For example, one event followed by one resume gives
        // showFragment(1) and puts shopCumTab back to -1.
        if (isShopTop) {
            isShopTop = false;
            showFragment(shopCumTab);
            shopCumTab = -1;
        }
    }

    private void showFragment(int sign) {
        // Both labels go back to color44 first, so only the chosen tab is highlighted afterwards.
        resetView();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);

        // A sign other than 0 or 1 leaves both fragments hidden and both labels reset, with the
        // title unchanged.
        switch (sign) {
            case 0:
                hydrogen_engine_lease_title.setText("首页");

                water_purifier_lease_home_tv.setTextColor(Color.parseColor("#2f80ec"));
                // Each fragment is made at most once per activity instance and is then only hidden
                // and shown, so its state survives tab switches. Both are built with "2".
                if (oneFragment != null) {
                    transaction.show(oneFragment);
                } else {
                    oneFragment = new WaterPurifierLeaseHomeFragment("2");
                    // The tag is the same one passed to removeRestoredFragments in onCreate.
                    transaction.add(R.id.water_purifier_lease_fl, oneFragment, "oneFragment");
                }
                break;

            case 1:
                hydrogen_engine_lease_title.setText("租赁记录");
                // The record tab uses a different highlight color from the home tab.
                water_purifier_lease_tv.setTextColor(Color.parseColor("#eab92f"));
                if (twoFragment != null) {
                    transaction.show(twoFragment);
                } else {
                    twoFragment = new HydrogenEngineLeaseRecordFragment("2");
                    transaction.add(R.id.water_purifier_lease_fl, twoFragment, "twoFragment");
                }
                break;

        }
        transaction.commit();
    }

    /**
     * Skips fragments not yet made, so it also works on the first call, when both are null.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (oneFragment != null) {
            ft.hide(oneFragment);
        }

        if (twoFragment != null) {
            ft.hide(twoFragment);
        }

    }

    private void resetView() {
        water_purifier_lease_home_tv.setTextColor(getResources().getColor(R.color.color44));
        water_purifier_lease_tv.setTextColor(getResources().getColor(R.color.color44));
    }


    /**
     * Null until showFragment first creates them in this instance.
     */
    private WaterPurifierLeaseHomeFragment oneFragment;
    private HydrogenEngineLeaseRecordFragment twoFragment;
}
