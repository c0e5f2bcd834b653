/*
 * Connects DeliveryRecordsFragment's three view fields to views found by id in the inflated
 * layout, and later disconnects them. Each lookup is required and type-checked, and fails with the
 * field name if the view is missing or has another type.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class DeliveryRecordsFragment_ViewBinding implements Unbinder {
  private DeliveryRecordsFragment target;

  @UiThread
  public DeliveryRecordsFragment_ViewBinding(DeliveryRecordsFragment target, View source) {
    this.target = target;

    target.fragment_delivery_records_rv = Utils.findRequiredViewAsType(source, R.id.fragment_delivery_records_rv, "field 'fragment_delivery_records_rv'", RecyclerView.class);
    target.refreshMain = Utils.findRequiredViewAsType(source, R.id.fragment_delivery_records_trl, "field 'refreshMain'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.fragment_delivery_records_no_data, "field 'ivNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryRecordsFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the fragment's late network callbacks test for.
    target.fragment_delivery_records_rv = null;
    target.refreshMain = null;
    target.ivNoData = null;
  }
}
