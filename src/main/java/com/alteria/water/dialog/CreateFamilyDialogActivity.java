/*
 * Activity shown as a bottom-anchored dialog where the user names and creates a family group.
 * onCreate binds the views and handlers, and the confirm button checks the name and calls
 * createFamilyGroup. That method posts the token and name as JSON, and on success posts to the
 * updateFamilyGroupActivity bus channel and finishes. The isIntro flag is set before the request
 * and cleared in both callbacks, so only one request is in flight at a time. onAttachedToWindow
 * then moves the window to the bottom and makes its background transparent.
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
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

import java.util.HashMap;
import java.util.Map;

//创建家庭组的弹窗
public class CreateFamilyDialogActivity extends AppCompatActivity {
    private RelativeLayout et_phone_ll;
    private EditText et_phone;
    private TextView pw_dialog_confirm;
    /**
     * True while a create request is outstanding; confirm clicks are ignored until onSuccess or
     * onError resets it.
     */
    private boolean isIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and only on API 26, applying Android8FullBug.fixOrientation
        // when the activity is translucent or floating.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (Android8FullBug.isTranslucentOrFloating(this)) {
                Android8FullBug.fixOrientation(this);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pw_createfamily_dialog);
        Logger.e("周期", "000");

        et_phone_ll = findViewById(R.id.et_phone_ll);
        et_phone = findViewById(R.id.et_phone);
        pw_dialog_confirm = findViewById(R.id.pw_dialog_confirm);

        // The width comes from UtilBox.getWindowWith and the height wraps content, with zero
        // margins, so the input panel spans the window's width.
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(UtilBox.getWindowWith(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams4.setMargins(0, 0, 0, 0);
        et_phone_ll.setLayoutParams(layoutParams4);

        // Tapping the panel hides the soft keyboard but doesn't close the dialog; only
        // et_phone_close finishes it.
        et_phone_ll.setOnClickListener(view -> {
            UtilBox.hintKeyboard(this);
        });

        findViewById(R.id.et_phone_close).setOnClickListener(view -> {
            finish();
        });

        pw_dialog_confirm.setOnClickListener(view -> {
            // While isIntro is true the click does nothing. Otherwise an empty name shows a toast
            // and leaves isIntro false, so the user can retry, and a non-empty name sets the flag
            // before the request starts.
            if (isIntro) {  //防止重复点击

            } else {
                //校验名字
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    ToastUtils.showToast("请输入名称");
                    return;
                } else {
                    //创建家庭组
                    isIntro = true;
                    // The text is sent as typed; only emptiness is checked, so a name of only
                    // spaces passes.
                    createFamilyGroup(et_phone.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.e("周期", "111");
    }

    //创建家庭组接口
    private void createFamilyGroup(String familyName) {
        Map<String, String> map = new HashMap<>();
        // The token is read from shared preferences under Contans.LOGIN_TOKEN; the map is sent as
        // the JSON body to MyUrl.addFamily.
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("familyName", familyName);
        Logger.d("map", map.toString());
        OkgoUtils.upJson(MyUrl.addFamily, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Cleared before the code is examined, so every outcome, including the re-login
                // branch, allows another click.
                isIntro = false;
                Logger.d("创建家庭组", response.body());
                FamilyGroupActivityBean activityBean = new Gson().fromJson(response.body(), FamilyGroupActivityBean.class);
                // The code chooses among three outcomes. Success posts "3" on the
                // updateFamilyGroupActivity channel so listeners refresh, shows the server message
                // and finishes. LOGIN_CODE2 hands off to UtilBox.anewLogin. Any other code only
                // shows the message and keeps the dialog open.
                if (Contans.LOGIN_CODE1 == activityBean.getCode()) {  //成功
                    LiveEventBus.get().with("updateFamilyGroupActivity").post("3");
                    ToastUtils.showToast(activityBean.getMsg());
                    CreateFamilyDialogActivity.this.finish();
                } else if (Contans.LOGIN_CODE2 == activityBean.getCode()) {    //重新登录
                    UtilBox.anewLogin(CreateFamilyDialogActivity.this);
                } else {
                    ToastUtils.showToast(activityBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed request also clears the flag and shows the shared errintent string,
                // leaving the typed name in place for a retry.
                isIntro = false;
                ToastUtils.showToast(getResources().getString(R.string.errintent));
            }
        });
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.e("周期", "222");
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        View decorView = getWindow().getDecorView();
        WindowManager.LayoutParams wl = (WindowManager.LayoutParams) decorView.getLayoutParams();
        wl.gravity = Gravity.BOTTOM;
        getWindowManager().updateViewLayout(decorView, wl);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
