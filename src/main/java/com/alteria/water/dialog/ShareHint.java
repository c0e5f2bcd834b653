/*
 * Builds a full-screen popup with a half-transparent backdrop and shows it centered from inside
 * the constructor, so creating an instance is enough to display it. The save and share entries
 * report "保存" or "分享" to the caller's listener and then dismiss. Cancel, or a touch anywhere on
 * the content, dismisses without calling the listener.
 */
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

public class ShareHint extends PopupWindow {

  public ShareHint(Context context, final setOnDialogClickListener onDialogClick) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View mMenuView = inflater.inflate(R.layout.share_dialog, null);
    TextView share_save = (TextView) mMenuView.findViewById(R.id.share_save);
    TextView share_wchat = (TextView) mMenuView.findViewById(R.id.share_wchat);
    TextView share_cancel = (TextView) mMenuView.findViewById(R.id.share_cancel);
    share_cancel.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        dismiss();
      }
    });
    share_save.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The listener receives the label string, so callers tell the entries apart by comparing
        // against these exact values.
        onDialogClick.onClick("保存");
        dismiss();
      }
    });
    share_wchat.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        onDialogClick.onClick("分享");
        dismiss();
      }
    });
    this.setContentView(mMenuView);
    //设置弹出窗体的宽
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    //设置弹出窗体的高
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    //设置弹出窗体可点击
    this.setFocusable(true);
    //实例化一个ColorDrawable颜色为半透明
    ColorDrawable dw = new ColorDrawable(0x50000000);
    //设置弹出窗体的背景
    this.setBackgroundDrawable(dw);
    //设置弹出窗体动画效果
    this.setAnimationStyle(R.style.pupopWindowAnimation);
    //相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），
    showAtLocation(mMenuView, Gravity.CENTER, 0, 0);
    //mMenuView添加OnTouchListener监听，触摸任意位置则销毁弹出框
    mMenuView.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch after dismissing, so it does not reach anything else.
        dismiss();
        return true;
      }
    });

  }
  /**
   * Callback for the two action entries; its single argument is the label string of the entry
   * chosen.
   */
  public interface setOnDialogClickListener {
    void onClick(String s);
  }

}
