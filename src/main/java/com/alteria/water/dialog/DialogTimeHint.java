/*
 * Shows a full-screen message popup and starts a countdown that, unless stopped, calls the
 * caller's listener and closes the popup after about five seconds. While it runs, the confirm
 * label is rewritten each second with the whole seconds left. Cancel, a backdrop touch or any
 * other dismiss stops the timer, so the listener fires only when the count runs out. The timer
 * field is set at the end of the constructor and read by the handlers, which can only run after
 * that.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.Logger;

public class DialogTimeHint extends PopupWindow {
     private CountDownTimer timer;

    public DialogTimeHint(Context context, String string,String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_dialog, null);
        TextView tvMsg = ((TextView) contentView.findViewById(R.id.pw_dialog_msg));
        tvMsg.setText(msg);
        TextView confirm = ((TextView) contentView.findViewById(R.id.pw_dialog_confirm));
        confirm.setText(string);
        // Empty handler, but it still consumes taps on the label, so they neither dismiss the
        // popup nor trigger the listener early.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x50000000);       //设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);
        // Any dismiss, the Back key's too, stops the countdown, so the callback never fires after it.
        setOnDismissListener(() -> timer.cancel());
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                timer.cancel();
                return true;
            }
        });


     // 5200 ms in 1000 ms steps. Integer division gives labels such as 5200 → 5 and 4180 → 4, and
     // the extra 200 ms keeps a slightly late tick from showing one second too few.
     timer=   new CountDownTimer(5200,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.e("---","millisUntilFinished--"+millisUntilFinished);
                confirm.setText(millisUntilFinished/1000+"自动观看");
            }

            @Override
            public void onFinish() {
                // The view argument is null here, so listeners must not rely on it.
                onDialogClick.onClick(null);
                dismiss();
            }
        };
        timer.start();
    }

    public interface setOnDialogClickListener {
        public void onClick(View view);
    }

}
