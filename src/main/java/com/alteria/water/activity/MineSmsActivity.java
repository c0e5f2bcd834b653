/*
 * Shows a paged list of the signed-in user's notices and opens one in MineSmsDetailedActivity when
 * it is tapped. The first load, pull-to-refresh and any "MineSmsUpdate" event set page to 1 and
 * call getListHttp, while pull-up first increments page. getListHttp posts the login token and
 * page to the notice endpoint. Its callback replaces mList (page 1) or appends to it, and mList is
 * the list handed to the adapter. Failed responses step page back, so the next pull-up asks for
 * the same page again.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.adapter.MineSmsAdapter;
import com.alteria.water.bean.MineSmsBean;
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

public class MineSmsActivity extends BaseActivity {

    @BindView(R.id.mine_sms_back)
    RelativeLayout mine_sms_back;
    @BindView(R.id.mine_sms_recycleView)
    RecyclerView mine_sms_recycleView;
    @BindView(R.id.mine_sms_refresh)
    TwinklingRefreshLayout mine_sms_refresh;
    @BindView(R.id.mine_sms_no_data)
    LinearLayout mine_sms_no_data;

    private MineSmsAdapter mAdapter;
    /**
     * 1-based page of the most recent request. It moves forward before a load-more request and
     * back after a failed one, so a failure never skips a page.
     */
    private int page = 1;
    /**
     * Item clicks read positions from this list, so it should change only where
     * notifyDataSetChanged follows, keeping positions in step with what the adapter shows.
     */
    private List<MineSmsBean.MineSmsListItemBean> mList = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.activity_mine_sms;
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
        int statusHeight = StatusBarCompat.getStatusBarHeight(MineSmsActivity.this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, this));
        // Pushes the 50dp back bar down by the status bar height, because the translucent status
        // bar lets content draw underneath it.
        mLayoutParams.setMargins(0, statusHeight, 0, 0);
        mine_sms_back.setLayoutParams(mLayoutParams);
        initView();
        // The observer is tied to this activity's lifecycle. MineSmsDetailedActivity posts this
        // event after marking a notice read or answering an invitation, and the list then reloads
        // from page 1 to show the change.
        LiveEventBus.get().with("MineSmsUpdate", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                page = 1;
                getListHttp();
            }
        });
    }

    private void initView() {
        findViewById(R.id.mine_sms_btn_back).setOnClickListener(v -> {
            this.finish();
        });

        final ProgressLayout header = new ProgressLayout(this);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        mine_sms_refresh.setFloatRefresh(true);
        mine_sms_refresh.setHeaderView(header);
        mine_sms_refresh.setBottomView(new LoadingView(this));
        // Both gestures share getListHttp. Refresh resets page to 1 so the list is replaced, and
        // load-more bumps page so the result is appended.
        mine_sms_refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getListHttp();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                getListHttp();
            }
        });
        mAdapter = new MineSmsAdapter(mList, MineSmsActivity.this);
        mine_sms_recycleView.setLayoutManager(new LinearLayoutManager(MineSmsActivity.this));
        mine_sms_recycleView.setAdapter(mAdapter);
        // Passes every extra the detail screen reads. isRead is true only when readtime is
        // positive: for example, readtime 0 gives false, and the detail screen then sends the
        // mark-read request.
        mAdapter.setOnItemClickListener((view, i) -> {
            startActivity(new Intent(MineSmsActivity.this, MineSmsDetailedActivity.class)
                    .putExtra("inviId", mList.get(i).getInviId())
                    .putExtra("type", mList.get(i).getType())
                    .putExtra("isRead", mList.get(i).getReadtime() > 0)
                    .putExtra("title", mList.get(i).getName())
                    .putExtra("content", mList.get(i).getContent())
                    .putExtra("id", mList.get(i).getId()));
        });
        // Initial load, with page still at its starting value of 1.
        getListHttp();
    }

    private void getListHttp() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Sent as a decimal string, e.g. "2" for the first load-more after a refresh.
        map.put("page", "" + page);
        Logger.d("map", "page=" + page);
        OkgoUtils.upJson(MyUrl.noticeIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stops both indicators, whichever gesture started the request. The field is null
                // once the bindings have been cleared, e.g. when the response arrives after the
                // views were unbound.
                if (mine_sms_refresh != null) {
                    mine_sms_refresh.finishLoadmore();
                    mine_sms_refresh.finishRefreshing();
                }
                MineSmsBean mBean = new Gson().fromJson(response.body(), MineSmsBean.class);
                if (Contans.LOGIN_CODE1 == mBean.getCode()) { //请求成功
                    // Page 1 replaces the rows so a refresh does not duplicate them; later pages
                    // append.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(mBean.getData().getList().getData());
                    mAdapter.notifyDataSetChanged();

                    // The empty view appears only when the merged list is empty, e.g. a refresh
                    // that returns no rows. An empty load-more page leaves the earlier rows
                    // showing.
                    if (mList.size() == 0) {
                        mine_sms_no_data.setVisibility(View.VISIBLE);
                    } else {
                        mine_sms_no_data.setVisibility(View.GONE);
                    }
                } else if (Contans.LOGIN_CODE2 == mBean.getCode()) {
                    // Undoes the page++ from onLoadMore so the next pull-up requests the same
                    // page; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    UtilBox.anewLogin(MineSmsActivity.this);
                } else { //其它
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(mBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mine_sms_refresh != null) {
                    mine_sms_refresh.finishLoadmore();
                    mine_sms_refresh.finishRefreshing();
                }
                // Same rollback as for an error code. For example, a failed request for page 3
                // leaves page at 2, so the next pull-up asks for 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast(MineSmsActivity.this.getResources().getString(R.string.errintent));
            }
        });
    }
}
