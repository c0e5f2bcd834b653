/*
 * Looks up the activity's three bound views (the top bar, the list and the empty-state layout) and
 * writes them into its package-visible fields. Each lookup fails if the id is missing or the view
 * has another type. unbind nulls those fields and can run only once per binding.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DeliveryBackDepositActivity_ViewBinding implements Unbinder {
    private DeliveryBackDepositActivity target;

    public DeliveryBackDepositActivity_ViewBinding(DeliveryBackDepositActivity target) {
        // With no source view given, the lookup runs over the activity's decor view, which is the
        // whole window.
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryBackDepositActivity_ViewBinding(DeliveryBackDepositActivity target, View source) {
        this.target = target;

        target.delivery_back_deposit_top = Utils.findRequiredViewAsType(source, R.id.delivery_back_deposit_top, "field 'delivery_back_deposit_top'", RelativeLayout.class);
        target.delivery_back_deposit_rv = Utils.findRequiredViewAsType(source, R.id.delivery_back_deposit_rv, "field 'delivery_back_deposit_rv'", RecyclerView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.delivery_back_deposit_no_data, "field 'ivNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DeliveryBackDepositActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delivery_back_deposit_top = null;
        target.delivery_back_deposit_rv = null;
        target.ivNoData = null;
    }
}
