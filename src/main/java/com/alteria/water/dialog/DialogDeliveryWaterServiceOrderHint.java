/*
 * Shows a full-screen order-confirmation popup filled with strings the caller has already
 * formatted, plus the numeric amount actualPay. A positive actualPay shows the weixin and zhifubao
 * options and lets their selector icons set the shared type field, while zero or less hides them.
 * The buy button sends type to the listener, forcing "3" when there is nothing to pay, and then
 * dismisses. Building the object both fills the views and displays the popup.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alteria.water.R;
import com.alteria.water.utils.ToastUtils;

public class DialogDeliveryWaterServiceOrderHint extends PopupWindow {

    /**
     * This is the pay-type code sent by the buy button. It starts at "1" so the weixin option is
     * in effect without a tap, becomes "2" after a zhifubao tap, and is replaced by "3" at buy
     * time when actualPay is zero or less.
     */
    private String type = "1";

    //按钮、控件
    @BindView(R.id.delivery_water_service_order_dialog_name)
    TextView delivery_water_service_order_dialog_name;//名称
    @BindView(R.id.delivery_water_service_order_dialog_water_num)
    TextView delivery_water_service_order_dialog_water_num;//水桶数
    @BindView(R.id.delivery_water_service_order_dialog_date)
    TextView delivery_water_service_order_dialog_date;//开通时长
    @BindView(R.id.delivery_water_service_order_dialog_deposit)
    TextView delivery_water_service_order_dialog_deposit;//押金
    @BindView(R.id.delivery_water_service_order_dialog_sum_money)
    TextView delivery_water_service_order_dialog_sum_money;//总计
    /**
     * This view is hidden and shown together with the balance value by the mBalanceMoney test
     * below.
     */
    @BindView(R.id.delivery_water_service_order_dialog_balance_tip)
    TextView delivery_water_service_order_dialog_balance_tip;
    /**
     * This view is hidden and shown together with the deposit value by the mDeposit test below.
     */
    @BindView(R.id.delivery_water_service_order_dialog_deposit_tip)
    TextView delivery_water_service_order_dialog_deposit_tip;
    @BindView(R.id.delivery_water_service_order_dialog_delivery_tip)
    TextView delivery_water_service_order_dialog_delivery_tip;
    @BindView(R.id.delivery_water_service_order_dialog_delivery)
    TextView delivery_water_service_order_dialog_delivery;//配送费
    @BindView(R.id.delivery_water_service_order_dialog_balance)
    TextView delivery_water_service_order_dialog_balance;//抵扣余额
    @BindView(R.id.delivery_water_service_order_dialog_buy)
    TextView delivery_water_service_order_dialog_buy;//付款
    @BindView(R.id.delivery_water_service_order_dialog_close)
    ImageView delivery_water_service_order_dialog_close;   //关闭按钮
    @BindView(R.id.delivery_water_service_order_dialog_zhifubao_select)
    ImageView delivery_water_service_order_dialog_zhifubao_select;  //支付宝点击后的标志
    @BindView(R.id.delivery_water_service_order_dialog_weixin_select)
    ImageView delivery_water_service_order_dialog_weixin_select;  //微信点击后的标志
    @BindView(R.id.delivery_water_service_order_dialog_actual_money)
    TextView delivery_water_service_order_dialog_actual_money;//实付款
    @BindView(R.id.delivery_water_service_order_dialog_zhifubao)
    TextView delivery_water_service_order_dialog_zhifubao;
    @BindView(R.id.delivery_water_service_order_dialog_delivery_coupons)
    TextView delivery_water_service_order_dialog_delivery_coupons;  //送券
    @BindView(R.id.delivery_water_service_order_dialog_water_price)
    TextView delivery_water_service_order_dialog_water_price;  //水费单价
    @BindView(R.id.delivery_water_service_order_dialog_sum_price)
    TextView delivery_water_service_order_dialog_sum_price;  //水费合计
    @BindView(R.id.delivery_water_service_order_dialog_tip)
    TextView delivery_water_service_order_dialog_tip;  //支付方式提示
    @BindView(R.id.delivery_water_service_order_dialog_weixin)
    TextView delivery_water_service_order_dialog_weixin;  //微信支付

    public DialogDeliveryWaterServiceOrderHint(Context context, String name, String timeTitle, String mDeposit, String sumMoney, String mBalanceMoney, String mDeliveryPrice, double actualPay, String sCoupons,
                                               String mWaterNum, String prices, String sumPrices, final setOnDialogClickListener onDialogClickListener) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.delivery_water_service_order_dialog, null);
        ButterKnife.bind(this, view);
        // Only a strictly positive amount counts as payable, so for example 0.0 hides the pay
        // section and relabels the button. The amount itself is shown later through
        // Double.toString, so 12 appears as "12.0" and 0.0001 as "1.0E-4".
        if (actualPay > 0) {
            delivery_water_service_order_dialog_tip.setVisibility(View.VISIBLE);//需要支付时显示
            delivery_water_service_order_dialog_weixin.setVisibility(View.VISIBLE);   //微信支付
            delivery_water_service_order_dialog_weixin_select.setVisibility(View.VISIBLE);  //微信选择框
            delivery_water_service_order_dialog_zhifubao.setVisibility(View.VISIBLE);
            delivery_water_service_order_dialog_zhifubao_select.setVisibility(View.VISIBLE);  //支付宝选择框
            delivery_water_service_order_dialog_buy.setText("立即支付");
        } else {
            delivery_water_service_order_dialog_tip.setVisibility(View.GONE);//无需支付时隐藏
            delivery_water_service_order_dialog_weixin.setVisibility(View.GONE);
            delivery_water_service_order_dialog_weixin_select.setVisibility(View.GONE);
            delivery_water_service_order_dialog_zhifubao.setVisibility(View.GONE);
            delivery_water_service_order_dialog_zhifubao_select.setVisibility(View.GONE);
            delivery_water_service_order_dialog_buy.setText("确认下单");
        }

        delivery_water_service_order_dialog_name.setText(name);//名称
        delivery_water_service_order_dialog_date.setText(timeTitle);//开通时间长度
        // TextUtils.isEmpty treats null and "" alike, so both show "0桶", while "3" shows "3桶".
        if (!TextUtils.isEmpty(mWaterNum)) {
            delivery_water_service_order_dialog_water_num.setText(mWaterNum + "桶"); //水桶数量
        } else {
            delivery_water_service_order_dialog_water_num.setText("0桶"); //水桶数量
        }
        delivery_water_service_order_dialog_sum_money.setText(sumMoney);//总价
        delivery_water_service_order_dialog_delivery.setText(mDeliveryPrice);//配送费
        delivery_water_service_order_dialog_water_price.setText(prices);//水费单价
        delivery_water_service_order_dialog_sum_price.setText(sumPrices);//水费合计
        delivery_water_service_order_dialog_delivery_coupons.setText(sCoupons);//送券
        //关闭按钮
        delivery_water_service_order_dialog_close.setOnClickListener(v -> {
            dismiss();
        });
        //实付款显示
        delivery_water_service_order_dialog_actual_money.setText(actualPay + "");


        //抵扣余额
        if ("0".equals(mBalanceMoney)) {
            // Only the exact text "0" hides the balance row, so "0.00" or "0.0" stay visible and
            // are shown as given.
            delivery_water_service_order_dialog_balance_tip.setVisibility(View.GONE);
            delivery_water_service_order_dialog_balance.setVisibility(View.GONE);
        } else {
            delivery_water_service_order_dialog_balance_tip.setVisibility(View.VISIBLE);
            delivery_water_service_order_dialog_balance.setVisibility(View.VISIBLE);
            delivery_water_service_order_dialog_balance.setText(mBalanceMoney);
        }
        //押金
        if ("0".equals(mDeposit)) {
            // The deposit follows the same exact-text rule as the balance: "0" hides the value and
            // its tip together, and anything else shows it.
            delivery_water_service_order_dialog_deposit.setVisibility(View.GONE);
            delivery_water_service_order_dialog_deposit_tip.setVisibility(View.GONE);
        } else {
            delivery_water_service_order_dialog_deposit.setVisibility(View.VISIBLE);
            delivery_water_service_order_dialog_deposit_tip.setVisibility(View.VISIBLE);
            delivery_water_service_order_dialog_deposit.setText(mDeposit);
        }
        //微信
        delivery_water_service_order_dialog_weixin_select.setOnClickListener(v -> {
            // This handler uses the same actualPay test as the visibility switch. A payable tap
            // sets type to "1" and swaps the two icons so only this one shows the xunazz image.
            if (actualPay <= 0) {
                ToastUtils.showToast("不需要额外支付");
                return;
            }
            type = "1";
            delivery_water_service_order_dialog_weixin_select.setImageResource(R.mipmap.xunazz);
            delivery_water_service_order_dialog_zhifubao_select.setImageResource(R.mipmap.xuanzekuangg);
        });
        //支付宝
        delivery_water_service_order_dialog_zhifubao_select.setOnClickListener(v -> {
            // This mirrors the weixin handler: it sets type to "2", gives the zhifubao icon the
            // xunazz image and gives the other icon xuanzekuangg.
            if (actualPay <= 0) {
                ToastUtils.showToast("不需要额外支付");
                return;
            }
            type = "2";
            delivery_water_service_order_dialog_zhifubao_select.setImageResource(R.mipmap.xunazz);
            delivery_water_service_order_dialog_weixin_select.setImageResource(R.mipmap.xuanzekuangg);
        });
        //立即支付
        delivery_water_service_order_dialog_buy.setOnClickListener(v -> {
            // This overrides any earlier selector choice, so a non-payable order always reports
            // "3".
            if (actualPay <= 0) {
                type = "3";
            }
            if (TextUtils.isEmpty(type)) {
                ToastUtils.showToast("请选择支付方式");
                return;
            }
            // The listener runs before dismiss, and its priceName and priceMoney arguments are
            // always null from this dialog.
            onDialogClickListener.onClick(type, null, null);   //购买
            dismiss();
        });


        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as Back, and the full-size width and height
        // make the dim background cover the screen.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x50000000));
        this.setAnimationStyle(R.style.pupopWindowBottomAnimation);
        // The popup is displayed from the constructor, so callers do not show it themselves.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Touches no child handles are consumed, so tapping the dimmed area leaves the popup open,
        // and only close or buy dismisses it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    //监听接口
    public interface setOnDialogClickListener {
        /**
         * state carries the pay-type code "1", "2" or "3" set above.
         */
        void onClick(String state, String priceName, String priceMoney);
    }
}
