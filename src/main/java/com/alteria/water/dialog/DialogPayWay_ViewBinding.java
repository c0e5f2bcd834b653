/*
 * Assigns DialogPayWay's five view fields from the inflated layout when ButterKnife.bind runs, and
 * clears them again on unbind, which can succeed once per instance.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogPayWay_ViewBinding implements Unbinder {
    private DialogPayWay target;

    public DialogPayWay_ViewBinding(DialogPayWay target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another class, and it names the
        // field in the error.
        target.pay_way_dialog_zhifubao_select = Utils.findRequiredViewAsType(source, R.id.pay_way_dialog_zhifubao_select, "field 'pay_way_dialog_zhifubao_select'", ImageView.class);
        target.pay_way_dialog_weixin_select = Utils.findRequiredViewAsType(source, R.id.pay_way_dialog_weixin_select, "field 'pay_way_dialog_weixin_select'", ImageView.class);
        target.pay_way_dialog_buy = Utils.findRequiredViewAsType(source, R.id.pay_way_dialog_buy, "field 'pay_way_dialog_buy'", TextView.class);
        target.pay_way_dialog_weixin = Utils.findRequiredViewAsType(source, R.id.pay_way_dialog_weixin, "field 'pay_way_dialog_weixin'", TextView.class);
        target.pay_way_dialog_zhifubao = Utils.findRequiredViewAsType(source, R.id.pay_way_dialog_zhifubao, "field 'pay_way_dialog_zhifubao'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogPayWay target = this.target;
        // Clearing target before the fields makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the dialog's click handlers must not run any more.
        target.pay_way_dialog_zhifubao_select = null;
        target.pay_way_dialog_weixin_select = null;
        target.pay_way_dialog_buy = null;
        target.pay_way_dialog_weixin = null;
        target.pay_way_dialog_zhifubao = null;
    }
}
