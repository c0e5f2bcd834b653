/*
 * Fills a community row holder's name and area TextViews from the inflated row and nulls them in
 * unbind(). No listeners are involved, as the adapter sets its own on itemView.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the community name and area views of a row; unbind clears them.
 */
public class DeliveryWaterCommunityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeliveryWaterCommunityAdapter.ViewHolder target;

  public DeliveryWaterCommunityAdapter$ViewHolder_ViewBinding(
      DeliveryWaterCommunityAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either id missing from the row, or bound to a view that is not a TextView, throws
    // IllegalStateException naming the field.
    target.item_delivery_water_community_name = Utils.findRequiredViewAsType(source, R.id.item_delivery_water_community_name, "field 'item_delivery_water_community_name'", TextView.class);
    target.item_delivery_water_community_area = Utils.findRequiredViewAsType(source, R.id.item_delivery_water_community_area, "field 'item_delivery_water_community_area'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryWaterCommunityAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind() fails at the check above.
    this.target = null;

    target.item_delivery_water_community_name = null;
    target.item_delivery_water_community_area = null;
  }
}
