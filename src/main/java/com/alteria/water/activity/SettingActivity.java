/*
 * Serves two screens chosen by the Intent extra "type". "setting" shows account safety, cache
 * clearing and version update rows. Any other value, including a missing extra, shows the platform
 * rows plus an auto-playing intro video. onCreate fills the version label, cache size and
 * recommendation switch before picking the mode. Row taps in onViewClicked open other activities,
 * toggle the stored recommendation flag, clear the cache, or start one of two requests: initDate
 * checks for a newer version and loadAgreement fetches a number to call. The lifecycle overrides
 * forward pause, resume, back and destroy to the Jzvd player.
 */
package com.alteria.water.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.SettingActivityBean;
import com.alteria.water.bean.XieyiActivityBean;
import com.alteria.water.dialog.DialogHint;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.DataCleanManager;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UpVersion;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

/**
 * 类说明:个人设置界面
 */
public class SettingActivity extends BaseActivity {
    @BindView(R.id.btn_check)
    ImageView btnCheck;
    @BindView(R.id.btn_zhanghaoanquan)
    LinearLayout btnZhanghaoanquan;
    @BindView(R.id.btn_pingtaizizhi)
    LinearLayout btnPingtaizizhi;
    @BindView(R.id.btn_aboutus)
    LinearLayout btnAboutus;

    @BindView(R.id.ll_item_tuijian)
    LinearLayout llItemTuijian;

    @BindView(R.id.btn_tv_update)
    LinearLayout btnTvUpdate;

    @BindView(R.id.btn_clear_cache)
    LinearLayout btnClearCache;

    @BindView(R.id.btn_lianxi_pingtai)
    LinearLayout btn_lianxi_pingtai;

    @BindView(R.id.tv_banben)
    TextView tvBanben;
    @BindView(R.id.tv_cache_num)
    TextView tvCacheNum;
    @BindView(R.id.jz_video)
    JzvdStd setting_video;//框架视频播放器
    /**
     * Mirrors the stored "tuijian" preference; it is flipped and saved together only inside the
     * confirm callback, keeping flag, icon and stored value in step.
     */
    boolean istuijian;//是否开启推荐功能界面
    /**
     * Computed once in onCreate; after clearing, the label is set directly instead of recomputing
     * this.
     */
    private String totalSize;
    private String type;

    @Override
    public int setBaseView() {
        return R.layout.activity_setting;
    }

    @Override
    public String setTitleText() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Both lookups share one try: if getVersion throws, the cache size is never computed and
        // both labels keep their layout text.
        try {
            tvBanben.setText(UtilBox.getVersion(mContext));
            totalSize = DataCleanManager.getTotalCacheSize(mContext);
            tvCacheNum.setText(totalSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same icon pair is used when toggling: kaiguankai when on, kaiguananniuaa when off.
        istuijian = SharedPreferenceUtil.getBooleanData("tuijian");
        if (istuijian == true) {
            btnCheck.setImageResource(R.mipmap.kaiguankai);
        } else {
            btnCheck.setImageResource(R.mipmap.kaiguananniuaa);
        }
        type=getIntent().getStringExtra("type");
        // equals is called on the literal, so a null extra falls safely into the else branch; only
        // the exact string "setting" selects the settings layout.
        if ("setting".equals(type)){
            //设置
            setTitle("设置");
            btnPingtaizizhi.setVisibility(View.GONE);
            btn_lianxi_pingtai.setVisibility(View.GONE);
            btnAboutus.setVisibility(View.GONE);
            setting_video.setVisibility(View.GONE);
            btnZhanghaoanquan.setVisibility(View.VISIBLE);
            btnClearCache.setVisibility(View.VISIBLE);
            btnTvUpdate.setVisibility(View.VISIBLE);
        }else {
            setTitle("关于平台");
            btn_lianxi_pingtai.setVisibility(View.VISIBLE);
            btnPingtaizizhi.setVisibility(View.VISIBLE);
            btnAboutus.setVisibility(View.VISIBLE);
            setting_video.setVisibility(View.VISIBLE);
            btnZhanghaoanquan.setVisibility(View.GONE);
            btnTvUpdate.setVisibility(View.GONE);
            btnClearCache.setVisibility(View.GONE);
            // The player is configured and started only in this branch; in settings mode it stays
            // hidden and is never set up.
            setting_video.setUp("https://video.example/introduce.mp4", "公司简介");
            setting_video.startVideoAfterPreloading();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Jzvd's static helpers act on the library's current player rather than on setting_video
        // directly.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press itself, such as leaving full
        // screen, and then the activity must not close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Players are released before the superclass teardown so playback does not outlive the
        // screen.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @OnClick({R.id.btn_zhanghaoanquan, R.id.btn_pingtaizizhi, R.id.btn_aboutus, R.id.ll_item_tuijian, R.id.btn_tv_update
            , R.id.btn_clear_cache, R.id.btn_lianxi_pingtai})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_zhanghaoanquan://账号安全
                intent = new Intent(mContext, AccountSafetyActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_pingtaizizhi:
                //平台资质
                intent = new Intent(mContext, ShopActivity.class);
                // ShopActivity receives the platform qualifications address in the "url" extra.
                intent.putExtra("url", MyUrl.platformQualifications);
                startActivity(intent);
                break;
            case R.id.btn_aboutus://关于面板
                intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_item_tuijian://个性化推荐
                // The prompt describes the opposite of the current state: off shows the enable
                // text, on shows the disable text. Cancelling changes nothing, because the flip
                // happens only on confirm.
                String tips = "";
                if (istuijian == false) {
                    tips = "开启后，你将收到基于你个人兴趣的内容推荐。确定开启？";
                } else {
                    tips = "关闭后，你将不再收到基于你个人兴趣的内容推荐。确定关闭？";
                }
                new DialogHint(this, "确定", tips, new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        istuijian = !istuijian;
                        SharedPreferenceUtil.SaveData("tuijian", istuijian);
                        if (istuijian) {
                            ToastUtils.showToast("开启个性化推荐成功");
                            btnCheck.setImageResource(R.mipmap.kaiguankai);
                        } else {
                            btnCheck.setImageResource(R.mipmap.kaiguananniuaa);
                            ToastUtils.showToast("关闭个性化推荐成功");
                        }
                    }
                });

                break;
            case R.id.btn_tv_update:
                //版本更新

                initDate();
                break;
            case R.id.btn_clear_cache://清除缓存
                new DialogHint(this, "确定", "确定清除缓存？", new DialogHint.setOnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        DataCleanManager.clearAllCache(mContext);
                        // The label is set to "0kB" straight after clearAllCache rather than
                        // measured again with getTotalCacheSize.
                        tvCacheNum.setText("0kB");
                    }
                });
                break;

            case R.id.btn_lianxi_pingtai://平台简介，拨打客服电话
                loadAgreement();
                break;
        }
    }

    /**
     * Sends the installed version code and the lowercased manufacturer to the version endpoint; if
     * Build.MANUFACTURER were null, toLowerCase would throw and "未知" is sent instead.
     */
    private void initDate() {

        Map<String, String> map = new HashMap<>();
        map.put("version", UtilBox.getVersionCode(SettingActivity.this));
        try {
            map.put("manufacturer", Build.MANUFACTURER.toLowerCase());
        } catch (Exception e) {
            map.put("manufacturer", "未知");
        }
        // Captured as final so the callback can compare against the local version code.
        final String ver = UtilBox.getVersionCode(this);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.Indexversion, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("版本更新", response.body());
                SettingActivityBean settingActivityBean = new Gson().fromJson(response.body(), SettingActivityBean.class);
                if (Contans.LOGIN_CODE1 == settingActivityBean.getCode()) {
                    //获取最新版本号
                    if (ver.equals(settingActivityBean.getData().getNewversion()) || settingActivityBean.getData().getNewversion() == null) {
                        ToastUtils.showToast("当前为最新版本");

                    } else {//我的版本号不是最新的
                        String downloadurl = settingActivityBean.getData().getDownloadurl();
                        String content = settingActivityBean.getData().getContent();
                        String enforce = settingActivityBean.getData().getEnforce();

                        UpVersion upVersion = new UpVersion(SettingActivity.this, downloadurl, content, enforce);
                        upVersion.openDailog();


                    }
                } else {
                    ToastUtils.showToast(settingActivityBean.getMsg());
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
     * Posts an empty map and uses only the abouttel field: an empty or missing number shows a
     * toast, otherwise UtilBox.callPhone is given it.
     */
    private void loadAgreement() {
        HashMap<String, String> map = new HashMap<>();
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.getAgreement, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("协议", response.body());
                XieyiActivityBean xieyi = new Gson().fromJson(response.body(), XieyiActivityBean.class);
                if (Contans.LOGIN_CODE1 == xieyi.getCode()) {

                    String aboutTel = xieyi.getData().getAbouttel();
                    if (TextUtils.isEmpty(aboutTel)) {
                        ToastUtils.showToast("平台没有提供联系方式");
                    } else {
                        UtilBox.callPhone(mContext, aboutTel);
                    }
                } else {
                    ToastUtils.showToast(xieyi.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

}
