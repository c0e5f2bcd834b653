/*
 * Connects a HydrogenEngineLeaseRecordAdapter.ViewHolder to its row layout. The constructor looks
 * up nine TextViews by resource id inside the inflated row and stores them in the holder's fields.
 * unbind() later sets those same fields back to null. The holder stays in target between the two
 * calls, so each binding can be cleared once; a second unbind() finds target null and throws.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class HydrogenEngineLeaseRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; null afterwards marks the binding as cleared.
   */
  private HydrogenEngineLeaseRecordAdapter.ViewHolder target;

  @UiThread
  public HydrogenEngineLeaseRecordAdapter$ViewHolder_ViewBinding(
      HydrogenEngineLeaseRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to TextView. A missing view, or
    // one of another type, makes the call throw, and the quoted field text is what the error
    // message names. The row layout must therefore contain all nine ids, or the holder cannot be
    // built.
    target.item_hydrogen_engine_lase_record_low_date = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_low_date, "field 'item_hydrogen_engine_lase_record_low_date'", TextView.class);
    target.item_hydrogen_engine_lase_record_start_date = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_start_date, "field 'item_hydrogen_engine_lase_record_start_date'", TextView.class);
    target.item_hydrogen_engine_lase_record_end_date = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_end_date, "field 'item_hydrogen_engine_lase_record_end_date'", TextView.class);
    target.item_hydrogen_engine_lase_record_low_status = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_low_status, "field 'item_hydrogen_engine_lase_record_low_status'", TextView.class);
    target.item_hydrogen_engine_lase_record_name = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_name, "field 'item_hydrogen_engine_lase_record_name'", TextView.class);
    target.item_hydrogen_engine_lase_record_address = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_address, "field 'item_hydrogen_engine_lase_record_address'", TextView.class);
    target.item_hydrogen_engine_lase_record_price = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_price, "field 'item_hydrogen_engine_lase_record_price'", TextView.class);
    target.item_hydrogen_engine_lase_record_record_more = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_record_record_more, "field 'item_hydrogen_engine_lase_record_record_more'", TextView.class);
    target.item_hydrogen_engine_lase_deposit_price = Utils.findRequiredViewAsType(source, R.id.item_hydrogen_engine_lase_deposit_price, "field 'item_hydrogen_engine_lase_deposit_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HydrogenEngineLeaseRecordAdapter.ViewHolder target = this.target;
    // Reading and clearing target first makes a repeated unbind() fail fast with
    // IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be freed even if the holder object lives
    // on.
    target.item_hydrogen_engine_lase_record_low_date = null;
    target.item_hydrogen_engine_lase_record_start_date = null;
    target.item_hydrogen_engine_lase_record_end_date = null;
    target.item_hydrogen_engine_lase_record_low_status = null;
    target.item_hydrogen_engine_lase_record_name = null;
    target.item_hydrogen_engine_lase_record_address = null;
    target.item_hydrogen_engine_lase_record_price = null;
    target.item_hydrogen_engine_lase_record_record_more = null;
    target.item_hydrogen_engine_lase_deposit_price = null;
  }
}
