/*
 * Runs a points screen with a reward-video task tracked by a segmented daily progress bar, plus
 * buttons that open the invite, family-group and task-wall screens. initDate fetches the task
 * list, fills the texts and progress bar, and picks the ad slot id. Tapping the video button calls
 * isLookVideo, which asks the server whether another video is allowed and then loads and shows an
 * SDK reward video. If the SDK reported a reward, closing the video makes addIntegral credit
 * points with the ad's ECPM, refresh through initDate and post "updateMainNew2Activity"; that
 * refresh then opens a dialog activity to continue, and a "lookAdEnd" bus event restarts the
 * check.
 */
package com.alteria.water.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.MyApplication;
import com.alteria.water.R;
import com.alteria.water.activity.FamilyGroupActivity;
import com.alteria.water.activity.ShareErweimaActivity;
import com.alteria.water.activity.TaskWallActivity;
import com.alteria.water.bean.IntegralGetListActivityBean;
import com.alteria.water.bean.MMKVBean;
import com.alteria.water.bean.MainActivityBean;
import com.alteria.water.callback.IPublicCallBack;
import com.alteria.water.dialog.NativeExpressDialogActivity;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.alteria.water.view.ADLifeCycleEmptyImpl;
import com.alteria.water.view.AutoLinLayout;
import com.alteria.water.view.SegmentProgressBar;
import com.alteria.water.view.ViewFlipper;
import com.torrino.sjmsdk.SjmSdk;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAd;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Also acts as the adapter of the ViewFlipper marquee, supplying a row count and a text view per
 * position from marqueeListData.
 */
public class IntegralFragment extends Fragment implements ViewFlipper.IAdapter {
    private Unbinder unbinder;

    @BindView(R.id.integral_video_cl)
    ConstraintLayout integralVideoCl;
    @BindView(R.id.integral_video_title)
    TextView integralVideoTitle;
    @BindView(R.id.integral_video_state)
    TextView integralVideoState;

    @BindView(R.id.intergral_rv)
    ViewFlipper intergralRv;
    @BindView(R.id.intergral_ll)
    AutoLinLayout llContainer;
    @BindView(R.id.integral_fragment_top)
    RelativeLayout integral_fragment_top;
    @BindView(R.id.integral_top_double)
    TextView integral_top_double;


    @BindView(R.id.integral_invite_logo)
    ImageView integralInviteLogo;
    @BindView(R.id.integral_invite_des)
    TextView integralInviteDes;
    @BindView(R.id.integral_invite_state)
    TextView integralInviteState;
    @BindView(R.id.btn_share)
    TextView btnShare;

    @BindView(R.id.integral_family_logo)
    ImageView integralFamilyLogo;
    @BindView(R.id.integral_family_des)
    TextView integralFamilyDes;
    @BindView(R.id.integral_family_state)
    TextView integralFamilyState;

    private IPublicCallBack iPublicCallBack;//广告看完回调

    /**
     * Set true only by the SDK reward callback and reset on each ad show and each successful
     * server check, so points are credited on close only when this particular video earned them.
     */
    private boolean isCanLing = false;
    /**
     * Holds video_score from the latest list response; it is assigned after continueLookVideo has
     * already been called in that response.
     */
    private String getScore = "";
    private List<String> marqueeListData = new ArrayList<>();
    private List<IntegralGetListActivityBean.DataBean.ScoreListBean> taskList = new ArrayList<>();

    private String mCurAdAppID = "";
    /**
     * Stays empty until a list response shows unfinished videos; addIntegral returns early while
     * it is empty, and isLookVideo sends it as adv_id.
     */
    private String advID="";
    private int lookNum = 0;



    private List<String> proDataList = new ArrayList<>();
    private List<IntegralGetListActivityBean.DataBean.ScoreListBean> scoreList = new ArrayList<>();

    @BindView(R.id.integral_segment)
    SegmentProgressBar integralSegment;
    private int integralSegmentSum = 0;//进度条所需段数
    private int integralSegmentPro = 0;//当前进度条段数
    private List<String> integralSegmentList = new ArrayList<>();

    /**
     * Blocks repeat taps on the video button while a check request is in flight; both the success
     * and the error callbacks clear it.
     */
    private boolean isClickLook=false;
    private SjmRewardVideoAd rewardVideoAD;
    private boolean adLoaded = false;
    /**
     * Set true only after points are credited; it makes the following initDate refresh launch the
     * continue dialog, and showing the fragment again clears it.
     */
    private boolean isContinueLookVideo = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated views here and unbinds them in onDestroyView, which is
        // why later callbacks check a bound view for null.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_integral, null, false);
        unbinder = ButterKnife.bind(this, view);

        // Pushes the 50dp top bar down by the status-bar height so it sits below the status bar.
        int statusBarHeight = StatusBarCompat.getStatusBarHeight(getActivity());
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, getActivity()));
        layoutParams1.setMargins(0, statusBarHeight, 0, 0);
        integral_fragment_top.setLayoutParams(layoutParams1);

        // With the stored flag "0" the video task card is hidden and the ad SDK is never
        // initialised; any other value, including an unset one, shows it and initialises the SDK.
        if ("0".equals(SharedPreferenceUtil.getStringData(Contans.LOGIN_SHOW))) {
            integralVideoCl.setVisibility(View.GONE);
        } else {
            integralVideoCl.setVisibility(View.VISIBLE);
            SjmSdk.init(getActivity(), "YOUR_SJM_APP_ID");

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The auto layout is restarted only after initRv has started the flipper; onPause stops it
        // unconditionally.
        if (flipperIs) {
            llContainer.startAuto();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        llContainer.stopAuto();
    }

    /**
     * Creates a fresh reward-video ad for each view and starts loading it; the listener shows it
     * as soon as it loads and drives the reward and close handling.
     */
    private void showLYAd() {
        rewardVideoAD = new SjmRewardVideoAd(getActivity(),
                "YOUR_REWARD_VIDEO_AD_ID", new SjmRewardVideoAdListener() {
                    @Override
                    public void onSjmAdTradeId(String s, String s1, boolean b) {
                        Log.e("maoyan_ad", "onSjmAdTradeId" + s + "--" + s1);
                    }

                    @Override
                    public void onSjmAdLoaded(String s) {
                        // The ad is shown straight from the load callback, so the loading dialog
                        // stays up until onSjmAdShow or an error callback dismisses it.
                        adLoaded = true;
                        if (adLoaded) {
                            rewardVideoAD.showAD(getActivity());
                        }
                        Log.e("maoyan_ad", "加载完成" + s);
                    }

                    //视频缓存完成回调
                    @Override
                    public void onSjmAdVideoCached() {
                        Log.e("maoyan_ad", "onSjmAdVideoCached");
                    }

                    @Override
                    public void onSjmAdShow() {
                        // Closes the loading dialog started by the click or the lookAdEnd
                        // observer, and clears any reward flag left from an earlier video.
                        UtilBox.dismissDialog();
                        isCanLing = false;
                        Log.e("maoyan_ad", "onSjmAdShow");
                    }

                    @Override
                    public void onSjmAdShowError(SjmAdError sjmAdError) {
                        UtilBox.dismissDialog();
                        ToastUtils.showToast(sjmAdError + "!");
                        Log.e("maoyan_ad", "onSjmAdShowError" + sjmAdError);
                    }

                    @Override
                    public void onSjmAdClick() {
                        Log.e("maoyan_ad", "onSjmAdClick");
                    }

                    @Override
                    public void onSjmAdVideoComplete() {
                        ToastUtils.showToast("可关闭广告，领取奖励！");
                        Log.e("maoyan_ad", "onSjmAdVideoComplete");
                    }

                    @Override
                    public void onSjmAdExpose() {
                        Log.e("maoyan_ad", "onSjmAdExpose");
                    }

                    @Override
                    public void onSjmAdReward(String verifyResult, String response) {
                        // Only this callback arms the credit; closing the video without it just
                        // notifies the listener and adds no points.
                        isCanLing = true;
                        Logger.d("maoyan_ad", "发放奖励" + verifyResult);
                        ToastUtils.showToast("可关闭广告，领取奖励！");
                        Log.e("maoyan_ad", "onSjmAdReward" + response);
                    }

                    @Override
                    public void onSjmAdClose() {
                        // The registered listener is told the viewing ended with code 2 before any
                        // crediting, whether or not a reward was earned.
                        iPublicCallBack.callBack(2);//观看结束
                        Log.e("maoyan_ad", "onSjmAdClose");
                        if (isCanLing) {
                            // The SDK's ECPM is turned into a string and sent with the score
                            // request; addIntegral leaves it out when the string is empty.
                            String ecpmValue = String.valueOf(rewardVideoAD.getECPM());
                            Logger.e("maoyan_ad_ecpm",ecpmValue);
                            Logger.e("广告","添加积分---2222");
                            addIntegral(ecpmValue);
                        }
                    }

                    @Override
                    public void onSjmAdError(SjmAdError sjmAdError) {
                        UtilBox.dismissDialog();
                        ToastUtils.showToast(sjmAdError + "!");
                        Log.e("maoyan_ad", "onSjmAdError" + sjmAdError);
                    }
                });

        // Builds the user id from the login id, the watched count and the slot id with no
        // separator between the last two, e.g. user "42", 3 watched, advID "3" gives "qml_42_33".
        rewardVideoAD.setUserId("qml_"+ SharedPreferenceUtil.getStringData(Contans.LOGIN_USERID)+"_"+integralSegmentPro+advID);
        rewardVideoAD.setRewardName("积分奖励");
        rewardVideoAD.setRewardAmount(10);
        rewardVideoAD.setExtra("extStr");
        rewardVideoAD.loadAd();
    }


    /**
     * Stores the listener that onSjmAdClose calls with 2 once a video is closed.
     */
    public void setAdLookEndCallback(IPublicCallBack listener) {
        this.iPublicCallBack = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Loads the task data at once; onHiddenChanged repeats this whenever the fragment is shown
        // again.
        initDate();



        // The stored "doubletime" day is parsed as midnight at the start of that day in GMT+08,
        // and the double-points banner shows only while the current time is before that instant.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        Date curDate = new Date(System.currentTimeMillis());
        formatter.format(curDate);

        String doubletime = SharedPreferenceUtil.getStringData("doubletime");
        try {
            // An empty stored value leaves the banner hidden without parsing.
            if (!doubletime.isEmpty()){
                Date todayDate = formatter.parse(doubletime);

                if (curDate.getTime() < todayDate.getTime()) {
                    integral_top_double.setVisibility(View.VISIBLE);
                    integral_top_double.setText("至" + SharedPreferenceUtil.getStringData("doubletime")+"每日完成任务积分翻倍,邀请新用户获得500积分");
                }
            }

        } catch (ParseException e) {
            // A stored value that does not match yyyy-MM-dd ends up as an unchecked exception
            // thrown from onViewCreated.
            throw new RuntimeException(e);
        }

        // Tied to this fragment's view lifecycle, so the event is only handled while the view owner is
        // active; it reruns the server check to chain the next video.
        LiveEventBus.get().with("lookAdEnd", String.class)
                .observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        UtilBox.showDialog(getActivity(), "");
                        ToastUtils.showToast(".继续观看.");
                        isLookVideo();
                    }
                });

        UtilBox.showIntroLookAD(getActivity(),
                integralVideoState,
                new MMKVBean("观看广告",
                        System.currentTimeMillis(),
                        -1,
                        "获取积分 \n2、点击'去完成',观看结束后即可获得积分")
                , null);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Clearing the flag before refreshing keeps a plain re-show of the fragment from
            // launching the continue dialog.
            isContinueLookVideo = false;
            initDate();
        }
    }

    /**
     * Requests the task list with the login token and updates the video title, the invite text,
     * the progress bar and the video button from the response.
     */
    private void initDate() {
        Map<String, String> param = new HashMap<>();
        param.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        Logger.d("map", param.keySet().toString());
        OkgoUtils.upJson(MyUrl.advList, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response that arrives after onDestroyView finds the unbound views null and is
                // dropped.
                if (integralVideoTitle == null) {
                    return;
                }
                Logger.d("取出任务数据", response.body());
                IntegralGetListActivityBean info = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                if (Contans.LOGIN_CODE1 == info.getCode()) {
                    integralVideoTitle.setText("看每条视频可得" + info.getData().getVideo_score() + "积分");
                    // An empty reward count falls back to a generic invite text without a number.
                    if (TextUtils.isEmpty(info.getData().getUser_reward_num())) {
                        integralInviteDes.setText("邀请好友可得积分");
                    } else {
                        integralInviteDes.setText("邀请好友可得" + info.getData().getUser_reward_num() + "积分");
                    }
                    taskList.clear();
                    // Progress is the number of entries in score_list and the total is adv_num
                    // parsed as an int, which throws if adv_num is not numeric.
                    integralSegmentPro=info.getData().getScore_list().size();
                    integralSegmentSum=Integer.parseInt(info.getData().getAdv_num());
                    Logger.e("可观看广告数量","这是已观看数量"+integralSegmentPro+"这是总数"+integralSegmentSum);

                    integralSegmentList.clear();
                    // The bar gets one empty label per segment, e.g. adv_num "10" gives ten empty
                    // strings.
                    for (int i=0;i<Integer.parseInt(info.getData().getAdv_num());i++){
                        integralSegmentList.add("");
                    }


                    //进度条
                    if (integralSegmentSum == integralSegmentPro) {
                        integralSegmentPro=integralSegmentSum;
                        integralVideoState.setText("已完成");
                        integralVideoState.setBackgroundResource(R.drawable.bg_dd_corner30);
                    } else {
                        //看广告id相关
                        mCurAdAppID = "YOUR_AD_UNIT_ID";
                        // Sets the slot id that isLookVideo and addIntegral send and that the
                        // reward user id includes.
                        advID="3";
                        // Opens the continue dialog only when a credit just succeeded, which
                        // chains the next video after each reward.
                        continueLookVideo(getScore);
                        integralVideoState.setText("去完成");
                        integralVideoState.setBackgroundResource(R.drawable.bg_theme_corner30);
                    }

                    // The maximum is set before the data so the bar measures the watched count
                    // against the current total, e.g. 3 of 10 segments filled.
                    integralSegment.setMax(integralSegmentSum);
                    integralSegment.setData(integralSegmentList, integralSegmentPro);




                    // Kept for the next call to continueLookVideo.
                    getScore = info.getData().getVideo_score();
                } else if (Contans.LOGIN_CODE2 == info.getCode()) {
                    // A response with the second login code sends the user to log in again.
                    UtilBox.anewLogin(getActivity());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 继续看视频
     */
    private void continueLookVideo(String score) {
        // isContinueLookVideo is true only after addIntegral succeeded, so the dialog activity
        // with type "LY" starts only as the refresh that follows a credit.
        if (isContinueLookVideo) {
            startActivity(
                    new Intent(getActivity(), NativeExpressDialogActivity.class).putExtra("type", "LY")
            );
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which pending network callbacks test before using them.
        unbinder.unbind();
    }

    /**
     * Routes the four action buttons: the video button starts the ad flow, and the task, invite
     * and family buttons each open their own activity.
     */
    @OnClick({R.id.integral_video_state, R.id.integral_task_state, R.id.integral_invite_state,R.id.integral_family_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_task_state:
                startActivity(new Intent(getActivity(), TaskWallActivity.class));
                break;
            case R.id.integral_video_state:
                // Uses >= so that a count at or above the total blocks another video, e.g. 10 of
                // 10 shows the come-back-tomorrow toast.
                if (integralSegmentPro>=integralSegmentSum){
                    ToastUtils.showToast("视频观看完成，请明天再来！");
                    return;
                }
                // The loading dialog shows here and closes when the ad shows, fails, or the check
                // rejects the request.
                if (!isClickLook) {
                    isClickLook=true;
                    UtilBox.showDialog(getActivity(), "");
                    isLookVideo();
                }
                break;
            case R.id.integral_invite_state:
                startActivity(new Intent(getActivity(), ShareErweimaActivity.class));
                break;

            case R.id.integral_family_state:
                startActivity(new Intent(getActivity(), FamilyGroupActivity.class));
                break;
        }
    }

    /**
     * 判断是否可以观看下一个视频
     */
    private void isLookVideo() {
        // Sends the token and the current advID to the check endpoint; a success code lets the ad
        // load, any other code shows the server message.
        Map<String, String> param = new HashMap<>();
        param.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        param.put("adv_id",advID);
        Logger.d("map", param.keySet().toString());
        OkgoUtils.upJson(MyUrl.checkVideo, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("判断是否可以继续看视频", response.body());
                // Cleared as soon as a reply arrives so the button can be tapped again.
                isClickLook=false;
                IntegralGetListActivityBean info = new Gson().fromJson(response.body(), IntegralGetListActivityBean.class);
                if (Contans.LOGIN_CODE1 == info.getCode()) {
                    isCanLing = false;
                    // The server's score_list is compared with a fixed 10, not with adv_num, to
                    // decide whether another video loads.
                    if (info.getData().getScore_list().size()<10) {
                        showLYAd();
                    }else {
                        UtilBox.dismissDialog();
                        ToastUtils.showToast("视频观看完成，请明天再来！");
                    }

                } else {
                    UtilBox.dismissDialog();
                    ToastUtils.showToast(info.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                isClickLook=false;
                UtilBox.dismissDialog();
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * 添加积分
     */
    private void addIntegral(String ecpm) {
        // Crediting is skipped while no slot id has been chosen by a list response.
        if (TextUtils.isEmpty(advID)){
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // The video number is the next one after the watched count, e.g. 3 watched sends "4".
        param.put("video_id", (integralSegmentPro+1)+"");
        param.put("adv_id", advID);
        // The ecpm key is sent only for a non-empty value.
        if (!ecpm.equals("")) {param.put("ecpm", ecpm);}
        Logger.d("map", param.keySet().toString());
        OkgoUtils.upJson(MyUrl.addScore, param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("奖励积分", response.body());
                MainActivityBean info = new Gson().fromJson(response.body(), MainActivityBean.class);
                if (Contans.LOGIN_CODE1 == info.getCode()) {
                    // Setting the flag before initDate makes the refresh open the continue dialog,
                    // and the bus post tells the "updateMainNew2Activity" subscribers to update.
                    isContinueLookVideo = true;
                    initDate();
                    LiveEventBus.get().with("updateMainNew2Activity", String.class).post("");
                } else {
                    ToastUtils.showToast(info.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MyApplication.getApp().getResources().getString(R.string.errintent));
            }
        });
    }

    /**
     * Ad lifecycle handler whose load and show failures close the loading dialog and show a retry
     * toast; its close handler only logs.
     */
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {

        @Override
        public void onLoadSuccess() {
            UtilBox.dismissDialog();
            Logger.d("广告", "onLoadSuccess:");
        }

        @Override
        public void onLoadFailed(String code, String error) {
            UtilBox.dismissDialog();
            ToastUtils.showToast("广告加载失败,请稍后再试");
            Logger.d("广告", "onLoadFailed:" + code + "////" + error);
        }

        @Override
        public void onShowFailed(String code, String error) {
            UtilBox.dismissDialog();
            ToastUtils.showToast("广告展示失败,请稍后再试");
        }

        @Override
        public void onAdClosed() {
            Logger.e("广告", "用户关闭了");
            // Here a pending reward is only logged; the SDK listener in showLYAd is the path that
            // calls addIntegral.
            if (isCanLing) {
                Logger.e("广告","添加积分---2222");
            }
        }

    };


    /**
     * Reuses the recycled row when one is given, otherwise inflates a new one, then puts the
     * marquee text for the position into it.
     */
    @Override
    public View getItemView(View convertView, int position) {
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.integral_item_layout, null);
        }
        TextView tv = convertView.findViewById(R.id.item_integral_tv);
        tv.setText(marqueeListData.get(position));
        return convertView;
    }

    /**
     * Becomes true once initRv has started the flipper, and gates the restart in onResume.
     */
    private boolean flipperIs = false;

    private void initRv() {
        intergralRv.post(() -> {
            Log.e("TAG", "postitem intergralRv: " + UtilBox.dip2px(60, getActivity()) + "_---" + intergralRv.getHeight());
            // Posted so the flipper's height is already measured; the visible row count is height
            // over 60dp plus 2, e.g. 300px at 180px per 60dp gives 1 + 2 = 3.
            intergralRv.setMaxItem(intergralRv.getHeight() / UtilBox.dip2px(60, getActivity()) + 2);
            intergralRv.setIAdapter(IntegralFragment.this);
            flipperIs = true;
            intergralRv.startFlipping();
        });
    }

    /**
     * Matches the rows getItemView can bind, since both read marqueeListData.
     */
    @Override
    public int getCount() {
        return marqueeListData.size();
    }

}
