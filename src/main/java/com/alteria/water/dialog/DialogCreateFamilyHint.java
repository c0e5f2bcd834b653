/*
 * PopupWindow form of the family-name prompt, reusing the pw_createfamily_dialog layout that
 * CreateFamilyDialogActivity uses but leaving any request to the listener. Confirm rejects empty
 * text with a toast, otherwise passes the name on and dismisses; any touch reaching the root view
 * dismisses as well.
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

import androidx.fragment.app.FragmentActivity;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;

//创建家庭组
public class DialogCreateFamilyHint extends PopupWindow {
    /**
     * Showing happens inside the constructor, so the activity must be able to host a window when
     * this runs.
     */
    public DialogCreateFamilyHint(FragmentActivity mContext, final setOnDialogClickListener onDialogClick) {
        super(mContext);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_createfamily_dialog, null);
        final EditText etPhone = view.findViewById(R.id.et_phone);
        TextView pw_dialog_confirm = view.findViewById(R.id.pw_dialog_confirm);

        pw_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = etPhone.getText().toString();
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast("请输入名称");
                    return;
                }
                // The text is passed as typed; only emptiness is checked, so a name of only spaces
                // passes.
                onDialogClick.onClick(phoneStr);
                dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // The semi-transparent black background dims the screen behind the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        showAtLocation(view, Gravity.CENTER, 0, 0);

        //本弹窗是点一点取消
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                dismiss();
                return true;
            }
        });
        pw_dialog_confirm.postDelayed(() -> {

        }, 500);
    }


    public interface setOnDialogClickListener {
        void onClick(String name);
    }
}
