/*
 * Connects HomeTabFragment's list, refresh layout and empty-state fields to views found by id in a
 * root view. unbind() sets them back to null and may be called only once.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  /**
   * Each lookup throws if the id is missing or the view is of the wrong type. The quoted field
   * name is used in that message.
   */
  public HomeTabFragment_ViewBinding(HomeTabFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.home_tab_rv, "field 'rvOrder'", RecyclerView.class);
    target.refreshOrder = Utils.findRequiredViewAsType(source, R.id.home_tab_trl, "field 'refreshOrder'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.home_tab_no_data, "field 'ivNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a repeated call throws
    // IllegalStateException.
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.refreshOrder = null;
    target.ivNoData = null;
  }
}
