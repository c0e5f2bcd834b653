/*
 * Binds the eleven views of one DeliveryRecordsAdapter.ViewHolder row through ButterKnife. The
 * constructor looks up each view by id under the row's root view and casts it to the field's type.
 * unbind nulls those same fields and refuses a second call. The adapter's ViewHolder constructor
 * reaches this class through ButterKnife.bind(this, view).
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DeliveryRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private DeliveryRecordsAdapter.ViewHolder target;

  public DeliveryRecordsAdapter$ViewHolder_ViewBinding(DeliveryRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the inflated row or the view is not
    // of the requested class. The quoted field name appears in that exception message.
    target.item_delivery_records_cl = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_cl, "field 'item_delivery_records_cl'", ConstraintLayout.class);
    target.item_delivery_records_money = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_money, "field 'item_delivery_records_money'", TextView.class);
    target.item_delivery_records_person = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_person, "field 'item_delivery_records_person'", TextView.class);
    target.item_delivery_records_num = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_num, "field 'item_delivery_records_num'", TextView.class);
    target.item_delivery_records_status = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_status, "field 'item_delivery_records_status'", TextView.class);
    target.item_delivery_records_title = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_title, "field 'item_delivery_records_title'", TextView.class);
    target.item_delivery_records_date = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_date, "field 'item_delivery_records_date'", TextView.class);
    target.item_delivery_records_code_tip = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_code_tip, "field 'item_delivery_records_code_tip'", TextView.class);
    target.item_delivery_records_code = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_code, "field 'item_delivery_records_code'", TextView.class);
    target.item_delivery_records_evaluate = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_evaluate, "field 'item_delivery_records_evaluate'", TextView.class);
    // The call-phone view is the only ImageView and the first entry is a ConstraintLayout; every
    // other view is bound as a TextView.
    target.item_delivery_records_call_phone = Utils.findRequiredViewAsType(source, R.id.item_delivery_records_call_phone, "field 'item_delivery_records_call_phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the fields can still be cleared after this.target is set to
    // null.
    DeliveryRecordsAdapter.ViewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is reset to null, so the holder no longer references the
    // row's views.
    target.item_delivery_records_cl = null;
    target.item_delivery_records_money = null;
    target.item_delivery_records_person = null;
    target.item_delivery_records_num = null;
    target.item_delivery_records_status = null;
    target.item_delivery_records_title = null;
    target.item_delivery_records_date = null;
    target.item_delivery_records_code_tip = null;
    target.item_delivery_records_code = null;
    target.item_delivery_records_evaluate = null;
    target.item_delivery_records_call_phone = null;
  }
}
