/*
 * Hosts a centered dialog activity that loads a native express ad into a frame. After the ad loads
 * or fails, it reveals a "继续观看" button, a cancel button and the white panel around them. The
 * "type" intent extra decides which loader runs. It also decides which value, "LYLOOK" or
 * "YOULOOK", is posted to the "lookAdEnd" bus channel when the user continues or the countdown
 * ends. On open, and again when the countdown ends, it finishes every activity tracked by
 * ActivityUtils whose toString does not start with "com.alteria.water". Cancel, ad close and
 * onStop all finish the dialog without posting anything.
 */
package com.alteria.water.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alteria.water.R;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Android8FullBug;
import com.alteria.water.utils.CountDownTimerExt;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.SpanUtils;
import com.alteria.water.view.ADLifeCycleEmptyImpl;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAd;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

import java.util.List;

public class NativeExpressDialogActivity extends AppCompatActivity {

    /**
     * Held as a field so the ad object outlives getAd, which only creates it and starts loading.
     */
    private SjmNativeExpressAd nativeExpressAd;


    TextView confirm,native_express_tip_red, cancel, tip;
    private FrameLayout flNative;
    private LinearLayout parentBtn, parent;
    /**
     * Taken from the "type" extra. "LY" selects getAd and the "LYLOOK" event; any other value,
     * null included, selects getYOUAd and "YOULOOK".
     */
    private String type = "";
    private View line;
    /**
     * Gates whether onPause and onResume forward to the countdown; onCreate sets it to false.
     */
    private boolean isAuto = false;

    /**
     * Set on the first confirm tap, so the event is posted and finish is called only once even if
     * the user taps again before the activity closes.
     */
    private boolean isStart = false;

    /**
     * On load success this reveals the tip, buttons, red notice, divider and bordered white
     * background. Either failure reveals the same except the tip. Once the ad shows, the tip is
     * hidden again, and closing the ad finishes the dialog.
     */
    ADLifeCycleEmptyImpl adLifeCycleEmpty = new ADLifeCycleEmptyImpl() {
        @Override
        public void onLoadSuccess() {
            Logger.d("广告", "广告加载完成");
            tip.setVisibility(View.VISIBLE);
            parentBtn.setVisibility(View.VISIBLE);
            native_express_tip_red.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            parent.setBackgroundResource(R.drawable.bg_write_corner_border_5);
        }

        @Override
        public void onShowSuccess() {
            super.onShowSuccess();
            tip.setVisibility(View.GONE);
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            finish();
        }

        @Override
        public void onLoadFailed(String errorCode, String errorMsg) {
            Logger.d("广告", String.format("广告加载失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
            parentBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            native_express_tip_red.setVisibility(View.VISIBLE);
            parent.setBackgroundResource(R.drawable.bg_write_corner_border_5);
        }

        @Override
        public void onShowFailed(String errorCode, String errorMsg) {
            Logger.d("广告", String.format("广告展示失败, errorCode : %s, errorMsg : %s", errorCode, errorMsg));
            parentBtn.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            native_express_tip_red.setVisibility(View.VISIBLE);
            parent.setBackgroundResource(R.drawable.bg_write_corner_border_5);
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//修复在Android 8.0上透明主题的Activity，导致应用崩溃
            if (Android8FullBug.isTranslucentOrFloating(this)) {
                Android8FullBug.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_express_dialog);
        confirm =  findViewById(R.id.native_express_confirm);
        native_express_tip_red = findViewById(R.id.native_express_tip_red);
        cancel =  findViewById(R.id.native_express_cancel);
        flNative = findViewById(R.id.native_express_native);
        parentBtn = findViewById(R.id.native_express_parent_btn);
        parent = findViewById(R.id.native_express_parent);
        line = findViewById(R.id.native_express_line);
        tip = findViewById(R.id.native_express_tip);
        // Null when the extra is absent; the "LY".equals checks below tolerate that.
        type = getIntent().getStringExtra("type");
        // count is assigned further down in onCreate, so it is already set by the time any click
        // can arrive.
        cancel.setOnClickListener(v -> {
            count.stop();
            finish();
        });
        isAuto = false;
        Logger.e("NativeExpressDialogActivity", type + "==isAuto==" + isAuto);
        if ("LY".equals(type)) {
            getAd(flNative);
        } else {
            getYOUAd(flNative);
        }
        confirm.setText("继续观看");
        native_express_tip_red.setText("*恭喜获得积分，继续观看吧！");
        // Apart from the countdown finish, this is the only path here that posts to "lookAdEnd".
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStart){
                    return;
                }
                isStart = true;
                if ("LY".equals(type)) {
                    LiveEventBus.get().with("lookAdEnd").post("LYLOOK");
                } else {
                    LiveEventBus.get().with("lookAdEnd").post("YOULOOK");
                }
                finish();
            }
        });
        // Runs for 5500 ms in total, with 1000 ms ticks that rewrite the confirm label.
        count = new CountDownTimerExt(5500, 1000) {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                // Converts the remaining time to whole seconds plus one, capped at 5. For example,
                // 5499 ms gives 5+1=6, capped to 5; 4200 ms gives 5; 200 ms gives 1.
                long time = millisUntilFinished / 1000 + 1;
                if (time > 5){
                    time = 5;
                }
                Logger.e("倒计时", millisUntilFinished + "------------" + time);

                // Rewrites the confirm label as the second count in red followed by "自动播放".
                SpanUtils.with(confirm)
                        .append(time + "")
                        .setForegroundColor(Color.parseColor("#ff0000"))
                        .append("自动播放")
                        .create();
            }

            @Override
            public void onTimerFinish() {
                // When the countdown ends, it finishes every tracked activity whose toString does
                // not start with "com.alteria.water" before posting the event. This is the same sweep
                // onCreate runs.
                List<Activity> activities = ActivityUtils.getInstance().getAllAct();
                Logger.d("ActivityUtils", activities.toString());
                for (Activity activity : activities) {
                    // For an activity class that keeps Object's default toString, the string
                    // starts with its fully qualified class name, so this keeps activities whose
                    // classes sit under that package prefix.
                    if (activity.toString().startsWith("com.alteria.water")) {
                        Logger.e("ActivityUtils", activity.toString() + "---是小伙伴" + activity.getPackageName() + "===");
                    } else {
                        Logger.e("ActivityUtils", activity.toString() + "---不是小伙伴" + activity.getPackageName() + "===");
                        activity.finish();
                    }
                }
                if ("LY".equals(type)) {
                    LiveEventBus.get().with("lookAdEnd").post("LYLOOK");
                } else {
                    LiveEventBus.get().with("lookAdEnd").post("YOULOOK");
                }
                finish();
            }
        };
        // Sweeps the tracked activities when the dialog opens. Anything whose toString does not
        // start with "com.alteria.water" is finished.
        List<Activity> activities = ActivityUtils.getInstance().getAllAct();
        Logger.d("ActivityUtils", activities.toString());
        for (Activity activity : activities) {
            if (activity.toString().startsWith("com.alteria.water")) {
                Logger.e("ActivityUtils", activity.toString() + "---是小伙伴" + activity.getPackageName() + "===");
            } else {
                Logger.e("ActivityUtils", activity.toString() + "---不是小伙伴" + activity.getPackageName() + "===");
                activity.finish();
            }
        }
    }


    /**
     * Builds the ad with a listener that mirrors the adLifeCycleEmpty reactions, binds it to the
     * given container and starts loading. The buttons and panel stay as the layout sets them until
     * a callback arrives.
     */
    private void getAd(ViewGroup viewGroup) {
        nativeExpressAd = new SjmNativeExpressAd(this, "YOUR_SJM_AD_ID", new SjmNativeExpressAdListener() {
            @Override
            public void onSjmAdLoaded() {
                Log.e("maoyan_ad1", "onSjmAdLoaded");
                Logger.d("原生模板", "loadSuccess");
                tip.setVisibility(View.VISIBLE);
                parentBtn.setVisibility(View.VISIBLE);
                native_express_tip_red.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                parent.setBackgroundResource(R.drawable.bg_write_corner_border_5);
            }

            @Override
            public void onSjmAdShow() {
                Logger.d("原生模板", "onShow");
                tip.setVisibility(View.GONE);
                Log.e("maoyan_ad1", "onSjmAdShow");
            }

            @Override
            public void onSjmAdError(SjmAdError sjmAdError) {
                Log.e("maoyan_ad1", "onSjmAdError---" + sjmAdError);
                Logger.d("原生模板", "onError=" + sjmAdError);
                parentBtn.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                native_express_tip_red.setVisibility(View.VISIBLE);
                parent.setBackgroundResource(R.drawable.bg_write_corner_border_5);
            }

            @Override
            public void onSjmAdClosed() {
                // Closing the ad closes the dialog without posting "lookAdEnd".
                finish();
                Log.e("maoyan_ad1", "onSjmAdClosed");
            }

            @Override
            public void onSjmAdClicked() {
                Log.e("maoyan_ad1", "onSjmAdClicked");
            }
        }, viewGroup);
        // Requests a size of 500 by 0 before loading starts.
        nativeExpressAd.setSize(new SjmSize(500, 0));
        nativeExpressAd.loadAd();
    }

    private void getYOUAd(ViewGroup viewGroup) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With isAuto false, as onCreate leaves it, the countdown is not paused here.
        if (isAuto)
            count.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isAuto)
            count.resume();
    }

    @Override
    protected void onStop() {
        // Finishing on stop means the dialog does not survive going to the background, and no
        // "lookAdEnd" event is posted on this path.
        super.onStop();
        finish();
    }

    private CountDownTimerExt count;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕的高度和宽度(分辨率)
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // Center gravity and a transparent window background make the activity look like a
        // floating dialog over the previous screen.
        layoutParams.gravity = Gravity.CENTER;
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
