/*
 * Connects the three TextViews of an item_water_history row to WaterHistoryListAdapter.ViewHolder.
 * The constructor runs from ButterKnife.bind and assigns them; unbind drops its own reference
 * first and then nulls them.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the title, date and amount views of a row; unbind clears them.
 */
public class WaterHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private WaterHistoryListAdapter.ViewHolder target;

  public WaterHistoryListAdapter$ViewHolder_ViewBinding(
      WaterHistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing or is not a TextView.
    target.item_water_history_title = Utils.findRequiredViewAsType(source, R.id.item_water_history_title, "field 'item_water_history_title'", TextView.class);
    target.item_water_history_date = Utils.findRequiredViewAsType(source, R.id.item_water_history_date, "field 'item_water_history_date'", TextView.class);
    target.item_water_history_num = Utils.findRequiredViewAsType(source, R.id.item_water_history_num, "field 'item_water_history_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterHistoryListAdapter.ViewHolder target = this.target;
    // A second unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_water_history_title = null;
    target.item_water_history_date = null;
    target.item_water_history_num = null;
  }
}
