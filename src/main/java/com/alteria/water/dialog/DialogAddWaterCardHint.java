/*
 * Full-screen PopupWindow, shown from its own constructor, for entering a water card number.
 * Confirm passes non-empty text to the listener and dismisses; the scan icon passes the fixed
 * string "扫" instead, so the listener tells the two paths apart by that value. Any touch that
 * reaches the root view also dismisses it.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;

//添加水卡的弹窗
public class DialogAddWaterCardHint extends PopupWindow {
    public DialogAddWaterCardHint(Context mContext, final setOnDialogClickListener onDialogClick) {
        super(mContext);
        // Inflated with a null parent, so the layout root's size params are ignored and the
        // popup's size comes from setWidth and setHeight below.
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_add_water_card_dialog, null);
        final EditText etPhone = view.findViewById(R.id.et_phone);
        TextView pw_dialog_confirm = view.findViewById(R.id.pw_dialog_confirm);
        ImageView add_water_dialog_sao = view.findViewById(R.id.add_water_dialog_sao);  //扫一扫

        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast("请输入卡号");
                    return;
                }
                // Reached only with non-empty text; the popup stays open after the empty-input
                // toast.
                onDialogClick.onClick(phoneStr);
                dismiss();
            }
        });
        add_water_dialog_sao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialogClick.onClick("扫");
                dismiss();
            }
        });
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // A semi-transparent black ARGB colour fills the full-screen popup, dimming what lies
        // behind it.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        // Shown during construction, so creating the object is enough; the inflated view serves
        // only as the anchor for finding the parent window's token.
        showAtLocation(view, Gravity.CENTER, 0, 0);

        // Touches that no child view consumes reach the root and dismiss the popup.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
    }

    public interface setOnDialogClickListener {
        void onClick(String phoneStr);
    }
}
