/*
 * Looks up the title, status, content and button views of one delivery order item by id, stores
 * them on a WaterDeliveryMineAdapter.ViewHolder, and clears them on unbind. Every lookup requires
 * a TextView. Unbind drops the target reference first, so it may run only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class WaterDeliveryMineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WaterDeliveryMineAdapter.ViewHolder target;

  public WaterDeliveryMineAdapter$ViewHolder_ViewBinding(WaterDeliveryMineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item_water_delivery_package_title = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_title, "field 'item_water_delivery_package_title'", TextView.class);
    // The status view must be a TextView, because the adapter sets both its text and its text
    // color.
    target.item_water_delivery_package_status = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_status, "field 'item_water_delivery_package_status'", TextView.class);
    target.item_water_delivery_package_content = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_content, "field 'item_water_delivery_package_content'", TextView.class);
    // The button is taken as a TextView, so any TextView subclass satisfies the type check.
    target.item_water_delivery_package_btn = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_btn, "field 'item_water_delivery_package_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterDeliveryMineAdapter.ViewHolder target = this.target;
    // Throws if bindings were already cleared, since the first unbind set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_water_delivery_package_title = null;
    target.item_water_delivery_package_status = null;
    target.item_water_delivery_package_content = null;
    target.item_water_delivery_package_btn = null;
  }
}
