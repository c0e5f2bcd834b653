/*
 * Assigns the amount and points views of a SaoWaterDesAdapter.ViewHolder after finding them by id
 * in the cell. unbind takes them away once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the amount and points views of a cell; unbind clears them.
 */
public class SaoWaterDesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  private SaoWaterDesAdapter.ViewHolder target;

  public SaoWaterDesAdapter$ViewHolder_ViewBinding(
      SaoWaterDesAdapter.ViewHolder target, View source) {
    this.target = target;

    // IllegalStateException, with the field name, if the id is absent from the cell layout or is
    // not a TextView.
    target.item_sao_water_des_name = Utils.findRequiredViewAsType(source, R.id.item_sao_water_des_name, "field 'item_sao_water_des_name'", TextView.class);
    target.item_sao_water_des_score = Utils.findRequiredViewAsType(source, R.id.item_sao_water_des_score, "field 'item_sao_water_des_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaoWaterDesAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared; the views stay as they are.
    target.item_sao_water_des_name = null;
    target.item_sao_water_des_score = null;
  }
}
