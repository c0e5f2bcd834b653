/*
 * Shows the user's invite reward records as a paged list with pull-to-refresh and load-more. page
 * holds the page last requested. A refresh resets it to 1 and a load-more increments it, and both
 * then call initDate, which posts the token and page. On a success code, page 1 replaces the
 * contents of mList and later pages are appended, then the adapter is notified. If a request
 * fails, page is stepped back so the next load-more asks for the same page again.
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
import com.alteria.water.adapter.ShareHistoryListAdapter;
import com.alteria.water.bean.ShareHistoryListActivityBean;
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

public class ShareHistoryListActivity extends BaseActivity {

    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;

    private ShareHistoryListAdapter mAdapter;
    /**
     * Handed to the adapter once and then only changed in place, never reassigned, with
     * notifyDataSetChanged called after each change.
     */
    private List<ShareHistoryListActivityBean.DataBean.RewardLogListBean> mList = new ArrayList<>();

    /**
     * Pages are numbered from 1, and onCreate loads page 1.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    /**
     * 初始化主界面
     */
    private void initView() {
        ProgressLayout progressLayout = new ProgressLayout(mContext);
        // 下拉刷新头使用主题色
        progressLayout.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(progressLayout);
        refresh.setBottomView(new LoadingView(mContext));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting before the request makes the success path clear the list instead of
                // appending to it.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request is sent, and rolled back in onError if it fails.
                page++;
                initDate();
            }
        });
        mAdapter = new ShareHistoryListAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
    }

    /**
     * 初始界面的数据
     */
    private void initDate() {
        Map map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Sent as a string, so page 3 goes out as "3".
        map.put("page", "" + page);
        Logger.d("map",map.toString());
        OkgoUtils.upJson(MyUrl.rewardLoglist, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // Both finish calls run whichever gesture started the request, which ends either
                // indicator.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                Logger.d("邀请记录",response.body());
                ShareHistoryListActivityBean bean = new Gson().fromJson(response.body(), ShareHistoryListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // For example, after three pages are loaded a pull-to-refresh sets page to 1,
                    // so the list is cleared and refilled with only the first page.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getReward_log_list());
                    mAdapter.notifyDataSetChanged();
                    // The placeholder depends on the whole list, so an empty later page leaves the
                    // existing rows showing and the placeholder hidden.
                    if (mList.size() == 0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == bean.getCode()) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                // For example, if a load-more from page 2 to 3 fails, page returns to 2 and the
                // next load-more requests 3 again. Page 1 never drops to 0.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public int setBaseView() {
        // The layout that BaseActivity inflates; it must contain the three bound ids.
        return R.layout.activity_share_history_list;
    }

    @Override
    public String setTitleText() {
        return "邀请记录";
    }
}
