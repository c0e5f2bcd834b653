/*
 * Shows one notice passed in by MineSmsActivity through intent extras: the title goes in a text
 * view, and the content goes to UtilBox.showX5Info with a WebView created at runtime. On creation
 * it marks an unread notice as read. If the type extra is "invite", it also shows accept and
 * refuse buttons that report the choice. Both network calls post "MineSmsUpdate" and
 * "updateMainNewActivity" on success so listening screens can reload. The WebView is added to the
 * content frame in initContentWeb and is removed and destroyed in onDestroy.
 */
package com.alteria.water.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.BaseActivity;
import com.alteria.water.R;
import com.alteria.water.bean.PublicBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.StatusBarCompat;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class MineSmsDetailedActivity extends BaseActivity {
    /**
     * Created in initContentWeb rather than taken from the layout, which is why onDestroy has to
     * remove and destroy it; it is null again after that.
     */
    private WebView mWebView;

    @BindView(R.id.mine_sms_detailed_back)
    RelativeLayout mine_sms_detailed_back;
    @BindView(R.id.mine_sms_detailed_title)
    TextView mine_sms_detailed_title;
    @BindView(R.id.mine_sms_detailed_content)
    FrameLayout mine_sms_detailed_content;
    @BindView(R.id.family_invite_pass)
    TextView family_invite_pass;
    @BindView(R.id.family_invite_refuse)
    TextView family_invite_refuse;

    private String type;
    private String content;
    private String title;
    private String inviId;//邀请确认通信ID
    /**
     * Notice id sent by the mark-read call; -1 when the extra is missing.
     */
    private int id;
    /**
     * True when the list saw a positive readtime; in that case no mark-read request is sent.
     */
    private boolean isRead;

    @Override
    public int setBaseView() {
        return R.layout.activity_mine_sms_detailed;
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
        int statusHeight = StatusBarCompat.getStatusBarHeight(MineSmsDetailedActivity.this);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilBox.dip2px(50, this));
        mLayoutParams.setMargins(0, statusHeight, 0, 0);
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", -1);
        isRead = getIntent().getBooleanExtra("isRead", false);
        type = getIntent().getStringExtra("type");
        // Only a non-empty type gets past this check. inviId is read for any non-empty type, but
        // only "invite" makes the buttons visible here.
        if (type != null && !type.isEmpty() && type.length() != 0 && !type.equals("")) {
            Logger.e("消息类型空值判定type==", type);
            if (type.equals("invite")) { //如果存在type=invite参数，从而触发邀请确认功能(邀请确认按钮显现)
                Logger.e("消息类型type==", type);
                family_invite_pass.setVisibility(View.VISIBLE);
                family_invite_refuse.setVisibility(View.VISIBLE);
            }
            inviId = getIntent().getStringExtra("inviId");
        }
        // The top margin equals the status bar height, so the 50dp bar sits below the translucent
        // status bar.
        mine_sms_detailed_back.setLayoutParams(mLayoutParams);
        findViewById(R.id.mine_sms_detailed_btn_back).setOnClickListener(v -> {
            this.finish();
        });
        mine_sms_detailed_title.setText(title);
        // The request is asynchronous, so the content below is shown whether or not marking as
        // read succeeds.
        getListHttp();
        initContentWeb(content);
    }

    private void initContentWeb(String content) {
        mWebView = new WebView(MineSmsDetailedActivity.this);
        mine_sms_detailed_content.addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //允许 HTTPS 页面加载 HTTP 资源
            settings.setMixedContentMode(0);
        }
        settings.setBlockNetworkImage(false);
        mWebView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        settings.setSupportZoom(true);//支持缩放
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setDomStorageEnabled(true);
        UtilBox.showX5Info(mWebView, content);
        // Returning true from both listeners consumes every long press and touch event before the
        // WebView handles it.
        mWebView.setOnLongClickListener(v -> true);
        mWebView.setOnTouchListener((v, event) -> true);
    }

    @OnClick({R.id.family_invite_pass, R.id.family_invite_refuse})
    public void onViewClicked(View view) {
        // Status "1" accepts and "2" refuses. Both send inviId, which is set only when the type
        // extra was non-empty.
        switch (view.getId()) {
            case R.id.family_invite_pass:
                getFamilyInvite(inviId, "1"); //反馈邀请状态「同意」/「拒绝」
                break;
            case R.id.family_invite_refuse:
                getFamilyInvite(inviId, "2");
                break;
        }
    }

    /**
     * 反馈邀请状态「同意」/「拒绝」
     */
    private void getFamilyInvite(String inviId, String invite) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Concatenating with "" turns a null inviId into the text "null" rather than throwing.
        map.put("id", inviId + "");
        map.put("status", invite + "");
        Logger.d("邀请确认map", "id=" + inviId + ", status=" + invite);
        // Only the success code produces feedback. Other codes show nothing, and no onError
        // override is given here.
        OkgoUtils.upJson(MyUrl.agreeAddFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PublicBean mBean = new Gson().fromJson(response.body(), PublicBean.class);
                if (Contans.LOGIN_CODE1 == mBean.getCode()) { //请求成功
                    ToastUtils.showToast("操作成功！");
                    // MineSmsActivity reloads from page 1 on the first event; the second notifies
                    // any observer of updateMainNewActivity.
                    LiveEventBus.get().with("MineSmsUpdate").post("Update");
                    LiveEventBus.get().with("updateMainNewActivity").post("Update");
                }
            }
        });
    }

    /**
     * 设置消息为已读
     */
    private void getListHttp() {
        // Already-read notices skip the request, so no update events are posted for them.
        if (isRead) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        // Sent even when it is -1 because the extra was missing.
        map.put("id", id + "");
        Logger.d("map", "id=" + id);
        OkgoUtils.upJson(MyUrl.noticeMark, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                PublicBean mBean = new Gson().fromJson(response.body(), PublicBean.class);
                if (Contans.LOGIN_CODE1 == mBean.getCode()) { //请求成功
                    LiveEventBus.get().with("MineSmsUpdate").post("Update");
                    LiveEventBus.get().with("updateMainNewActivity").post("Update");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(MineSmsDetailedActivity.this.getResources().getString(R.string.errintent));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the view from its parent before destroying it, so the frame does not keep a
        // destroyed view. The null check covers an onCreate that never reached initContentWeb.
        if (mWebView != null) {
            mine_sms_detailed_content.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

}
