/*
 * Full-screen popup offering two payment options as text buttons. Tapping one records its type and
 * restyles both buttons, so the chosen one gets the theme background with white text and the other
 * gets the light background with the darker text color. Confirm passes the current type to the
 * listener and closes without further checks. Background touches are swallowed, so confirm is the
 * button that closes it.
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

public class DialogPayHint extends PopupWindow {

    /**
     * "1" after tapping tvWeiXin, "2" after tapping tvZhifubao. It starts at "1", so confirming
     * without a tap sends "1".
     */
    private String type = "1";

    private Context context;

    public DialogPayHint(Context context, setOnDialogClickListener onDialogClick
    ) {
        super(context);


        //获取布局文件view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pw_pay_dialog, null);
        this.context = context;

        TextView tvWeiXin = view.findViewById(R.id.et_weixin);
        TextView tvZhifubao = view.findViewById(R.id.et_zhifubao);

        TextView tvConfirm = view.findViewById(R.id.pw_dialog_confirm);

        tvWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                type = "1";
                // Both buttons are restyled on every tap, so switching back and forth always
                // leaves exactly one highlighted.
                tvWeiXin.setBackground(context.getResources().getDrawable(R.drawable.bg_theme_corner12));
                tvWeiXin.setTextColor(context.getResources().getColor(R.color.white));

                tvZhifubao.setBackground(context.getResources().getDrawable(R.drawable.bg_f0f4fa_corner12));
                tvZhifubao.setTextColor(context.getResources().getColor(R.color.color22));


            }
        });


        // Mirror of the handler above, with the styles reversed and type set to "2".
        tvZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "2";

                tvWeiXin.setBackground(context.getResources().getDrawable(R.drawable.bg_f0f4fa_corner12));
                tvWeiXin.setTextColor(context.getResources().getColor(R.color.color22));

                tvZhifubao.setBackground(context.getResources().getDrawable(R.drawable.bg_theme_corner12));
                tvZhifubao.setTextColor(context.getResources().getColor(R.color.white));
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no empty check here, because type is only ever "1" or "2".
                onDialogClick.onClick(type);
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
        // consume touches on the background so the window stays open
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    public interface setOnDialogClickListener {
        /**
         * Receives the selected payment type, "1" or "2".
         */
        void onClick(String type);
    }

}
