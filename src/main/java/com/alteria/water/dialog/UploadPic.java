/*
 * Builds and immediately shows a full-screen, dimmed popup with two choices and two ways to close
 * it. Each choice passes the clicked view to the supplied listener and then dismisses, so the
 * listener can tell the choices apart only by the view's id. The close view and the cancel text
 * only dismiss. Creating an instance is enough to display it, because the constructor ends by
 * showing it at the bottom.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alteria.water.R;
import com.alteria.water.utils.OnDialogClickListener;

public class UploadPic extends PopupWindow {
    /**
     * Stored at construction and not read again in this class.
     */
    Context context;

    public UploadPic(Context context, OnDialogClickListener clickListener) {
        super(context);
        this.context = context;

        // Inflated with no parent; the width and height set below size the popup instead.
        View popupView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_upload_pic, null);
        TextView upload_pic_camera = popupView.findViewById(R.id.tv_pw_uploadPic_camera);//拍照
        upload_pic_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDialogClick(v);
                dismiss();
            }
        });

        TextView upload_pic_picture = popupView.findViewById(R.id.tv_pw_uploadPic_picture);//相册
        upload_pic_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onDialogClick(v);
                dismiss();
            }
        });

        popupView.findViewById(R.id.view_pw_uploadPic_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        popupView.findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Semi-transparent black: alpha 0x50 out of 0xFF, about 31 percent, drawn over the
        // full-screen window.
        ColorDrawable dw = new ColorDrawable(0x50000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pupopWindowAnimation);

        showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

    }
}
