/*
 * Hosts a two-tab lease screen: tab 0 holds a WaterPurifierLeaseHomeFragment and tab 1 a
 * HydrogenEngineLeaseRecordFragment, both built with "1" in one container. showFragment switches
 * tabs by hiding every created fragment and then showing or adding the chosen one. The title bar
 * is moved below a translucent status bar. The record tab asks for login when no token is stored.
 * A "wxPay" bus event carrying "租赁机器" makes the next onResume open the record tab.
 */
package com.alteria.water.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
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
 * 制氢机租赁
 */
public class HydrogenEngineLeaseActivity extends BaseActivity {

    @BindView(R.id.hydrogen_engine_lease_home_tv)
    TextView hydrogen_engine_lease_home_tv;
    @BindView(R.id.hydrogen_engine_lease_mine_tv)
    TextView hydrogen_engine_lease_mine_tv;


    @BindView(R.id.hydrogen_engine_lease_title)
    TextView hydrogen_engine_lease_title;
    @BindView(R.id.hydrogen_engine_lease_back)
    RelativeLayout hydrogen_engine_lease_back;

    /**
     * Each is created on the first showFragment call for its tab and then reused through show and
     * hide, so its state survives tab switches.
     */
    private WaterPurifierLeaseHomeFragment oneFragment;
    private HydrogenEngineLeaseRecordFragment twoFragment;

    /**
     * A pending tab switch, set by the wxPay event and used once in onResume.
     */
    private boolean isShopTop = false;
    private int shopCumTab = -1;

    @Override
    public int setBaseView() {
        return R.layout.activity_hydrogen_engine_lease;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        StatusBarCompat.translucentStatusBar(this);
        // The bar gets a 50dp height and a top margin equal to the status bar height, so it starts
        // just below the translucent status bar.
        int times = StatusBarCompat.getStatusBarHeight(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, this));
        params.setMargins(0, times, 0, 0);
        hydrogen_engine_lease_back.setLayoutParams(params);

        // Restored fragments come back without the lease type they were built with, so they are
        // removed and built again.
        removeRestoredFragments(savedInstanceState, "oneFragment", "twoFragment");
        // Tab 0 is the default tab.
        showFragment(0);

        LiveEventBus.get().with("wxPay", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only this payload sets the pending switch; any other wxPay value is ignored.
                if (TextUtils.equals(s, "租赁机器")) {
                    isShopTop = true;
                    shopCumTab = 1;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before switching so later resumes do not switch again; shopCumTab
        // returns to -1.
        if (isShopTop) {
            isShopTop = false;
            showFragment(shopCumTab);
            shopCumTab = -1;
        }
    }

    @OnClick({R.id.hydrogen_engine_lease_home, R.id.hydrogen_engine_lease_mine, R.id.btn_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.hydrogen_engine_lease_home:
                showFragment(0);
                break;
            case R.id.hydrogen_engine_lease_mine:
                // With an empty or missing token the user is sent to log in and the current tab
                // stays.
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

    /**
     * Both labels are reset to the plain color before showFragment highlights the selected one.
     */
    private void resetView() {
        hydrogen_engine_lease_home_tv.setTextColor(this.getResources().getColor(R.color.color44));
        hydrogen_engine_lease_mine_tv.setTextColor(this.getResources().getColor(R.color.color44));
    }

    /**
     * For example, the first call with 1 hides oneFragment, adds a new twoFragment tagged
     * "twoFragment" and sets the title to the record text. Any other index hides everything and
     * shows nothing. The tags match those cleared in onCreate.
     */
    private void showFragment(int index) {
        resetView();
        FragmentManager fmanager = getSupportFragmentManager();
        FragmentTransaction ft = fmanager.beginTransaction();
        // 将fragment 隐藏
        this.hideFragments(ft);
        switch (index) {
            case 0:
                hydrogen_engine_lease_home_tv.setTextColor(Color.parseColor("#2f80ec"));
                if (oneFragment != null) {
                    ft.show(oneFragment);
                } else {
                    oneFragment = new WaterPurifierLeaseHomeFragment("1");
                    ft.add(R.id.hydrogen_engine_lease_mine_fl, oneFragment, "oneFragment");
                }
                hydrogen_engine_lease_title.setText("首页");
                break;
            case 1:
                hydrogen_engine_lease_mine_tv.setTextColor(Color.parseColor("#eab92f"));
                if (twoFragment != null) {
                    ft.show(twoFragment);
                } else {
                    twoFragment = new HydrogenEngineLeaseRecordFragment("1");
                    ft.add(R.id.hydrogen_engine_lease_mine_fl, twoFragment, "twoFragment");
                }
                hydrogen_engine_lease_title.setText("租赁记录");
                break;

        }
        // commit is queued and applied on the main thread after this method returns.
        ft.commit();
    }

    /**
     * Only fragments that have been created are hidden.
     */
    public void hideFragments(FragmentTransaction ft) {
        if (oneFragment != null) {
            ft.hide(oneFragment);
        }
        if (twoFragment != null) {
            ft.hide(twoFragment);
        }
    }
}
