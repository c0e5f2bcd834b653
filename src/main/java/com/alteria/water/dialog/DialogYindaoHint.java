/*
 * Steps through a five-part guide in a full-screen popup over a darker backdrop. Each tap on the
 * visible step hides it and shows the next, in the order 1 to 5. The layout sets which step is
 * visible at the start. Tapping the last step stores true under "appShow" with
 * SharedPreferenceUtil and closes the popup. Backdrop touches are consumed without effect, so
 * tapping around the guide does not skip it.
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

public class DialogYindaoHint extends PopupWindow {

    public DialogYindaoHint(Context context) {
        super(context);
        View contentView = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pw_yindao_dialog, null);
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
                item4.setVisibility(View.VISIBLE);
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
                // Saved only here, on the last step, so any other way out leaves the flag unset.
                SharedPreferenceUtil.SaveData("appShow",true);
                dismiss();
            }
        });


        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with a background set, so Back closes the guide without saving the "appShow"
        // flag.
        setFocusable(true);
        // Alpha 0x80 is 128 of 255, a darker tint than the 0x50 (80) used by the other hint
        // popups.
        ColorDrawable dw = new ColorDrawable(0x80000000);       //设置背景颜色
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);
        showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Returns true without dismissing, so only the step views move the guide on.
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
