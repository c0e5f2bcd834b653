/*
 * Shows the points-shop goods list in a two-column staggered grid with pull-to-refresh and
 * load-more. onCreateView binds the views and pushes the top bar below the status bar. initView
 * then wires the refresh layout, adapter and item clicks, and initDate loads page 1. initDate is
 * the only loader: refresh resets page, load-more increments it, and the callback replaces or
 * extends mList. The more-text button opens the order list, and a goods item opens its detail
 * screen.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.activity.IntegralGoodsDesActivity;
import com.alteria.water.activity.OrderListActivity;
import com.alteria.water.adapter.IntegralShopAdapter;
import com.alteria.water.bean.IntegralShopActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FourFragment extends Fragment {
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.btn_moretext)
    TextView btnMoretext;
    @BindView(R.id.refresh_order)
    TwinklingRefreshLayout refreshOrder;
    /**
     * Set in onAttach, so initView and the callbacks can use it once the fragment is attached.
     */
    Context mContext;
    IntegralShopAdapter mAdapter;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    List<IntegralShopActivityBean.DataBean.GoodsListBean> mList = new ArrayList<>();
    /**
     * 1-based page of the next request; raised by load-more and stepped back when a request fails
     * or is refused.
     */
    int page = 1;

    private Unbinder unbinder;
    @BindView(R.id.four_fragment_top)
    RelativeLayout four_fragment_top;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_four, null, false);
        unbinder = ButterKnife.bind(this, view);
        // Gives the top bar a fixed 50dp height and a top margin equal to the status bar height,
        // so it starts just below the status bar.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams four_fragment_top_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50f, getActivity()));
        four_fragment_top_params.setMargins(0, statusBarHeight, 0, 0);
        four_fragment_top.setLayoutParams(four_fragment_top_params);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because it creates the mAdapter that initDate's callback
        // notifies.
        initDate();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @OnClick(R.id.btn_moretext)
    public void onViewClicked() {
        // Called through the debounced listener that ButterKnife sets on btn_moretext.
        startActivity(new Intent(mContext, OrderListActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initView() {
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshOrder.setFloatRefresh(true);
        refreshOrder.setHeaderView(header);
        refreshOrder.setBottomView(new LoadingView(getActivity()));
        refreshOrder.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more is never switched off in this fragment, so a refresh only has to reset
                // the page.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request; the callbacks lower it again on failure.
                page++;
                initDate();
            }
        });

        mAdapter = new IntegralShopAdapter(mList, mContext);
        // Two columns laid out vertically; items of different heights are packed per column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(staggeredGridLayoutManager);
        rvOrder.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((v, position) -> {
            //积分商城商品图片点击事件
            startActivity(new Intent(mContext, IntegralGoodsDesActivity.class).putExtra("id", (mList.get(position).getId())));
        });

    }

    private void initDate() {
        // Only token and page are sent; there is no status filter here.
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.goodsList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinners stop before parsing, so they stop whatever code the server returns.
                // A response after onDestroyView finds the bound views null and is dropped.
                if (refreshOrder == null) {
                    return;
                }
                refreshOrder.finishRefreshing();
                refreshOrder.finishLoadmore();
                Logger.d("积分商城列表", response.body());
                IntegralShopActivityBean integralShopActivityBean = new Gson().fromJson(response.body(), IntegralShopActivityBean.class);
                // Any code other than LOGIN_CODE1 toasts the server message. The list is left
                // unchanged, and a refused later page is asked for again on the next load-more.
                if (Contans.LOGIN_CODE1 == integralShopActivityBean.getCode()) {
                    // Page 1 replaces the list and later pages append, so after pages 1 and 2 of
                    // 10 goods each the grid holds 20.
                    if (1 == page) {
                        mList.clear();
                    }
                    mList.addAll(integralShopActivityBean.getData().getGoods_list());
                    mAdapter.notifyDataSetChanged();
                    // Shows the empty view only when nothing at all has loaded, not when a later
                    // page comes back empty.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(integralShopActivityBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed load-more of page 4 puts page back to 3, so the next load-more asks for
                // 4 again; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                // Null after onDestroyView, so a late failure skips the spinners but still shows
                // the toast.
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                ToastUtils.showToast(mContext.getResources().getString(R.string.errintent));
            }
        });
    }

}
