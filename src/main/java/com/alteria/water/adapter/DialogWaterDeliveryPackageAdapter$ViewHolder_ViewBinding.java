/*
 * Finds the four text views of one package row in the row view, stores them in the ViewHolder
 * fields, and clears them again on unbind. Every lookup is required, so a layout missing any of
 * these ids fails in the constructor. unbind nulls this.target first, so a second call throws
 * instead of clearing twice.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogWaterDeliveryPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogWaterDeliveryPackageAdapter.ViewHolder target;

  public DialogWaterDeliveryPackageAdapter$ViewHolder_ViewBinding(
      DialogWaterDeliveryPackageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each call fetches the view by id and casts it to TextView. If the id is absent, the error
    // raised names the field.
    target.item_water_delivery_package_title = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_title, "field 'item_water_delivery_package_title'", TextView.class);
    target.item_purchase_water_card_package_btn = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_btn, "field 'item_purchase_water_card_package_btn'", TextView.class);
    target.item_water_delivery_package_content = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_content, "field 'item_water_delivery_package_content'", TextView.class);
    target.item_water_delivery_package_money = Utils.findRequiredViewAsType(source, R.id.item_water_delivery_package_money, "field 'item_water_delivery_package_money'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogWaterDeliveryPackageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_water_delivery_package_title = null;
    target.item_purchase_water_card_package_btn = null;
    target.item_water_delivery_package_content = null;
    target.item_water_delivery_package_money = null;
  }
}
