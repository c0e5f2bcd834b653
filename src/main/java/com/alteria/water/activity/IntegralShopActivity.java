/*
 * A two-column, paged grid of points-shop goods with pull-to-refresh and load-more. onCreate binds
 * the views, sets up the refresh layout and adapter, and loads page 1; the title-bar "more" text
 * opens the order list. The page field is shared by the refresh listener and the request
 * callbacks: refresh resets it to 1, load-more raises it before the request, and a failed request
 * lowers it again. On success, page 1 replaces the list and later pages append to it, and the
 * empty-state view is toggled. Tapping a cell opens IntegralGoodsDesActivity with that goods id.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.alteria.water.adapter.IntegralShopAdapter;
import com.alteria.water.bean.IntegralShopActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralShopActivity extends BaseActivity {

    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refresh_order)
    TwinklingRefreshLayout refreshOrder;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;

    /**
     * The list the adapter is built with; it is changed here and then followed by
     * notifyDataSetChanged, and item clicks index into it.
     */
    List<IntegralShopActivityBean.DataBean.GoodsListBean> mList = new ArrayList<>();
    IntegralShopAdapter mAdapter;
    /**
     * 1-based page number of the last page requested.
     */
    int page = 1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initView must run first, so the adapter exists when the load callback calls
        // notifyDataSetChanged.
        initView();
        initDate();
        // The base class shows this text in the title bar, and moretextListener handles taps on
        // it.
        setMoreText("兑换记录");

    }



    @Override
    public int setBaseView() {
        return R.layout.activity_integral_shop;
    }

    @Override
    public String setTitleText() {
        return "积分商城";
    }

    @Override
    public void moretextListener() {
        startActivity(new Intent(mContext, OrderListActivity.class));
    }


    private void initView() {

        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshOrder.setFloatRefresh(true);
        refreshOrder.setHeaderView(header);    //设置Header
        refreshOrder.setBottomView(new LoadingView(this));     //设置Footer
        refreshOrder.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh always starts again from the first page, so the success callback
                // clears the old items.
                page=1;
                initDate();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request so initDate sends the next page; onError lowers it
                // again if the request fails.
                page++;
                initDate();
            }
        });

        mAdapter = new IntegralShopAdapter(mList, mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        rvOrder.setLayoutManager(manager);
        rvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position maps directly to mList, whose items supply the id for the
                // detail screen.
                startActivity(new Intent(mContext, IntegralGoodsDesActivity.class).putExtra("id", mList.get(position).getId()));
            }
        });

    }

    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // The page number is sent as a string because the request map holds only strings.
        map.put("page", page+"");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.goodsList, map, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Both finish calls are made because either a refresh or a load-more may be
                // pending.
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                Logger.d("积分商城列表", response.body());
                IntegralShopActivityBean bean = new Gson().fromJson(response.body(), IntegralShopActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {

                    // For example, a refresh after three pages sets page to 1, so the list is
                    // cleared and refilled; a load-more from page 1 requests page 2 and appends.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getGoods_list());
                    mAdapter.notifyDataSetChanged();
                    // The no-data view shows only when the whole accumulated list is empty, not
                    // when a later page comes back empty.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }

                } else {
                    // A non-success code shows the server's msg, and the list and page stay as
                    // they are.
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Undoes the load-more increment: if loading page 3 fails, page drops back to 2,
                // so the next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });

    }


}
