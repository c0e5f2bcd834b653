/*
 * Full-screen popup that shows the amount on its pay button and lets the user choose between two
 * payment types. Each type has a label and a check image, and tapping either one sets the same
 * type and swaps the check images. Pay sends type to the listener and closes. ButterKnife fills
 * the view fields through DialogPayWay_ViewBinding, so binding must happen before any field is
 * used. The background is transparent, and a touch that no child consumes closes the popup without
 * paying.
 */
package com.alteria.water.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;

public class DialogPayWay extends PopupWindow {
    @BindView(R.id.pay_way_dialog_weixin)
    TextView pay_way_dialog_weixin;
    @BindView(R.id.pay_way_dialog_zhifubao)
    TextView pay_way_dialog_zhifubao;

    @BindView(R.id.pay_way_dialog_zhifubao_select)
    ImageView pay_way_dialog_zhifubao_select;
    @BindView(R.id.pay_way_dialog_weixin_select)
    ImageView pay_way_dialog_weixin_select;
    @BindView(R.id.pay_way_dialog_buy)
    TextView pay_way_dialog_buy;

    /**
     * "1" for the weixin pair and "2" for the zhifubao pair. It starts at "1", so paying without a
     * tap sends "1".
     */
    private String type = "1";

    public DialogPayWay(Context context, String money, setOnDialogClickListener onDialogClick) {
        super(context);
        //获取布局文件view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_way_dialog, null);
        ButterKnife.bind(this, view);
        // money is inserted as given into the button label, for example "30" shows inside the
        // brackets as 30元.
        pay_way_dialog_buy.setText("立即支付 ("+money+"元）");


        // The label and the check image of a pair run identical code, so either one works as a tap
        // target.
        pay_way_dialog_weixin_select.setOnClickListener(v -> {
            type = "1";
            pay_way_dialog_weixin_select.setImageResource(R.mipmap.xunazz);
            pay_way_dialog_zhifubao_select.setImageResource(R.mipmap.xuanzekuangg);
        });

        pay_way_dialog_weixin.setOnClickListener(v -> {
            type = "1";
            pay_way_dialog_weixin_select.setImageResource(R.mipmap.xunazz);
            pay_way_dialog_zhifubao_select.setImageResource(R.mipmap.xuanzekuangg);
        });

        pay_way_dialog_zhifubao_select.setOnClickListener(v -> {
            type = "2";
            pay_way_dialog_zhifubao_select.setImageResource(R.mipmap.xunazz);
            pay_way_dialog_weixin_select.setImageResource(R.mipmap.xuanzekuangg);
        });

        pay_way_dialog_zhifubao.setOnClickListener(v -> {
            type = "2";
            pay_way_dialog_zhifubao_select.setImageResource(R.mipmap.xunazz);
            pay_way_dialog_weixin_select.setImageResource(R.mipmap.xuanzekuangg);
        });

        // type travels in the first parameter; keyWord and isYouhui are always null from this
        // dialog.
        pay_way_dialog_buy.setOnClickListener(v -> {
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showToast("请选择支付方式");
            } else {
                onDialogClick.onClick(type,null,null);
                dismiss();
            }
        });



        setContentView(view);
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.FILL_PARENT);
        setFocusable(true);
        // Unlike the other popups here, which use a semi-transparent ColorDrawable, this one sets
        // a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.pupopWindowBottomAnimation);

        showAtLocation(view, Gravity.CENTER, 0, 0);
        // Touches no child consumes, including on labels that have no listener, close the popup
        // without calling the listener.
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
         * Listener for the pay action; this dialog fills only type.
         */
        void onClick(String type, String keyWord, String isYouhui);
    }
}
