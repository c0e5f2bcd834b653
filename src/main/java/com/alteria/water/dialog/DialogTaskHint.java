/*
 * Builds and immediately shows a full-screen popup over a translucent black backdrop, with a
 * message and a confirm label taken from the arguments. Confirm hands the click to the caller's
 * listener and then closes. Cancel, or a touch on the backdrop that no child view consumes, just
 * closes and reports nothing to the caller.
 */
package com.alteria.water.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;

public class DialogTaskHint extends PopupWindow {

    public DialogTaskHint(final Activity context, String string, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_task_dialog, null);
        TextView tvMsg = ((TextView) contentView.findViewById(R.id.pw_dialog_msg));
        tvMsg.setText(msg);
        TextView confirm = ((TextView) contentView.findViewById(R.id.pw_dialog_confirm));

        FrameLayout frameLayout = (FrameLayout) contentView.findViewById(R.id.pw_task_fl);

        confirm.setText(string);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss and is used without a null check, so callers
                // must pass one.
                onDialogClick.onClick(v);
                dismiss();
            }
        });
        contentView.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Left unfocusable, so the popup does not take key input such as Back.
        setFocusable(false);
        ColorDrawable dw = new ColorDrawable(0x50000000);       //设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Returning true consumes the touch. The buttons handle their own taps first, so only
        // touches on the bare backdrop reach this handler.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });



    }

    public interface setOnDialogClickListener {
        public void onClick(View view);
    }

}
