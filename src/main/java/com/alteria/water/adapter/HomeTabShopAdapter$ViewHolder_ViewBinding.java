/*
 * Looks up the picture, title, service and price views of a HomeTabShopAdapter.ViewHolder by id
 * and hands them to its fields. unbind drops them again and can run only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the picture, title, service and price views of a cell; unbind clears them.
 */
public class HomeTabShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  private HomeTabShopAdapter.ViewHolder target;

  public HomeTabShopAdapter$ViewHolder_ViewBinding(
      HomeTabShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // If the cell layout has no such id or the view is not an ImageView, this throws
    // IllegalStateException with the field name. The holder is never left half bound.
    target.item_home_tab_shop_pic = Utils.findRequiredViewAsType(source, R.id.item_home_tab_shop_pic, "field 'item_home_tab_shop_pic'", ImageView.class);
    target.item_home_tab_shop_title = Utils.findRequiredViewAsType(source, R.id.item_home_tab_shop_title, "field 'item_home_tab_shop_title'", TextView.class);
    target.item_home_tab_shop_service = Utils.findRequiredViewAsType(source, R.id.item_home_tab_shop_service, "field 'item_home_tab_shop_service'", TextView.class);
    target.item_home_tab_shop_price = Utils.findRequiredViewAsType(source, R.id.item_home_tab_shop_price, "field 'item_home_tab_shop_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabShopAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error; the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields lets the cell views be released, even while the holder object
    // is still referenced.
    target.item_home_tab_shop_pic = null;
    target.item_home_tab_shop_title = null;
    target.item_home_tab_shop_service = null;
    target.item_home_tab_shop_price = null;
  }
}
