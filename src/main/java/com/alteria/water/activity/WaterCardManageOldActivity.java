/*
 * Shows an expired water card named by the code intent extra, using two requests that share the
 * token and card number. initDate fills the header with the card's number, balance, avatar, owner
 * and bind time. waterOrderList loads one page of money history at a time into a RecyclerView
 * inside a pull-to-refresh layout. A refresh resets page to 1 and repeats both requests, while
 * load-more raises page and fetches history only. Every response or error stops the refresh and
 * load animations, and a LOGIN_CODE2 response sends the user to log in again.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.WaterHistoryListAdapter;
import com.alteria.water.bean.WaterCardManageActivityBean;
import com.alteria.water.bean.WaterCardManageActivityBean2;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Glide.GlideUtil;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterCardManageOldActivity extends BaseActivity {

    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;
    @BindView(R.id.ll_item_2)
    LinearLayout llItem2;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.btn_ic_pic)
    ImageView btnIcPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_jifen_zhuanhua)
    TextView btnJifenZhuanhua;
    @BindView(R.id.tv_bang_time)
    TextView tvBangTime;
    @BindView(R.id.tv_code_water)
    TextView tvCodeWater;
    @BindView(R.id.tv_water_money)
    TextView tvWaterMoney;
    @BindView(R.id.btn_guashi)
    TextView btnGuashi;
    @BindView(R.id.btn_chongzhi)
    TextView btnChongzhi;
    @BindView(R.id.btn_add_watercard)
    TextView btnAddWatercard;

    /**
     * Built over mList itself, so changes to mList followed by notifyDataSetChanged show in the
     * list.
     */
    private WaterHistoryListAdapter mAdapter;
    private List<WaterCardManageActivityBean2.DataBean.OrdeListBean> mList = new ArrayList<>();
    /**
     * 1-based page of history; refresh resets it, load-more raises it, and a failed request rolls
     * the raise back.
     */
    private int page = 1;
    private String cardNo;
    private String bili = "10";
    private String totalJifen = "300";

    @Override
    public int setBaseView() {
        return R.layout.activity_water_card_manage_old;
    }

    @Override
    public String setTitleText() {
        return "失效水卡";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The card code from the caller is sent as number in both requests.
        cardNo = intent.getStringExtra("code");
        initView();
        initDate();
        waterOrderList();
    }

    @OnClick({R.id.btn_add_watercard, R.id.btn_chongzhi, R.id.btn_jifen_zhuanhua, R.id.btn_guashi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_watercard: //添加新水卡

                break;
            case R.id.btn_chongzhi:


                break;
            case R.id.btn_jifen_zhuanhua:

                break;
            case R.id.btn_guashi:

                break;
        }
    }


    private void initView() {
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(new LoadingView(mContext));

        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // page goes back to 1 before the history request so that response replaces the
                // list instead of adding to it.
                page = 1;
                initDate();
                waterOrderList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Only history is fetched on load-more; card info is not reloaded.
                page = page + 1;
                waterOrderList();
            }
        });

        mAdapter = new WaterHistoryListAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);


    }

    //个人信息
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("number", cardNo);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.cardInfo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both animations are stopped because either gesture may have started this
                // request.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                Logger.d("取出水卡旧数据", response.body());
                WaterCardManageActivityBean fromJson = new Gson().fromJson(response.body(), WaterCardManageActivityBean.class);
                // Success shows the info block llItem1 and hides llItem2; any code other than
                // LOGIN_CODE1 or LOGIN_CODE2 leaves the header as it was, with no message.
                if (Contans.LOGIN_CODE1 == fromJson.getCode()) {
                    llItem1.setVisibility(View.VISIBLE);
                    llItem2.setVisibility(View.GONE);
                    tvCodeWater.setText(fromJson.getData().getNumber());
                    tvWaterMoney.setText(fromJson.getData().getMoney());
                    GlideUtil.ShowCircleImg(mContext, fromJson.getData().getAvatar(), btnIcPic);
                    tvName.setText(fromJson.getData().getUsername());
                    tvBangTime.setText(fromJson.getData().getCreatetime());
                } else if (Contans.LOGIN_CODE2 == fromJson.getCode()) {
                    UtilBox.anewLogin(mContext);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }

    //历史金额
    private void waterOrderList() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        map.put("number", cardNo);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.waterOrderList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("水卡金额历史", response.body());
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                WaterCardManageActivityBean2 fromJson = new Gson().fromJson(response.body(), WaterCardManageActivityBean2.class);
                if (Contans.LOGIN_CODE1 == fromJson.getCode()) {
                    // Page 1 replaces the list and later pages append; for example, refreshing
                    // after three pages drops those rows and shows page 1 alone.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(fromJson.getData().getOrde_list());
                    mAdapter.notifyDataSetChanged();

                    // The empty-state view depends on the merged list, so an empty later page
                    // keeps earlier rows visible and the empty view hidden.
                    if(mList.size()==0){
                        ivNoData.setVisibility(View.VISIBLE);
                    }else {
                        ivNoData.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == fromJson.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    // Other result codes show the server's message.
                    ToastUtils.showToast(fromJson.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Rolls back the load-more increment: if page 3 fails, page returns to 2 and the
                // next load-more asks for 3 again, while a failed page 1 stays at 1.
                if (page > 1) {
                    page--;
                }
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }
}
