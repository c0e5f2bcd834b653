/*
 * Shows the user's points balance and a paged list of points records, with pull-to-refresh and
 * load-more. Two independent requests share the login token: loadScoreIndex fills the balance
 * text, and loadScoreList fetches the page held in the page field. Both run on create and on every
 * refresh or load-more. page is the shared state: refresh resets it to 1, load-more increments it
 * first, and a failed later page steps it back. A page 1 response replaces mList and later pages
 * append to it. After each successful list load, two intro overlays are chained, and the last one
 * posts "createFamilyIntro" and finishes the activity.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.alteria.water.adapter.JIfenDesAdapter;
import com.alteria.water.bean.IntegralCenterActivityBean;
import com.alteria.water.bean.IntegralCenterActivityBean2;
import com.alteria.water.bean.MMKVBean;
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

public class IntegralCenterActivity extends BaseActivity {
    @BindView(R.id.iv_no_data)
    LinearLayout ivNoData;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_jifen_num)
    TextView tvJifenNum;
    /**
     * Shared with the adapter, so changes made to it in place followed by notifyDataSetChanged
     * appear on screen.
     */
    private List<IntegralCenterActivityBean2.DataBean.ScoreListBean> mList = new ArrayList<>();
    private JIfenDesAdapter mAdapter;
    /**
     * 1-based page number, sent to the server as a string.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();

        loadScoreIndex();
        loadScoreList();
    }

    private void initViews() {
        // The pull-down header's progress indicator uses the theme color; the bottom view shows
        // during load-more.
        ProgressLayout headerView = new ProgressLayout(mContext);
        headerView.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(headerView);
        refresh.setBottomView(new LoadingView(mContext));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // page is reset before loadScoreList so that the response clears the list instead of
                // appending to it.
                page = 1;
                loadScoreList();
                loadScoreIndex();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request so loadScoreList sends the next page; its failure
                // paths decrement it again. Example: page 3 becomes 4, an error returns it to 3,
                // and the next load-more asks for 4 again.
                page++;
                loadScoreList();
                loadScoreIndex();
            }
        });

        mAdapter = new JIfenDesAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

    }

    /**
     * Only updates the balance text; it never stops the refresh indicators, which loadScoreList
     * alone finishes.
     */
    private void loadScoreIndex() {
        Map map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.scoreIndex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("积分中心", response.body());
                IntegralCenterActivityBean o = new Gson().fromJson(response.body(), IntegralCenterActivityBean.class);

                if (Contans.LOGIN_CODE1 == (o.getCode())) {
                    String score = o.getData().getScore();
                    // An empty or missing score is shown as "0.00" rather than as blank text.
                    if (TextUtils.isEmpty(score)) {
                        score = "0.00";
                    }
                    tvJifenNum.setText(score);
                } else if (Contans.LOGIN_CODE2 == (o.getCode())) {
                    UtilBox.anewLogin(mContext);
                } else {
                    ToastUtils.showToast(o.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    private void loadScoreList() {
        Map map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("page", page + "");
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.scoreList, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both indicators are stopped before the body is parsed, so they end whatever code
                // follows; the null check skips this when the field is null.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                Logger.d("积分记录", response.body());
                IntegralCenterActivityBean2 o = new Gson().fromJson(response.body(), IntegralCenterActivityBean2.class);
                if (Contans.LOGIN_CODE1 == (o.getCode())) {
                    // Only page 1 clears the list. Example: after three pages, a refresh sets page
                    // to 1, so the reply replaces all records with the first page.
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(o.getData().getScore_list());
                    mAdapter.notifyDataSetChanged();
                    // The no-data view depends on the whole accumulated list, so an empty later
                    // page keeps the earlier rows visible.
                    if (mList.size()==0) {
                        ivNoData.setVisibility(View.VISIBLE);
                    } else {
                        ivNoData.setVisibility(View.GONE);
                    }
                    //获取积分列表界面介绍
                    UtilBox.showIntroLookAD(IntegralCenterActivity.this,recycleView,new MMKVBean("查看获取积分列表",System.currentTimeMillis(),-1,"查看获取的积分：\n 5、这就是您获取的积分"),v->{
                        //查看获取积分数界面介绍
                        UtilBox.showIntroLookAD(IntegralCenterActivity.this,tvJifenNum,new MMKVBean("查看获取积分结束",System.currentTimeMillis(),-1,"查看获取的积分：\n 6、这就是您剩余的积分"),view -> {
                            LiveEventBus.get().with("createFamilyIntro").post("");
                            finish();
                        });
                    });
                } else if (Contans.LOGIN_CODE2 == (o.getCode())) {
                    // Undoes the load-more increment so the page that failed is asked for again;
                    // the page > 1 guard keeps page from dropping below 1.
                    if (page > 1) page--;
                    UtilBox.anewLogin(mContext);
                } else {
                    if (page > 1) page--;
                    ToastUtils.showToast(o.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure rolls back page the same way and also stops both indicators,
                // since the success path that would stop them never runs.
                if (page > 1) page--;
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
        return R.layout.activity_integral_center;
    }

    @Override
    public String setTitleText() {
        // Fixed screen title supplied to BaseActivity.
        return "积分中心";
    }

}
