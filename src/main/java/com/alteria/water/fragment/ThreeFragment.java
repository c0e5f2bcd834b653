/*
 * Shows a list of watch-video tasks with a rest countdown and a score-doubling notice, and awards
 * points after a video ad closes. initDate posts the login token to the video index endpoint, then
 * fills the doubling banner, the countdown bar and the shared mList that the adapter draws.
 * Tapping an unfinished item stores its one-based position in index and, at most once per 3
 * seconds, asks checkVideo whether viewing may go on. When the ad listener sees the ad close while
 * isCanLing is true, addScore sends index, tells the main screen over the event bus and calls
 * initDate to reload.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.activity.ShareErweimaActivity;
import com.alteria.water.adapter.JIfenGetAdapter;
import com.alteria.water.bean.IntegralGetListActivityBean;
import com.alteria.water.bean.MainActivityBean;
import com.alteria.water.utils.ArithmeticUtils;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.OnItemClickListener;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TimeCountDown;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.view.ADLifeCycleEmptyImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 看视频页面
 */
public class ThreeFragment extends Fragment {

    /**
     * Views are bound by ButterKnife in onCreateView and set back by unbinder in onDestroyView,
     * which is why later network callbacks test refresh for null.
     */
    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @BindView(R.id.tv_jiaben)
    TextView tvJiaben;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.progress_item)
    LinearLayout progressItem;
    private JIfenGetAdapter mAdapter;
    Context mContext;
    /**
     * The same list object is handed to JIfenGetAdapter, so it is cleared and refilled in place
     * rather than replaced, or the adapter would keep drawing the old list.
     */
    private List<IntegralGetListActivityBean.DataBean.ScoreListBean> mList = new ArrayList<>();
    /**
     * At most one countdown is kept; it is cancelled before a new one is made and when the view is
     * destroyed.
     */
    private TimeCountDown mTimeCountDown;

    private int page = 1;// 第几页刷新
    /**
     * One-based position of the last tapped item, read later by addScore as video_id.
     */
    private int index = 1;//要刷新的位置
    /**
     * Only the ad close callback reads this; checkVideo sets it to false on a success code.
     */
    private boolean isCanLing = false;//视频是否领取奖励与当前条目
    private Unbinder unbinder;

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root params are not applied until the fragment
        // manager attaches the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_three, null, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first so that mAdapter exists before initDate's callback calls
        // notifyDataSetChanged on it.
        initView();
        initDate();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is already set when initView builds the
        // header, footer and adapter.
        mContext = context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the countdown before unbinding keeps its tick callbacks from writing to views
        // that are no longer bound.
        if (mTimeCountDown != null) {
            mTimeCountDown.cancel();
            mTimeCountDown = null;
        }
        unbinder.unbind();
    }

    private void initView() {
        final ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(header);
        refresh.setBottomView(new LoadingView(mContext));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh and load-more both just rerun initDate; page is changed here but
                // is not placed in the request map.
                page = 1;
                initDate();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initDate();
            }
        });
        mAdapter = new JIfenGetAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType) {
                // viewType is the tapped adapter position, used directly as an index into mList; a
                // checked value of "0" marks an item not yet done.
                if ("0".equals(mList.get(viewType).getChecked())) {
                    // The adapter position is zero-based, while index is later sent as video_id in
                    // addScore with one added, so position 0 is sent as "1".
                    index = viewType + 1;
                    //防止快速点击
                    if (UtilBox.isClicked(3000)) {
                        checkVideo();
                    }
                } else {
                    ToastUtils.showToast("已经完成");
                }
            }
        });
        btnShare.setOnClickListener(view -> startActivity(new Intent(mContext, ShareErweimaActivity.class)));
    }

    private void initDate() {
        Map<String, String> map = new HashMap<>();
        // The token comes from shared preferences; only the map's keys are logged, so the token
        // itself stays out of the log.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Videoindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出任务数据", response.body());
                IntegralGetListActivityBean beannew = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                // The fragment's view may be gone by the time the reply arrives; a null refresh
                // means ButterKnife has unbound, so nothing is drawn.
                if (refresh == null) {
                    return;
                }
                refresh.finishLoadmore();
                refresh.finishRefreshing();
                if (Contans.LOGIN_CODE1 == beannew.getCode()) {
                    //处理加倍
                    if ("1".equals(beannew.getData().getIs_shuang())) {
                        tvJiaben.setVisibility(View.VISIBLE);
                        tvJiaben.setText(beannew.getData().getBegin() + "至" + beannew.getData().getEnd() + "每日完成任务积分翻倍");
                    } else {
                        tvJiaben.setVisibility(View.GONE);
                    }

                    //处理倒计时
                    String endtime = beannew.getData().getEndtime();
                    String agentminute = beannew.getData().getAgentminute();
                    // An endtime of "0" means no rest period is running, so the progress row is
                    // hidden and the rest rule is shown unless all tasks are done.
                    if ("0".equals(endtime)) {
                        progressItem.setVisibility(View.GONE);
                        // agentnum is a string, so the list size is turned into a string to
                        // compare; e.g. agentnum "5" with five items hides the rest notice.
                        if (beannew.getData().getAgentnum().equals("" + beannew.getData().getScore_list().size())) {
                            //已经全部完成
                            llTop.setVisibility(View.GONE);
                        } else {
                            llTop.setVisibility(View.VISIBLE);
                            tvContext.setText("每观看" + beannew.getData().getAgentnum() + "段视频后需要休息"
                                    + ArithmeticUtils.div(beannew.getData().getAgentminute(), "60", 0) + "分钟哦");
                        }
                    } else {
                        progressItem.setVisibility(View.VISIBLE);
                        llTop.setVisibility(View.GONE);
                    }
                    //倒计时
                    progress.setMax(100);
                    if (mTimeCountDown != null) {
                        mTimeCountDown.cancel();
                        mTimeCountDown = null;
                    }
                    // endtime is taken as seconds and scaled to milliseconds with a one-second
                    // tick; a zero endtime still builds a countdown, whose finish callback then
                    // sets the views again. A non-numeric endtime throws NumberFormatException
                    // here.
                    mTimeCountDown = new TimeCountDown(Long.parseLong(endtime) * 1000, 1000,
                            new TimeCountDown.CallBackCountDownTime() {
                                @Override
                                public void countDownTime(String time) {
                                    tvDaojishi.setText("看视频倒计时：" + time);
                                    // Ticks without a colon leave the bar unchanged; with one, the
                                    // text is read as minutes and seconds.
                                    if (time.contains(":")) {
                                        String[] split = time.split(":");
                                        String minuteSeconds = ArithmeticUtils.mul(split[0], "60", 0);
                                        String remainingSeconds = ArithmeticUtils.add(split[1], minuteSeconds, 0);
                                        String scaled = ArithmeticUtils.mul(remainingSeconds, "100", 0);
                                        // Remaining seconds times 100 over agentminute gives the
                                        // percent left, e.g. "02:30" with agentminute "300" gives
                                        // 150 seconds, 15000 / 300 = 50.
                                        String percent = ArithmeticUtils.div(scaled, agentminute, 0);

                                        // The result can only reach the bar after
                                        // Integer.parseInt, so percent must come back as a
                                        // whole-number string; the bar's max was set to 100 above.
                                        progress.setProgress(Integer.parseInt(percent));
                                    }

                                }

                                @Override
                                public void countDownTimeFinish(String s) {
                                    tvDaojishi.setText("看视频倒计时：" + s);
                                    progressItem.setVisibility(View.GONE);
                                    //已经全部完成
                                    if (beannew.getData().getAgentnum().equals("" + beannew.getData().getScore_list().size())) {
                                        llTop.setVisibility(View.GONE);
                                    } else {
                                        llTop.setVisibility(View.VISIBLE);
                                        tvContext.setText("每观看" + beannew.getData().getAgentnum() + "段视频后需要休息"
                                                + ArithmeticUtils.div(beannew.getData().getAgentminute(), "60", 0) + "分钟哦");
                                    }
                                }
                            });
                    mTimeCountDown.start();
                    // The list is replaced only on a success code; on a failure code the old items
                    // stay and only the message is shown.
                    mList.clear();
                    mList.addAll(beannew.getData().getScore_list());
                    // The per-video score is passed to the adapter so each row can show the points
                    // it awards.
                    mAdapter.setJifen(beannew.getData().getVideo_score());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(beannew.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(ThreeFragment.this.getResources().getString(R.string.errintent));
                // No data changed, but the adapter is redrawn anyway; the refresh animations are
                // stopped only if the views are still bound.
                mAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }
        });
    }

    private void checkVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", map.keySet().toString());
        // Sends only the token; the reply's code decides whether another video may be watched, and
        // any other code's message is shown as a toast.
        OkgoUtils.upJson(MyUrl.checkVideo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("判断是否可以继续看视频", response.body());
                IntegralGetListActivityBean beannew = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                if (Contans.LOGIN_CODE1 == beannew.getCode()) {
                    //可以继续看视频
                    isCanLing = false;
                } else {
                    ToastUtils.showToast(beannew.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(ThreeFragment.this.getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Ad lifecycle listener; load success closes the waiting dialog, failures show a toast, and
     * closing leads to the reward request when isCanLing allows it.
     */
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {

        @Override
        public void onLoadSuccess() {
            //关闭等待弹窗
            UtilBox.dismissDialog();
        }

        @Override
        public void onLoadFailed(String unionId, String msg) {
            ToastUtils.showToast("广告加载失败,请稍后再试");
        }

        @Override
        public void onShowFailed(String unionId, String msg) {
            //广告展示失败回调
            ToastUtils.showToast("广告展示失败,请稍后再试");
        }

        @Override
        public void onAdClosed() {
            //给视频弹窗奖励
            if (isCanLing) {
                addScore();
            }
        }
    };

    private void addScore() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // index is sent as a string; since addScore reads the field when it runs, a newer tap
        // before the ad closes would change which video is credited.
        map.put("video_id", "" + index);
        Logger.d("map", map.keySet().toString());
        OkgoUtils.upJson(MyUrl.addScore, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("奖励积分", response.body());
                MainActivityBean beannew = new Gson().fromJson(response.body(), MainActivityBean.class);
                if (Contans.LOGIN_CODE1 == beannew.getCode()) {
                    ToastUtils.showToast("恭喜获得" + beannew.getData().getScore() + "积分");
                    // The empty post on the "updateMainNewActivity" channel lets the main screen
                    // refresh its own totals, and initDate then reloads this list so the finished
                    // item shows as checked.
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    initDate();
                } else {
                    ToastUtils.showToast(beannew.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network failure leaves index and the list as they were, so the task stays
                // unfinished on screen.
                ToastUtils.showToast(ThreeFragment.this.getResources().getString(R.string.errintent));
            }
        });
    }
}
