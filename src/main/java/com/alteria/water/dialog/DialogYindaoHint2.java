/*
 * Runs a guide like the five-step one from its own layout, but step 3 leads straight to step 5, so
 * taps go 1, 2, 3, 5 unless the layout shows step 4 itself. Each tap hides the visible step and
 * shows the next. The last step stores true under "appShow" and closes the popup. Backdrop touches
 * are consumed, so only the step views advance the guide.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alteria.water.R;
import com.alteria.water.utils.SharedPreferenceUtil;

public class DialogYindaoHint2 extends PopupWindow {

    public DialogYindaoHint2(Context context) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_yindao_dialog2, null);
        LinearLayout item1 =  contentView.findViewById(R.id.ll_item_1);
        LinearLayout item2 =  contentView.findViewById(R.id.ll_item_2);
        LinearLayout item3 =  contentView.findViewById(R.id.ll_item_3);
        LinearLayout item4 =   contentView.findViewById(R.id.ll_item_4);
        LinearLayout item5 =   contentView.findViewById(R.id.ll_item_5);
        item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item1.setVisibility(View.GONE);
                item2.setVisibility(View.VISIBLE);
            }
        });
        item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item2.setVisibility(View.GONE);
                item3.setVisibility(View.VISIBLE);
            }
        });
        item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item3.setVisibility(View.GONE);
                // Jumps past item4; the item4 handler below runs only if item4 is visible.
                item5.setVisibility(View.VISIBLE);
            }
        });
        item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item4.setVisibility(View.GONE);
                item5.setVisibility(View.VISIBLE);
            }
        });
        item5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item5.setVisibility(View.GONE);
                // Written only on the final step, so closing with Back leaves it unset.
                SharedPreferenceUtil.SaveData("appShow",true);
                dismiss();
            }
        });


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with a background set, so Back dismisses the guide mid-way.
        setFocusable(true);
        // Alpha 0x80 is 128 of 255, the same darker tint as the five-step guide.
        ColorDrawable dw = new ColorDrawable(0x80000000);       //设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Consumes touches that no step view takes, without closing the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


    }

    public interface setOnDialogClickListener {
        public void onClick(View view);
    }

}
