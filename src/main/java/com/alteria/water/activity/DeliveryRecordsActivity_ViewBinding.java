/*
 * Finds the activity's top bar, tab strip and pager by id and assigns them to its package-visible
 * fields. Each lookup throws if the view is missing or has the wrong type. unbind clears the
 * fields and marks the binding as spent.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alteria.water.R;

public class DeliveryRecordsActivity_ViewBinding implements Unbinder {
    private DeliveryRecordsActivity target;

    public DeliveryRecordsActivity_ViewBinding(DeliveryRecordsActivity target) {
        // Without an explicit source, the window's decor view is searched, covering the full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public DeliveryRecordsActivity_ViewBinding(DeliveryRecordsActivity target, View source) {
        this.target = target;

        target.delivery_records_top = Utils.findRequiredViewAsType(source, R.id.delivery_records_top, "field 'delivery_records_top'", RelativeLayout.class);
        target.delivery_records_tab = Utils.findRequiredViewAsType(source, R.id.delivery_records_tab, "field 'delivery_records_tab'", TabLayout.class);
        target.delivery_records_vp = Utils.findRequiredViewAsType(source, R.id.delivery_records_vp, "field 'delivery_records_vp'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        DeliveryRecordsActivity target = this.target;
        // A cleared target means unbind already ran, so a repeat call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.delivery_records_top = null;
        target.delivery_records_tab = null;
        target.delivery_records_vp = null;
    }
}
