/*
 * Shows a full-screen popup with a points-exchange ratio, the caller's points, and the string
 * ArithmeticUtils.div returns for points, bili and 2. The user can fill the input with all points
 * or clear it. Confirm hands the raw typed text to the listener and dismisses, while cancel or a
 * touch on the dimmed area only dismisses.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.ArithmeticUtils;

//带输入框
public class DialogDuihuanTishiHint extends PopupWindow {
    public DialogDuihuanTishiHint(Context context, String bili, String points, setOnDialogClickListener dialogClickListeners) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_duihuan_tishi_dialog, null);

        TextView tv_bili = view.findViewById(R.id.tv_bili);
        TextView btn_tv_all_duihuan = view.findViewById(R.id.btn_tv_all_duihuan);
        EditText et_text = view.findViewById(R.id.et_text);
        ImageView btn_iv_clear = view.findViewById(R.id.btn_iv_clear);
        TextView tv_jifn = view.findViewById(R.id.tv_jifn);
        TextView tv_jine = view.findViewById(R.id.tv_jine);
        TextView pw_dialog_confirm = view.findViewById(R.id.pw_dialog_confirm);

        // With bili "10" the label reads "兑换比例为10：1".
        tv_bili.setText("兑换比例为"+bili+"：1");
        tv_jifn.setText(points);
        tv_jine.setText(ArithmeticUtils.div(points,bili,2));

        btn_tv_all_duihuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This puts the full points text in the field and moves the caret to its end, so
                // points must be non-null because its length is read.
                et_text.setText(points);
                et_text.setSelection(points.length());
            }
        });

        btn_iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_text.setText("");
            }
        });

        // The text is passed as typed with no check, so an empty field or a value above points
        // reaches the listener unchanged.
        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the typed amount and runs before dismiss.
                dialogClickListeners.onClick(et_text.getText().toString());
                dismiss();
            }
        });

        view.findViewById(R.id.pw_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Any touch that reaches the root without a child handling it dismisses the popup, so
        // tapping the dimmed area acts like cancel.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
    }


    public interface setOnDialogClickListener {
        /**
         * text is the raw content of the input field at the moment confirm is tapped.
         */
        void onClick(String text);
    }
}
