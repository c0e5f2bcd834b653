/*
 * ButterKnife binder for the order dialog. The constructor looks up each bound view by id in the
 * inflated layout and writes it into the matching package-visible field of the dialog, and unbind
 * later writes null back into each of them. The dialog's constructor calls methods on these fields
 * straight after ButterKnife.bind, so it needs this binding to have completed.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogDeliveryWaterServiceOrderHint_ViewBinding implements Unbinder {

    /**
     * The target is kept so unbind knows which dialog to clear. It is set to null on the first
     * unbind, which makes this object single-use.
     */
    private DialogDeliveryWaterServiceOrderHint target;

    /**
     * Every lookup here must find its view, so the layout must contain all these ids. The first
     * missing one stops binding with an exception, and the dialog's later field calls never run.
     */
    public DialogDeliveryWaterServiceOrderHint_ViewBinding(DialogDeliveryWaterServiceOrderHint target, View source) {
        this.target = target;

        // Each call finds the view under the id in source and checks it is of the given class, and
        // the quoted text is only used to name the field in the error.
        target.delivery_water_service_order_dialog_name = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_name, "field 'delivery_water_service_order_dialog_name'", TextView.class);
        target.delivery_water_service_order_dialog_water_num = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_water_num, "field 'delivery_water_service_order_dialog_water_num'", TextView.class);
        target.delivery_water_service_order_dialog_date = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_date, "field 'delivery_water_service_order_dialog_date'", TextView.class);
        target.delivery_water_service_order_dialog_deposit = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_deposit, "field 'delivery_water_service_order_dialog_deposit'", TextView.class);
        target.delivery_water_service_order_dialog_sum_money = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_sum_money, "field 'delivery_water_service_order_dialog_sum_money'", TextView.class);
        target.delivery_water_service_order_dialog_balance_tip = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_balance_tip, "field 'delivery_water_service_order_dialog_balance_tip'", TextView.class);
        target.delivery_water_service_order_dialog_deposit_tip = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_deposit_tip, "field 'delivery_water_service_order_dialog_deposit_tip'", TextView.class);
        target.delivery_water_service_order_dialog_delivery_tip = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_delivery_tip, "field 'delivery_water_service_order_dialog_delivery_tip'", TextView.class);
        target.delivery_water_service_order_dialog_delivery = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_delivery, "field 'delivery_water_service_order_dialog_delivery'", TextView.class);
        target.delivery_water_service_order_dialog_balance = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_balance, "field 'delivery_water_service_order_dialog_balance'", TextView.class);
        target.delivery_water_service_order_dialog_buy = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_buy, "field 'delivery_water_service_order_dialog_buy'", TextView.class);
        // The close icon and the two pay selectors are looked up as ImageView, so a layout giving
        // them another widget type fails the type check.
        target.delivery_water_service_order_dialog_close = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_close, "field 'delivery_water_service_order_dialog_close'", ImageView.class);
        target.delivery_water_service_order_dialog_zhifubao_select = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_zhifubao_select, "field 'delivery_water_service_order_dialog_zhifubao_select'", ImageView.class);
        target.delivery_water_service_order_dialog_weixin_select = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_weixin_select, "field 'delivery_water_service_order_dialog_weixin_select'", ImageView.class);
        // Text targets such as the actual-money and tip views are checked as TextView, which
        // matches the setText calls the dialog makes on them.
        target.delivery_water_service_order_dialog_actual_money = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_actual_money, "field 'delivery_water_service_order_dialog_actual_money'", TextView.class);
        target.delivery_water_service_order_dialog_zhifubao = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_zhifubao, "field 'delivery_water_service_order_dialog_zhifubao'", TextView.class);
        target.delivery_water_service_order_dialog_delivery_coupons = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_delivery_coupons, "field 'delivery_water_service_order_dialog_delivery_coupons'", TextView.class);
        target.delivery_water_service_order_dialog_water_price = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_water_price, "field 'delivery_water_service_order_dialog_water_price'", TextView.class);
        target.delivery_water_service_order_dialog_sum_price = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_sum_price, "field 'delivery_water_service_order_dialog_sum_price'", TextView.class);
        target.delivery_water_service_order_dialog_tip = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_tip, "field 'delivery_water_service_order_dialog_tip'", TextView.class);
        // The weixin text is the last view bound, and the order does not matter because each
        // lookup is independent of the others.
        target.delivery_water_service_order_dialog_weixin = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_order_dialog_weixin, "field 'delivery_water_service_order_dialog_weixin'", TextView.class);
    }

    /**
     * unbind clears the target reference first and then each field, so the dialog stops holding
     * the views from this layout.
     */
    @Override
    public void unbind() {
        DialogDeliveryWaterServiceOrderHint target = this.target;
        // A second unbind call throws here because target was already cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field goes back to null, so any dialog code that touches a field after unbind
        // would hit a NullPointerException.
        target.delivery_water_service_order_dialog_name = null;
        target.delivery_water_service_order_dialog_water_num = null;
        target.delivery_water_service_order_dialog_date = null;
        target.delivery_water_service_order_dialog_deposit = null;
        target.delivery_water_service_order_dialog_sum_money = null;
        target.delivery_water_service_order_dialog_balance_tip = null;
        target.delivery_water_service_order_dialog_deposit_tip = null;
        target.delivery_water_service_order_dialog_delivery_tip = null;
        target.delivery_water_service_order_dialog_delivery = null;
        target.delivery_water_service_order_dialog_balance = null;
        target.delivery_water_service_order_dialog_buy = null;
        target.delivery_water_service_order_dialog_close = null;
        target.delivery_water_service_order_dialog_zhifubao_select = null;
        target.delivery_water_service_order_dialog_weixin_select = null;
        target.delivery_water_service_order_dialog_actual_money = null;
        target.delivery_water_service_order_dialog_zhifubao = null;
        target.delivery_water_service_order_dialog_delivery_coupons = null;
        target.delivery_water_service_order_dialog_water_price = null;
        target.delivery_water_service_order_dialog_sum_price = null;
        target.delivery_water_service_order_dialog_tip = null;
        target.delivery_water_service_order_dialog_weixin = null;
    }
}
