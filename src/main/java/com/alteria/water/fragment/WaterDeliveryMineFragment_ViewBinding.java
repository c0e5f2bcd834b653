/*
 * Binds eleven views of the mine fragment by id: text views for number, water number, name and
 * date, two buy text views, a TwinklingRefreshLayout, a RecyclerView, a no-data layout, a package
 * layout and a main RelativeLayout. unbind nulls every one of them and refuses a second call.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class WaterDeliveryMineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and a null here marks a binding that is already cleared.
   */
  private WaterDeliveryMineFragment target;

  /**
   * Runs on the UI thread, and every lookup is required, so a layout missing any of the eleven ids
   * fails here rather than later with a null field.
   */
  @UiThread
  public WaterDeliveryMineFragment_ViewBinding(WaterDeliveryMineFragment target, View source) {
    this.target = target;

    target.water_delivery_mine_number = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_number, "field 'water_delivery_mine_number'", TextView.class);
    target.water_delivery_mine_water_number = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_water_number, "field 'water_delivery_mine_water_number'", TextView.class);
    target.water_delivery_mine_name = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_name, "field 'water_delivery_mine_name'", TextView.class);
    target.water_delivery_mine_date = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_date, "field 'water_delivery_mine_date'", TextView.class);
    target.water_delivery_mine_buy = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_buy, "field 'water_delivery_mine_buy'", TextView.class);
    target.water_delivery_mine_buy_package = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_buy_package, "field 'water_delivery_mine_buy_package'", TextView.class);
    // The refresh layout and the list are bound as their concrete types, so the fragment can call
    // their own methods without casting.
    target.water_delivery_mine_refresh = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_refresh, "field 'water_delivery_mine_refresh'", TwinklingRefreshLayout.class);
    target.water_delivery_mine_recycleView = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_recycleView, "field 'water_delivery_mine_recycleView'", RecyclerView.class);
    target.water_delivery_mine_no_data = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_no_data, "field 'water_delivery_mine_no_data'", LinearLayout.class);
    target.water_delivery_mine_buy_package_ll = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_buy_package_ll, "field 'water_delivery_mine_buy_package_ll'", LinearLayout.class);
    target.water_delivery_mine_main_rl = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_main_rl, "field 'water_delivery_mine_main_rl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaterDeliveryMineFragment target = this.target;
    // Guards against a double unbind, since the target is cleared before the fields and a second
    // call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled in the same order they were bound, leaving the fragment holding no views once its
    // view is torn down.
    target.water_delivery_mine_number = null;
    target.water_delivery_mine_water_number = null;
    target.water_delivery_mine_name = null;
    target.water_delivery_mine_date = null;
    target.water_delivery_mine_buy = null;
    target.water_delivery_mine_buy_package = null;
    target.water_delivery_mine_refresh = null;
    target.water_delivery_mine_recycleView = null;
    target.water_delivery_mine_no_data = null;
    target.water_delivery_mine_buy_package_ll = null;
    target.water_delivery_mine_main_rl = null;
  }
}
