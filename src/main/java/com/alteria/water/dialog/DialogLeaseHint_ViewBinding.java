/*
 * Binds and unbinds the seven view fields of DialogLeaseHint. ButterKnife.bind(this, view) in that
 * dialog creates an instance, which looks up each id in the inflated layout and assigns the
 * matching field. unbind clears the fields and can succeed once per instance.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogLeaseHint_ViewBinding implements Unbinder {
    private DialogLeaseHint target;

    public DialogLeaseHint_ViewBinding(DialogLeaseHint target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name is used in that error.
        target.lease_dialog_name = Utils.findRequiredViewAsType(source, R.id.lease_dialog_name, "field 'lease_dialog_name'", TextView.class);
        target.lease_dialog_date = Utils.findRequiredViewAsType(source, R.id.lease_dialog_date, "field 'lease_dialog_date'", TextView.class);
        target.lease_dialog_sum_money = Utils.findRequiredViewAsType(source, R.id.lease_dialog_sum_money, "field 'lease_dialog_sum_money'", TextView.class);
        target.lease_dialog_buy = Utils.findRequiredViewAsType(source, R.id.lease_dialog_buy, "field 'lease_dialog_buy'", TextView.class);
        target.lease_dialog_close = Utils.findRequiredViewAsType(source, R.id.lease_dialog_close, "field 'lease_dialog_close'", ImageView.class);
        target.lease_dialog_zhifubao_select = Utils.findRequiredViewAsType(source, R.id.lease_dialog_zhifubao_select, "field 'lease_dialog_zhifubao_select'", ImageView.class);
        target.lease_dialog_weixin_select = Utils.findRequiredViewAsType(source, R.id.lease_dialog_weixin_select, "field 'lease_dialog_weixin_select'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of silently running again.
        DialogLeaseHint target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // After this, the dialog's view fields are null, so any handler that still touches them
        // would fail.
        target.lease_dialog_name = null;
        target.lease_dialog_date = null;
        target.lease_dialog_sum_money = null;
        target.lease_dialog_buy = null;
        target.lease_dialog_close = null;
        target.lease_dialog_zhifubao_select = null;
        target.lease_dialog_weixin_select = null;
    }
}
