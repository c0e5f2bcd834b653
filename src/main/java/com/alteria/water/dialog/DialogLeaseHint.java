/*
 * Shows a lease order summary, with the name, the term in months and the total amount, in a
 * full-screen popup where the user picks one of two payment selectors before buying. ButterKnife
 * fills the annotated fields from the inflated layout. The selector handlers keep type and the two
 * check images in step, and the buy handler passes type to the listener and closes the popup.
 * Touches on the background are swallowed, so the close icon and the buy button are the controls
 * that close it.
 */
package com.alteria.water.dialog;

import android.content.Context;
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

public class DialogLeaseHint extends PopupWindow {

    @BindView(R.id.lease_dialog_name)
    TextView lease_dialog_name;
    @BindView(R.id.lease_dialog_date)
    TextView lease_dialog_date;
    @BindView(R.id.lease_dialog_sum_money)
    TextView lease_dialog_sum_money;
    @BindView(R.id.lease_dialog_buy)
    TextView lease_dialog_buy;
    @BindView(R.id.lease_dialog_close)
    ImageView lease_dialog_close;
    @BindView(R.id.lease_dialog_zhifubao_select)
    ImageView lease_dialog_zhifubao_select;
    @BindView(R.id.lease_dialog_weixin_select)
    ImageView lease_dialog_weixin_select;

    /**
     * Payment choice sent to the listener: "1" after tapping lease_dialog_weixin_select, "2" after
     * lease_dialog_zhifubao_select. It starts at "1", so buying without a tap sends "1".
     */
    private String type = "1";

    public DialogLeaseHint(Context context, String name, String ownTime, String sunMoney, setOnDialogClickListener onDialogClick) {
        super(context);
        //获取布局文件view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.lease_dialog, null);
        // Must run before any bound field is used; it assigns them through
        // DialogLeaseHint_ViewBinding, which throws if a required id is missing from the layout.
        ButterKnife.bind(this,view);
        lease_dialog_name.setText(name);
        // ownTime is shown with a month unit appended, so "12" displays as "12个月".
        lease_dialog_date.setText(ownTime+"个月");
        lease_dialog_sum_money.setText(sunMoney);

        lease_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Each selector sets type and swaps the two check images, so only the tapped one shows as
        // selected.
        lease_dialog_weixin_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = "1";
                lease_dialog_weixin_select.setImageResource(R.mipmap.xunazz);
                lease_dialog_zhifubao_select.setImageResource(R.mipmap.xuanzekuangg);
            }
        });

        lease_dialog_zhifubao_select.setOnClickListener(v -> {
            type = "2";
            lease_dialog_zhifubao_select.setImageResource(R.mipmap.xunazz);
            lease_dialog_weixin_select.setImageResource(R.mipmap.xuanzekuangg);
        });



        // type travels in the listener's first parameter (named inputMoney), and the other two
        // arguments are null, so the listener must not rely on them here.
        lease_dialog_buy.setOnClickListener(v -> {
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
        setBackgroundDrawable(new ColorDrawable(0x50000000));
        // Uses the bottom animation style, although the popup is placed with CENTER gravity below.
        setAnimationStyle(R.style.pupopWindowBottomAnimation);

        showAtLocation(view, Gravity.CENTER, 0, 0);
        // consume touches on the background so the window stays open
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Listener for the buy action; this dialog fills only the first parameter, with the payment
     * type.
     */
    public interface setOnDialogClickListener {
        void onClick(String inputMoney, String useMoney, String time);
    }
}
