/*
 * Shows a paged list of cards fetched from MyUrl.lossList, with pull-to-refresh and load-more. The
 * page field is shared between the refresh listener and the request callback. Refresh resets page
 * to 1 and load-more advances it before calling initDate, and any failed request steps it back.
 * Tapping an item opens WaterCardManageOldActivity with that item's number as the "code" extra.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.WaterCardShiXiaoHistoryListAdapter;
import com.alteria.water.bean.WaterCardShixiaoListActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterCardShixiaoListActivity extends BaseActivity {


    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    private WaterCardShiXiaoHistoryListAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and followed
     * by notifyDataSetChanged.
     */
    private List<WaterCardShixiaoListActivityBean.DataBean.CardListBean> mList = new ArrayList<>();
    /**
     * Starts at 1 (1-based). It names the page that the next or in-flight request asks for.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs before initView, because initView uses refresh and recycleView.
        ButterKnife.bind(this);
        initView();
        initDate();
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
                // Resetting to 1 makes the success branch clear the list before adding, so a
                // refresh replaces the contents.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request. Example: on page 2, load-more asks for page 3;
                // if that fails, page drops back to 2, so the next load-more asks for 3 again.
                page++;
                initDate();
            }
        });
        mAdapter = new WaterCardShiXiaoHistoryListAdapter(mList,mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes mList, the same list the adapter displays.
                startActivity(new Intent(mContext,WaterCardManageOldActivity.class).putExtra("code",mList.get(position).getNumber()));
            }
        });
    }

    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // The map holds only strings, so the page number is sent as text.
        map.put("page", page + "");
        Logger.d("map", "page=" + page);
        OkgoUtils.upJson(MyUrl.lossList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("失效水卡列表", response.body());
                // Guards against the bound field being null when the response arrives. Both
                // indicators are stopped, because the callback does not know which gesture started
                // the request.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                // The code in the parsed body, not the HTTP status, picks the branch below.
                WaterCardShixiaoListActivityBean bean = new Gson().fromJson(response.body(), WaterCardShixiaoListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Page 1 replaces the list and later pages append. Example: a refresh that
                    // returns 10 cards leaves 10, and a load-more that returns 10 more leaves 20.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getCard_list());
                    mAdapter.notifyDataSetChanged();
                    // The placeholder depends on the whole list, so a later page that comes back
                    // empty still keeps the earlier cards visible.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    // The page was not loaded, so the counter is rolled back before
                    // UtilBox.anewLogin is called.
                    if (page > 1) {
                        page--;
                    }
                    UtilBox.anewLogin(mContext);
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Same rollback as in onSuccess, for a failed request; it then stops the
                // indicators and shows the errintent string.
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

    @Override
    public int setBaseView() {
        // Layout resource supplied to BaseActivity through this override.
        return R.layout.activity_water_card_shixiao_list;
    }

    @Override
    public String setTitleText() {
        return "失效水卡";
    }

}
