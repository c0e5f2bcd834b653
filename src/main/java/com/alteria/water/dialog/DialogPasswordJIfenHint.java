/*
 * Full-screen popup that shows the user's points balance and collects a payment password through a
 * VerificationCodeView. Confirm accepts only a non-empty six-character entry, then hides the
 * keyboard, passes the password to the listener and closes. The constructor builds and shows the
 * window at once. A touch that no child consumes closes it without calling the listener.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;
import com.tuo.customview.VerificationCodeView;

public class DialogPasswordJIfenHint extends PopupWindow {



    public DialogPasswordJIfenHint(Context context, String user_money, setOnDialogClickListener onDialogClick) {
        super(context);


        //获取布局文件view
        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.pw_dialog_password_jifen,null);


        VerificationCodeView etCode=  view.findViewById(R.id.icv_1);
        TextView tvYue = view.findViewById(R.id.tv_yue);
        TextView tvConfirm = view.findViewById(R.id.pw_dialog_confirm);

        // The balance text gets a points unit appended after the raw value.
        tvYue.setText(user_money+"积分");

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String inputContent = etCode.getInputContent();
                // An empty entry only shows a toast and leaves the popup open.
                if(TextUtils.isEmpty(inputContent)){
                    ToastUtils.showToast("请输入支付密码");
                }else{
                    int length = inputContent.length();
                    // Only exactly six characters pass. For example, an entry of 5 or 7 characters
                    // shows the toast below and keeps the popup open.
                    if(length==6){
                        // The keyboard is hidden through the code view's window token before
                        // dismissing, so it does not stay on screen after the popup closes.
                        InputMethodManager imm= (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etCode.getWindowToken(),0);
                        // The callback runs before dismiss, while the popup is still showing.
                        onDialogClick.onClick(inputContent);
                        dismiss();

                    }else{
                        ToastUtils.showToast("请输入6位支付密码");
                    }
                }
            }
        });


        setContentView(view);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        // Focusable so the code view can receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(view, Gravity.CENTER, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }


    public interface setOnDialogClickListener{
        /**
         * Receives the six-character password exactly as entered.
         */
        void onClick(String password);
    }
}
