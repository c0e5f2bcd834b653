/*
 * Lists the user's exchange orders page by page. The page field is the shared cursor: a pull-down
 * refresh resets it to 1, load-more bumps it, and initDate sends it along with the login token to
 * MyUrl.orderList. Results land in mList, which the adapter was given in initView. Each response
 * either replaces the list (page 1) or appends to it, and the adapter is then notified. A failure
 * undoes a load-more's page bump, so the next attempt asks for the same page again.
 */
package com.alteria.water.activity;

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
import com.alteria.water.adapter.OrderListAdapter;
import com.alteria.water.bean.OrderListActivityBean;
import com.alteria.water.utils.Contans;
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

/**
 * 兑换记录: the user's points-shop orders from User/orderList, paged, with pull to refresh and
 * load more. Opened from IntegralShopActivity and FourFragment.
 */
public class OrderListActivity extends BaseActivity {

    /**
     * Butterknife fills these fields during bind(this) in onCreate. They are package-visible
     * because Butterknife cannot fill private fields.
     */
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.refresh_order)
    TwinklingRefreshLayout refreshOrder;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;

    /**
     * The adapter is handed this list once in initView. Responses change it in place and then call
     * notifyDataSetChanged, so it must not be replaced with a new list.
     */
    List<OrderListActivityBean.DataBean.OrderListBean> mList = new ArrayList<>();
    OrderListAdapter mAdapter;
    /**
     * The cursor is 1-based. It never drops below 1 because every decrement is guarded by page >
     * 1.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must come before initView, because initView reads the injected refresh layout and
        // RecyclerView.
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_order_list;
    }

    @Override
    public String setTitleText() {
        return "兑换记录";
    }

    private void initView() {
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refreshOrder.setFloatRefresh(true);
        refreshOrder.setHeaderView(header);
        refreshOrder.setBottomView(new LoadingView(this));
        refreshOrder.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page moves forward before the request is sent. On failure it steps back:
                // page 2 becomes 3, the request errors, and it returns to 2, so the next load-more
                // asks for page 3 again.
                page++;
                initDate();
            }
        });

        mAdapter = new OrderListAdapter(mList, mContext);
        rvOrder.setLayoutManager(new LinearLayoutManager(mContext));
        rvOrder.setAdapter(mAdapter);
    }

    /**
     * 获取兑换记录
     */
    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.orderList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both the refresh and load-more indicators are stopped on every response,
                // whichever gesture started the request.
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                Logger.d("兑换记录", response.body());
                OrderListActivityBean bean = new Gson().fromJson(response.body(), OrderListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Page 1 replaces the list contents so that a refresh does not duplicate
                    // earlier rows; later pages append.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getOrder_list());
                    mAdapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, so a later page with no rows keeps
                    // the rows already loaded on screen.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    // A failure code reported by the server undoes the load-more bump just as a
                    // network error does; page 1 stays at 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refreshOrder != null) {
                    refreshOrder.finishRefreshing();
                    refreshOrder.finishLoadmore();
                }
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }
}
