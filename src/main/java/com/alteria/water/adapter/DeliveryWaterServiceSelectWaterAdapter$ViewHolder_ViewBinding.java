/*
 * Looks up the five views of one service-selection list row inside the row view, stores them in
 * the matching fields of a ViewHolder, and clears them again on unbind. The constructor does all
 * lookups at once. A row layout that lacks any of the five ids therefore fails right there rather
 * than at first use. unbind is the only way to release the views and may run only once per
 * binding.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DeliveryWaterServiceSelectWaterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private DeliveryWaterServiceSelectWaterAdapter.ViewHolder target;

  public DeliveryWaterServiceSelectWaterAdapter$ViewHolder_ViewBinding(
      DeliveryWaterServiceSelectWaterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup takes the view by id and casts it to the given class. When the id is absent, the
    // quoted field name appears in the error.
    target.item_water_delivery_water_service_ll = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_water_service_ll, "field 'item_water_delivery_water_service_ll'", RelativeLayout.class);
    target.item_water_delivery_water_service_title = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_water_service_title, "field 'item_water_delivery_water_service_title'", TextView.class);
    target.item_water_delivery_water_service_note = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_water_service_note, "field 'item_water_delivery_water_service_note'", TextView.class);
    target.item_water_delivery_water_service_img = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_water_service_img, "field 'item_water_delivery_water_service_img'", ImageView.class);
    target.item_water_delivery_water_service_select_img = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_water_service_select_img, "field 'item_water_delivery_water_service_select_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeliveryWaterServiceSelectWaterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_water_delivery_water_service_ll = null;
    target.item_water_delivery_water_service_title = null;
    target.item_water_delivery_water_service_note = null;
    target.item_water_delivery_water_service_img = null;
    target.item_water_delivery_water_service_select_img = null;
  }
}
