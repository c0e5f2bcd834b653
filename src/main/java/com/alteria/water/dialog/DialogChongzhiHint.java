/*
 * Full-screen PopupWindow for topping up: the user types an amount, picks one of two payment
 * options, or jumps to packages. The option views set type to "1" or "2" and swap their styles,
 * and confirm checks the amount and reports the type and amount to the listener. The package view
 * instead reports "套餐" with an empty second value, so the listener tells the paths apart by the
 * first argument. Outside touches are consumed, so only the close icon, a valid confirm or the
 * package choice dismisses it.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;
import com.alteria.water.utils.UtilBox;

//充值的弹窗
public class DialogChongzhiHint extends PopupWindow {
    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.et_weixin)
    TextView etWeixin;
    @BindView(R.id.et_zhifubao)
    TextView etZhifubao;
    @BindView(R.id.et_package)
    TextView et_package;
    @BindView(R.id.et_close)
    ImageView et_close;
    @BindView(R.id.pw_dialog_confirm)
    TextView pwDialogConfirm;

    /**
     * Starts as "1", matching the first option; it is changed only by the option clicks and read
     * at confirm.
     */
    private String type = "1";//1 微信   2支付宝


    public DialogChongzhiHint(Context mContext, final setOnDialogClickListener onDialogClick) {
        super(mContext);
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pw_chongzhi_dialog, null);
        ButterKnife.bind(this, view);

        // UtilBox.setPricePoint is applied to the amount field before any handler is attached.
        UtilBox.setPricePoint(etText);
        et_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        etWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                // The chosen option gets the theme background with white text and the other gets
                // the light background with color22 text; both views are restyled on every click,
                // so exactly one looks selected.
                etWeixin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_theme_corner12));
                etWeixin.setTextColor(mContext.getResources().getColor(R.color.white));
                etZhifubao.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f0f4fa_corner12));
                etZhifubao.setTextColor(mContext.getResources().getColor(R.color.color22));
            }
        });
        etZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "2";
                etWeixin.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f0f4fa_corner12));
                etWeixin.setTextColor(mContext.getResources().getColor(R.color.color22));
                etZhifubao.setBackground(mContext.getResources().getDrawable(R.drawable.bg_theme_corner12));
                etZhifubao.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        });

        // Skips amount validation; the package path needs no amount.
        et_package.setOnClickListener(view1 -> {
            onDialogClick.onClick("套餐", "");
            dismiss();
        });

        pwDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneStr = etText.getText().toString();
                // An empty amount or one of 0 or less shows a toast and returns before dismiss,
                // keeping the popup open. For example "0.00" parses to 0 and is rejected, while
                // "0.5" passes.
                if (TextUtils.isEmpty(phoneStr)) {
                    ToastUtils.showToast("请输入充值金额");
                    return;
                } else if (Float.parseFloat(phoneStr) <= 0) {
                    ToastUtils.showToast("充值金额必须大于0元");
                    return;
                } else {
                    // The type code goes first and the amount text second, still as the typed
                    // string.
                    onDialogClick.onClick(type, phoneStr);
                }
                dismiss();
            }
        });

        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // The semi-transparent black background dims the screen behind the full-screen popup.
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowAnimation);

        showAtLocation(view, Gravity.CENTER, 0, 0);

        //拦截触摸，点击空白处不关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }


    public interface setOnDialogClickListener {
        void onClick(String type, String name);
    }
}
