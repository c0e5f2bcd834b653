/*
 * Confirm-or-cancel popup with a message, a tip and a caller-chosen confirm label. Confirm calls
 * the listener with the clicked view and then closes. Cancel and any touch that no child consumes
 * only close the popup.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;

public class DialogQrWaterHint extends PopupWindow {



    public DialogQrWaterHint(Context context, String confirmContent, String msgContent, String tips, setOnDialogClickListener onDialogClick) {
        super(context);


        //获取布局文件view
        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.qr_water_dialog,null);

        TextView msg= view.findViewById(R.id.pw_dialog_msg);

        TextView tip = view.findViewById(R.id.pw_dialog_tip);

        // The message, the confirm label and the tip are all set from caller strings, so the same
        // layout serves different prompts.
        msg.setText(msgContent);
        TextView confirm = view.findViewById(R.id.pw_dialog_confirm);
        confirm.setText(confirmContent);
        tip.setText(tips);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it sees the popup still showing and gets
                // the confirm view itself.
                onDialogClick.onClick(v);
                dismiss();
            }
        });
        // Looked up as a plain View, since it only needs a click listener.
        View cancel = view.findViewById(R.id.pw_dialog_cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });



        setContentView(view);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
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
         * Receives the confirm view that was clicked.
         */
        void onClick(View view);
    }
}
