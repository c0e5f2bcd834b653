/*
 * Displays a paged list of records fetched from MyUrl.rechargeList, with pull-to-refresh and
 * load-more driven by a TwinklingRefreshLayout. The `page` field is shared by all of these paths.
 * A refresh resets it to 1 and a load-more increments it, and both then call initDate, which posts
 * the token and page. On success, page 1 replaces the list and later pages append to it. Any
 * failure rolls the page back so the same page is requested again next time.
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
import com.alteria.water.adapter.XiaoFeiHistoryListAdapter;
import com.alteria.water.bean.XiaoFeiHistoryListActivityBean;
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

public class XiaoFeiHistoryListActivity extends BaseActivity {
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Only ever mutated in place and never reassigned, so the reference handed to the adapter in
     * initView stays the list that initDate fills before calling notifyDataSetChanged.
     */
    private List<XiaoFeiHistoryListActivityBean.DataBean.RechargeListBean> mList = new ArrayList<>();
    private XiaoFeiHistoryListAdapter mAdapter;
    /**
     * One-based page number sent with each request; the value 1 is what tells a successful
     * response to clear the list instead of appending.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initView, which configures the bound `refresh` and
        // `recycleView` fields.
        ButterKnife.bind(this);
        initView();
        // Initial load runs with page still at 1, so the first response replaces the empty list.
        initDate();
    }


    private void initView() {
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(header);
        LoadingView loadingView = new LoadingView(mContext);
        refresh.setBottomView(loadingView);
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 before the request makes the success handler clear old rows
                // rather than append duplicates of page 1.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request is sent; the response handlers undo this
                // if the page could not be loaded.
                page++;
                initDate();
            }
        });

        mAdapter = new XiaoFeiHistoryListAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);

    }


    @Override
    public int setBaseView() {
        return R.layout.activity_xiao_fei_history_list;
    }

    @Override
    public String setTitleText() {
        return "消费记录";
    }

    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // The page is sent as a decimal string, e.g. page 3 becomes "3".
        map.put("page", page + "");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.rechargeList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出消费记录", response.body());
                XiaoFeiHistoryListActivityBean bean = new Gson()
                        .fromJson(response.body(), XiaoFeiHistoryListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // Only the first page replaces existing rows. For example, after page 1
                    // returned 10 rows, a page 2 with 10 rows brings the list to 20.
                    if (1 == (page)) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getRecharge_list());
                    // The empty view depends on the combined list, so an empty later page keeps
                    // earlier rows visible and the placeholder hidden.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();

                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
                // A non-success code undoes the earlier increment so the next load-more asks for
                // the same page again. For example, a failed page 3 resets `page` to 2, and the
                // next pull requests 3 again. Page 1 is never decremented.
                if (Contans.LOGIN_CODE1 != bean.getCode() && page > 1) {
                    page--;
                }
                if (refresh != null) {
                    // Both finish calls run regardless of whether a refresh or a load-more started
                    // the request, so whichever animation is active stops.
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                // A network error gets the same page rollback as a non-success code, keeping
                // `page` equal to the last page actually loaded.
                if (page > 1) {
                    page--;
                }
                if (refresh != null) {
                    refresh.finishRefreshing();
                    refresh.finishLoadmore();
                }
            }
        });
    }
}
