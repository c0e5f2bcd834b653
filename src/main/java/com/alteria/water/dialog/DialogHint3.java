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
 * New-version popup: the update notes with an update button. It shows itself as soon as it is
 * constructed. When the update is forced ("1") there is no cancel button and the popup can only be
 * left through the update button; otherwise cancel or a touch outside the buttons closes it.
 */
public class DialogHint3 extends PopupWindow {

    /**
     * @param string      label of the update button
     * @param msg         the update notes
     * @param forceUpdate "1" when the update may not be skipped
     */
    public DialogHint3(Context context, String string, String msg, String forceUpdate, final setOnDialogClickListener onDialogClick) {
        super(context);
        final boolean forced = "1".equals(forceUpdate);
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
                if (onDialogClick != null) {
                    onDialogClick.onClick(v);
                }
                dismiss();
            }
        });
        View cancel = contentView.findViewById(R.id.pw_dialog_cancel);
        if (forced) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable popup is closed by the back key, which a forced update must not allow.
        setFocusable(!forced);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!forced) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public interface setOnDialogClickListener {
        void onClick(View view);
    }
}
