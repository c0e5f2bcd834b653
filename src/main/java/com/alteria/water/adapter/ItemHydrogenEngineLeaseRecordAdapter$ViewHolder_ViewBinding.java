/*
 * Connects an ItemHydrogenEngineLeaseRecordAdapter.ViewHolder to its row. The constructor finds
 * the title and status TextViews by id and throws if either is missing or of another type.
 * unbind() nulls both fields and throws if it is called a second time.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class ItemHydrogenEngineLeaseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ItemHydrogenEngineLeaseRecordAdapter.ViewHolder target;

  @UiThread
  public ItemHydrogenEngineLeaseRecordAdapter$ViewHolder_ViewBinding(
      ItemHydrogenEngineLeaseRecordAdapter.ViewHolder target, View source) {
    // The holder's constructor reads the status view's background and text colours right after
    // binding, so these lookups must succeed first.
    this.target = target;

    target.hydrogen_engine_lease_record_item_titlt = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_record_item_titlt, "field 'hydrogen_engine_lease_record_item_titlt'", TextView.class);
    target.hydrogen_engine_lease_record_item_status = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_record_item_status, "field 'hydrogen_engine_lease_record_item_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHydrogenEngineLeaseRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hydrogen_engine_lease_record_item_titlt = null;
    target.hydrogen_engine_lease_record_item_status = null;
  }
}
