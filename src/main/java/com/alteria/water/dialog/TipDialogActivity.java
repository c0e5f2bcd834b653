/*
 * Shows a centered, transparent dialog with a message from the "tip" extra, and closes itself
 * after a two-second countdown. When the "adType" extra is "LY", the countdown end first finishes
 * every tracked activity whose toString does not start with "com.alteria.water" and posts adType
 * to the "lookAdEnd" bus channel. For any other adType it only closes. Any touch closes it early
 * unless adType is "LY".
 */
package com.alteria.water.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.alteria.water.R;
import com.alteria.water.utils.ActivityUtils;
import com.alteria.water.utils.Android8FullBug;
import com.alteria.water.utils.CountDownTimerExt;
import com.alteria.water.utils.Logger;

import java.util.List;

public class TipDialogActivity extends AppCompatActivity {

    TextView tip;

    /**
     * Read once in onCreate. It is null when the extra is missing, which TextUtils.equals treats
     * as not equal to "LY".
     */
    private String adType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//修复在Android 8.0上透明主题的Activity，导致应用崩溃
            if (Android8FullBug.isTranslucentOrFloating(this)) {
                Android8FullBug.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_dialog);
        confirm = findViewById(R.id.tip_act_dialog_confirm);
        tip = findViewById(R.id.tip_act_dialog_tip);
        String xTip = getIntent().getStringExtra("tip");
        adType = getIntent().getStringExtra("adType");
        // When the "tip" extra is empty or missing, the text from the layout stays.
        if (!TextUtils.isEmpty(xTip)){
            tip.setText(xTip);
        }
        // Runs for 2000 ms in total with 1000 ms ticks; the ticks only log.
        countDownTimer = new CountDownTimerExt(2000, 1000) {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                Logger.e("倒计时", millisUntilFinished + "------------");
            }

            @Override
            public void onTimerFinish() {
                if (TextUtils.equals("LY",adType)){
                    List<Activity> activities = ActivityUtils.getInstance().getAllAct();
                    Logger.d("ActivityUtils", activities.toString());
                    for (Activity activity : activities) {
                        if (activity.toString().startsWith("com.alteria.water")){
                            Logger.e("ActivityUtils", activity.toString() + "---是小伙伴" + activity.getPackageName()+ "===");
                        }else {
                            Logger.e("ActivityUtils", activity.toString() + "---不是小伙伴" + activity.getPackageName()+ "===");
                            activity.finish();
                        }
                    }
                    // Posts the adType value itself, "LY", rather than a derived event name such
                    // as the ones NativeExpressDialogActivity uses.
                    LiveEventBus.get().with("lookAdEnd").post(adType);
                }
                // Runs for every adType, so non-"LY" dialogs also close when the countdown ends.
                finish();
            }
        };
        countDownTimer.start();
        // Hidden, so its handler below, which posts an empty string to "lookAdEnd", runs only if
        // something makes the button visible again.
        confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(v -> {
            List<Activity> activities = ActivityUtils.getInstance().getAllAct();
            Logger.d("ActivityUtils", activities.toString());
            for (Activity activity : activities) {
                if (activity.toString().startsWith("com.alteria.water")){
                    Logger.e("ActivityUtils", activity.toString() + "---是小伙伴" + activity.getPackageName()+ "===");
                }else {
                    Logger.e("ActivityUtils", activity.toString() + "---不是小伙伴" + activity.getPackageName()+ "===");
                    activity.finish();
                }
            }
            LiveEventBus.get().with("lookAdEnd").post("");
            finish();
        });

    }

    TextView confirm;
    private CountDownTimerExt countDownTimer;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch, a down event included, finishes a non-"LY" dialog; the event is still passed
        // on to super afterward.
        if (!TextUtils.equals("LY",adType)){
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics metrics = new DisplayMetrics();
        //获取屏幕的高度和宽度(分辨率)
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) decorView.getLayoutParams();
        // Centers the window and clears its background so only the dialog layout shows over the
        // previous screen.
        layoutParams.gravity = Gravity.CENTER;
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
