/*
 * Shows a bottom-anchored dialog activity with a transparent background, where the user enters a
 * phone number, requests an SMS code for it, and then submits the number and code to add that
 * person to the family group. Both requests send the stored login token with the form fields
 * through OkgoUtils.upJson and parse the reply into FamilyGroupActivityBean. Both buttons share
 * the isIntro flag: while an invitation is in flight, neither button does anything until the reply
 * or an error clears it. A successful invitation posts to the "updateFamilyGroupActivity" bus
 * channel and closes the dialog.
 */
package com.alteria.water.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.utils.Android8FullBug;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TimeCount;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

public class FamilyInvitationFamilyDialogActivity extends AppCompatActivity {

    private EditText et_phone,et_text_code;
    private RelativeLayout family_invita_rl;
    private TextView btn_tv_code,pw_dialog_confirm;

    /**
     * True only between a confirm tap that passed validation and the end of its request; both
     * click handlers return early while it is set.
     */
    private boolean isIntro = false;

    /**
     * Created each time a code request succeeds, and cancelled in onDestroy so it does not keep
     * working on the button after the activity is gone.
     */
    private TimeCount timeCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // SDK_INT must equal O exactly, so this runs on API 26 only, not on 27 or later, and it
        // runs before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {//修复在Android 8.0上透明主题的Activity，导致应用崩溃
            if (Android8FullBug.isTranslucentOrFloating(this)) {
                Android8FullBug.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_yaoqing_dialog);
        family_invita_rl=findViewById(R.id.family_invita_rl);
        et_phone=findViewById(R.id.et_phone);
        et_text_code=findViewById(R.id.et_text_code);
        btn_tv_code=findViewById(R.id.btn_tv_code);
        pw_dialog_confirm=findViewById(R.id.pw_dialog_confirm);
        // Tapping the dialog body hides the soft keyboard.
        family_invita_rl.setOnClickListener(v -> {
            UtilBox.hintKeyboard(FamilyInvitationFamilyDialogActivity.this);
        });
        findViewById(R.id.family_invita_close).setOnClickListener(v -> {
            finish();
        });
        // The width comes from UtilBox.getWindowWith and the height wraps the content; zero
        // margins let the panel span that whole width.
        FrameLayout.LayoutParams params= new FrameLayout.LayoutParams(UtilBox.getWindowWith(this),ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        family_invita_rl.setLayoutParams(params);
        btn_tv_code.setOnClickListener(v -> {
            if(isIntro){
                return;
            }
            // Only emptiness is checked, so any non-empty text is sent as the mobile number.
            if(TextUtils.isEmpty(et_phone.getText().toString())){
                ToastUtils.showToast("请输入手机号");
                return;
            }
            getCode(et_phone.getText().toString(),btn_tv_code);
        });
        pw_dialog_confirm.setOnClickListener(v -> {
            if(isIntro){
                return;
            }
            if(TextUtils.isEmpty(et_phone.getText().toString())){
                ToastUtils.showToast("请输入手机号");
                return;
            }
            if(TextUtils.isEmpty(et_text_code.getText().toString())){
                ToastUtils.showToast("请输入验证码");
                return;
            }
            // Set before the request starts so a second tap during the network round trip is
            // ignored; both callbacks reset it.
            isIntro=true;
            ShareFamilyPersion(et_phone.getText().toString(),et_text_code.getText().toString());
        });
    }

    /**
     * 邀请家庭成员
     * @param mobile
     * @param code
     */
    private void ShareFamilyPersion(String mobile,String code) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile",mobile);
        map.put("code",code);
        Logger.d("map",map.keySet().toString());
        OkgoUtils.upJson(MyUrl.addFamilyUserBySms,map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Reset first, so the dialog stays usable when the server rejects the code and the
                // activity does not finish.
                isIntro=false;
                Logger.d("邀请家庭组成员",response.body());
                FamilyGroupActivityBean hybrid=new Gson().fromJson(response.body(),FamilyGroupActivityBean.class);
                ToastUtils.showToast(hybrid.getMsg());
                // The message toast shows whatever the code is; only a code equal to LOGIN_CODE1
                // posts "4" to refresh the family group screen and closes this dialog.
                if(Contans.LOGIN_CODE1==hybrid.getCode()){
                    LiveEventBus.get().with("updateFamilyGroupActivity").post("4");
                    finish();
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Without this reset, a failed request would leave both buttons unresponsive.
                isIntro=false;
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }

    private void getCode(String mobile,TextView tv) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile",mobile);
        // The "invite" event value is sent along with the number to the SMS endpoint.
        map.put("event","invite");
        Logger.d("map",map.keySet().toString());
        OkgoUtils.upJson(MyUrl.Smssend,map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d("发送验证码",response.body());
                FamilyGroupActivityBean hybrid=new Gson().fromJson(response.body(),FamilyGroupActivityBean.class);
                // The countdown starts only when the server reports success, with a 60000 ms total
                // and a 1000 ms step, bound to the code button passed in as tv.
                if(Contans.LOGIN_CODE1==hybrid.getCode()){
                    timeCount=new TimeCount(60*1000,1000,tv);
                    timeCount.start();
                }
                ToastUtils.showToast(hybrid.getMsg());
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Null when no code request has ever succeeded.
        if(timeCount!=null){
            timeCount.cancel();
        }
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
        // Bottom gravity pins the window to the lower edge, and the transparent background lets
        // the previous screen show around the panel.
        layoutParams.gravity = Gravity.BOTTOM;
        getWindowManager().updateViewLayout(decorView, layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
