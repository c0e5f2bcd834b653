/*
 * Created by ButterKnife.bind from WaterCardShiXiaoHistoryListAdapter.ViewHolder, which finds this
 * class by its name. The constructor assigns the two views directly to the holder's
 * package-private fields.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the card number and status views of a row; unbind clears them.
 */
public class WaterCardShiXiaoHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which a further unbind throws.
   */
  private WaterCardShiXiaoHistoryListAdapter.ViewHolder target;

  public WaterCardShiXiaoHistoryListAdapter$ViewHolder_ViewBinding(
      WaterCardShiXiaoHistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails fast with an exception naming this field if the row layout has no such id or the view
    // is not a TextView.
    target.item_water_card_shixiao_number = Utils.findRequiredViewAsType(source, R.id.item_water_card_shixiao_number, "field 'item_water_card_shixiao_number'", TextView.class);
    target.item_water_card_shixiao_status = Utils.findRequiredViewAsType(source, R.id.item_water_card_shixiao_status, "field 'item_water_card_shixiao_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterCardShiXiaoHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_water_card_shixiao_number = null;
    target.item_water_card_shixiao_status = null;
  }
}
