/*
 * Shows a message in a full-screen popup placed at the top of the screen, with no buttons or
 * callback. It records in shared preferences that it was shown. A touch that no child consumes
 * closes it.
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
import com.alteria.water.utils.SharedPreferenceUtil;

public class DialogPermissionHint extends PopupWindow {



    public DialogPermissionHint(Context context, String message) {
        super(context);


        //获取布局文件view
        LayoutInflater inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view=inflater.inflate(R.layout.permission_dialog,null);

        TextView msg=  view.findViewById(R.id.permission_dialog_msg);

      // The message is shown verbatim, with no prefix or unit added.
      msg.setText(message);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        setAnimationStyle(R.style.pupopWindowAnimation);
        // TOP gravity places the popup at the top instead of the center used by the sibling
        // popups.
        showAtLocation(view, Gravity.TOP, 0, 0);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        // The "permissionSave" flag is written as soon as the popup is built and shown, not when
        // the user closes it.
        SharedPreferenceUtil.SaveData("permissionSave", true);
    }


    /**
     * No code in this class calls this listener.
     */
    public interface setOnDialogClickListener{
        void onClick(View view);
    }
}
