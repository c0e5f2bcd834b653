package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;

/**
 * Confirmation popup: a message with a confirm and a cancel button. It shows itself as soon as it
 * is constructed. Confirm calls the listener and closes; cancel or a touch outside the buttons only
 * closes.
 */
public class DialogHint extends PopupWindow {

    /**
     * @param string label of the confirm button ("确认", "确定")
     * @param msg    the question or message
     */
    public DialogHint(Context context, String string, String msg, final setOnDialogClickListener onDialogClick) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_dialog, null);
        TextView tvMsg = contentView.findViewById(R.id.pw_dialog_msg);
        tvMsg.setText(msg);
        TextView confirm = contentView.findViewById(R.id.pw_dialog_confirm);
        confirm.setText(string);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, like the other hint popups.
                if (onDialogClick != null) {
                    onDialogClick.onClick(v);
                }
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
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener {
        void onClick(View view);
    }
}
