/*
 * Lists video tasks that earn points and runs a cool-down timer between them. initDate posts the
 * token to MyUrl.Videoindex, replaces mList with score_list, passes video_score to
 * JIfenGetAdapter, toggles the double-points banner and shows either a rest tip or a countdown
 * with a progress bar. Tapping an unfinished row stores its position in index and, when
 * UtilBox.isClicked(3000) returns true, calls checkVideo. addScore sends index as video_id and, on
 * success, posts updateMainNewActivity and reloads the list; it is called only from
 * adLifeCycleEmpty.onAdClosed while isCanLing is true. The countdown is cancelled and rebuilt on
 * each successful load and cancelled in onDestroy.
 */
package com.alteria.water.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class IntegralGetListActivity extends BaseActivity {

    @BindView(R.id.recycle_View)
    RecyclerView recycleView;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refresh;
    /**
     * Rows shown by the adapter. They are cleared and refilled in place, not reassigned, so the
     * reference handed to JIfenGetAdapter stays the one that is updated.
     */
    private List<IntegralGetListActivityBean.DataBean.ScoreListBean> mList = new ArrayList<>();
    private JIfenGetAdapter mAdapter;
    private int page = 1;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.progress_item)
    LinearLayout progressItem;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_context)
    TextView tvContext;
    @BindView(R.id.tv_jiaben)
    TextView tvJiaben;
    /**
     * The running countdown. At most one is kept in this field, because initDate cancels the old
     * one before assigning a new one.
     */
    private TimeCountDown mTimeCountDown;
    /**
     * 1-based position of the tapped row, sent as video_id by addScore. Tapping the third row
     * sends "3".
     */
    private int index = 1;
    /**
     * Gate read by onAdClosed: addScore runs only while this is true. checkVideo sets it to false
     * when the server answers LOGIN_CODE1.
     */
    private boolean isCanLing = false;

    @Override
    public int setBaseView() {
        return R.layout.activity_integral_get_list;
    }

    @Override
    public String setTitleText() {
        return "积分获取";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops countdown ticks from writing to the views after the activity is
        // destroyed.
        if (mTimeCountDown != null) {
            mTimeCountDown.cancel();
            mTimeCountDown = null;
        }
    }

    private void initView() {
        ProgressLayout header = new ProgressLayout(mContext);
        header.setColorSchemeColors(getResources().getColor(R.color.themeColor));
        refresh.setFloatRefresh(true);
        refresh.setHeaderView(header);
        refresh.setBottomView(new LoadingView(mContext));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                super.onRefresh(refreshLayout);
                // Pull-to-refresh and load-more both call initDate, whose success replaces the
                // whole list rather than appending to it.
                page = 1;
                initDate();
            }

            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page++;
                initDate();
            }
        });
        mAdapter = new JIfenGetAdapter(mList, mContext);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A checked value of "0" marks an unfinished task; any other value, including
                // null, only shows the completed toast.
                if ("0".equals(mList.get(position).getChecked())) {
                    index = position + 1;
                    // index is updated before the tap gate, so it changes even when isClicked
                    // returns false and checkVideo is skipped.
                    if (UtilBox.isClicked(3000)) {
                        checkVideo();
                    }
                } else {
                    ToastUtils.showToast("已经完成");
                }

            }
        });
    }

    private void initDate() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.Videoindex, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("取出任务数据", response.body());
                IntegralGetListActivityBean bean = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                // Both spinners are stopped before the code is checked, so an error code still
                // ends a refresh or load-more.
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // is_shuang "1" shows the banner with the begin and end values; any other
                    // value hides it.
                    if ("1".equals(bean.getData().getIs_shuang())) {
                        tvJiaben.setVisibility(View.VISIBLE);
                        tvJiaben.setText(bean.getData().getBegin() + "至" + bean.getData().getEnd() + "每日完成任务积分翻倍");
                    } else {
                        tvJiaben.setVisibility(View.GONE);
                    }
                    String endtime = bean.getData().getEndtime();
                    String agentminute = bean.getData().getAgentminute();
                    // An endtime of "0" means no cool-down: the progress row is hidden, and the
                    // rest tip appears unless agentnum equals the task count, compared as strings.
                    // The tip turns agentminute into minutes, for example 1800 / 60 = 30.
                    if ("0".equals(endtime)) {
                        progressItem.setVisibility(View.GONE);
                        if (bean.getData().getAgentnum().equals(bean.getData().getScore_list().size() + "")) {
                            llTop.setVisibility(View.GONE);
                        } else {
                            llTop.setVisibility(View.VISIBLE);
                            tvContext.setText("温馨提示:为了您的用眼健康,每观看" + bean.getData().getAgentnum() + "段视频后需要休息"
                                    + ArithmeticUtils.div(bean.getData().getAgentminute(), "60", 0) + "分钟哦");
                        }
                    } else {
                        // A running cool-down hides the rest tip and shows the countdown row
                        // instead.
                        progressItem.setVisibility(View.VISIBLE);
                        llTop.setVisibility(View.GONE);
                    }
                    // A maximum of 100 lets the percentage computed in countDownTime be passed
                    // straight to setProgress.
                    progress.setMax(100);
                    if (mTimeCountDown != null) {
                        mTimeCountDown.cancel();
                        mTimeCountDown = null;
                    }
                    // endtime is read as seconds and multiplied by 1000 for a millisecond duration
                    // with 1-second ticks; Long.parseLong throws on a non-numeric value. An
                    // endtime of "0" still creates and starts a timer.
                    mTimeCountDown = new TimeCountDown(Long.parseLong(endtime) * 1000, 1000, new TimeCountDown.CallBackCountDownTime() {
                        @Override
                        public void countDownTime(String time) {
                            tvDaojishi.setText("看视频倒计时：" + time);
                            // Treats the first part as minutes and the second as seconds and
                            // expresses the remaining time as a percentage of agentminute: "12:30"
                            // gives 12 × 60 + 30 = 750 seconds, scaled to 75000, and with
                            // agentminute 1800 the bar shows about 41.
                            if (time.contains(":")) {
                                String[] split = time.split(":");
                                String minuteSeconds = ArithmeticUtils.mul(split[0], "60", 0);
                                String remainingSeconds = ArithmeticUtils.add(split[1], minuteSeconds, 0);
                                String scaled = ArithmeticUtils.mul(remainingSeconds, "100", 0);
                                String percent = ArithmeticUtils.div(scaled, agentminute, 0);
                                progress.setProgress(Integer.parseInt(percent));
                            }
                        }

                        @Override
                        public void countDownTimeFinish(String time) {
                            // When the countdown ends the progress row is hidden, but the rest tip
                            // stays as it was until the next load.
                            tvDaojishi.setText("看视频倒计时：" + time);
                            progressItem.setVisibility(View.GONE);
                        }
                    });
                    mTimeCountDown.start();
                    mList.clear();
                    mList.addAll(bean.getData().getScore_list());
                    // The adapter receives video_score separately from the rows, before the
                    // redraw.
                    mAdapter.setJifen(bean.getData().getVideo_score());
                    mAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
                // On failure the adapter redraws the rows it already holds, and the spinners are
                // stopped as on success.
                mAdapter.notifyDataSetChanged();
                if (refresh != null) {
                    refresh.finishLoadmore();
                    refresh.finishRefreshing();
                }
            }
        });
    }

    /**
     * Asks the checkVideo endpoint whether another video may be watched. LOGIN_CODE1 only sets
     * isCanLing to false; any other code shows the server message, and the response data is not
     * read further.
     */
    private void checkVideo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.checkVideo, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("判断是否可以继续看视频", response.body());
                IntegralGetListActivityBean bean = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    isCanLing = false;
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }

    /**
     * Claims points for the task at index, sent as video_id. On LOGIN_CODE1 it shows the score
     * awarded, posts updateMainNewActivity and calls initDate so the row's state and the countdown
     * are reloaded.
     */
    private void addScore() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("video_id", "" + index);

        Logger.d("map", map.toString());

        OkgoUtils.upJson(MyUrl.addScore, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("奖励积分", response.body());
                MainActivityBean bean = new Gson().fromJson(response.body(), MainActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    Toast.makeText(IntegralGetListActivity.this, "恭喜获得" + bean.getData().getScore() + "积分", Toast.LENGTH_SHORT).show();
                    LiveEventBus.get().with("updateMainNewActivity").post("");
                    initDate();
                } else {
                    ToastUtils.showToast(bean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));

            }
        });
    }

    /**
     * Ad event handlers. A successful load dismisses the UtilBox dialog, load or show failures
     * only show a toast, and closing the ad is the one place that calls addScore.
     */
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {

        public void onLoadSuccess() {
            UtilBox.dismissDialog();
            //广告加载成功
        }

        public void onLoadFailed(String provider, String erroCode) {
            ToastUtils.showToast("广告加载失败,请稍后再试");
        }

        public void onShowFailed(String provider, String erroCode) {
            ToastUtils.showToast("广告展示失败,请稍后再试");
        }

        public void onAdClosed() {
            if (isCanLing) {
                addScore();
            }
        }
    };
}
