/*
 * Runs a two-step invite flow in a full-screen popup. The code button asks the server to send an
 * SMS code to the typed phone number, and confirm sends that number with the entered code to add
 * the person to the family group. Both requests post JSON carrying the stored login token, parse
 * the reply with Gson and compare its code with Contans.LOGIN_CODE1. Only a matching reply to the
 * confirm request closes the popup and reports phone and code to the optional listener. Every
 * parsed reply's message is toasted, and network errors toast a resource string.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.alteria.water.R;
import com.alteria.water.bean.FamilyGroupActivityBean;
import com.alteria.water.utils.Contans;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.MyUrl;
import com.alteria.water.utils.OkgoUtils;
import com.alteria.water.utils.SharedPreferenceUtil;
import com.alteria.water.utils.TimeCount;
import com.alteria.water.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DialogYaoqingHint extends PopupWindow {
    /**
     * Kept for the network callbacks, which read the error string after the constructor has
     * returned.
     */
    private Context context;

    public DialogYaoqingHint(Context context, final setOnDialogClickListener onDialogClick) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_yaoqing_dialog, null);
        this.context=context;
        EditText etPhone = ((EditText) contentView.findViewById(R.id.et_phone));
        EditText etCode = ((EditText) contentView.findViewById(R.id.et_text_code));
        TextView tvCode = ((TextView) contentView.findViewById(R.id.btn_tv_code));
        TextView confirm = ((TextView) contentView.findViewById(R.id.pw_dialog_confirm));

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // TextUtils.isEmpty catches only null or zero length, so a run of spaces is still
                // sent.
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToast("请输入组员手机号");
                    return;
                }
                // tvCode is passed along so that a successful send can start the 60-second
                // countdown on that button.
                getCode(phone,tvCode);
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToast("请输入组员手机号");
                    return;
                }
                // Both fields are checked before any request is made. The phone check comes first,
                // so with both fields empty only its toast appears.
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                ShareFamilyPersion(phone,code,onDialogClick);
            }
        });


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);       //设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only backdrop touches land here, because the fields and buttons consume their
                // own, so typing does not close the popup.
                dismiss();
                return true;
            }
        });


    }

    private void ShareFamilyPersion(String phone, String code, setOnDialogClickListener onDialogClick) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", phone);
        map.put("code", code);

        OkgoUtils.upJson(MyUrl.addFamilyUserBySms, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> s) {
                Logger.d("邀请家庭组成员", s.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(s.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // The popup is dismissed before the callback runs. The toast below still shows
                    // for both matching and failing codes.
                    dismiss();
                    if (onDialogClick != null) {
                        onDialogClick.onClick(phone, code);
                    }
                }
                ToastUtils.showToast(bean.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first, and the toast then reads its text through the kept
                // context.
                super.onError(response);
                ToastUtils.showToast(context.getResources().getString(R.string.errintent));

            }
        });
    }


    private void getCode(String phone, TextView tvCode) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SharedPreferenceUtil.getStringData(Contans.LOGIN_TOKEN));
        map.put("mobile", phone);
        map.put("event", "invite");
        OkgoUtils.upJson(MyUrl.Smssend, map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> s) {
                Logger.d("发送验证码", s.body());
                FamilyGroupActivityBean bean = new Gson().fromJson(s.body(), FamilyGroupActivityBean.class);
                if (Contans.LOGIN_CODE1 == bean.getCode()) {
                    // 60 * 1000 = 60 000 ms in 1000 ms steps. Only a matching reply starts it, so
                    // a failed send leaves the button as it was.
                    new TimeCount(60 * 1000, 1000, tvCode).start();
                }
                ToastUtils.showToast(bean.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(context.getResources().getString(R.string.errintent));

            }
        });
    }


    /**
     * Receives the phone and code that were sent, and only after the server accepted them.
     */
    public interface setOnDialogClickListener {
        public void onClick(String phone,String code);
    }

}
