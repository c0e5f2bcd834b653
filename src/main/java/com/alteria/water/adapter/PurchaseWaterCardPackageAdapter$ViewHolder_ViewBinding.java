/*
 * Looks up the six text views of one water card package item by id, stores them on a
 * PurchaseWaterCardPackageAdapter.ViewHolder, and clears them all on unbind. Each lookup checks
 * both presence and type, so the item layout must declare every id with a TextView or subclass.
 * Unbind may run only once, since it drops its target reference on the first call.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class PurchaseWaterCardPackageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseWaterCardPackageAdapter.ViewHolder target;

  public PurchaseWaterCardPackageAdapter$ViewHolder_ViewBinding(
      PurchaseWaterCardPackageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup carries the field name, so a missing id is reported as the field it was meant
    // for.
    target.item_purchase_water_card_package_title = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_title, "field 'item_purchase_water_card_package_title'", TextView.class);
    target.item_purchase_water_card_package_content = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_content, "field 'item_purchase_water_card_package_content'", TextView.class);
    target.item_purchase_water_card_package_pic_content = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_pic_content, "field 'item_purchase_water_card_package_pic_content'", TextView.class);
    target.item_purchase_water_card_package_remark = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_remark, "field 'item_purchase_water_card_package_remark'", TextView.class);
    target.item_purchase_water_card_package_money = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_money, "field 'item_purchase_water_card_package_money'", TextView.class);
    // The button is bound as a TextView, so any TextView subclass in the layout passes the type
    // check.
    target.item_purchase_water_card_package_btn = Utils.findRequiredViewAsType(source, R.id.item_purchase_water_card_package_btn, "field 'item_purchase_water_card_package_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseWaterCardPackageAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the holder keeps no references to the views after unbind.
    target.item_purchase_water_card_package_title = null;
    target.item_purchase_water_card_package_content = null;
    target.item_purchase_water_card_package_pic_content = null;
    target.item_purchase_water_card_package_remark = null;
    target.item_purchase_water_card_package_money = null;
    target.item_purchase_water_card_package_btn = null;
  }
}
