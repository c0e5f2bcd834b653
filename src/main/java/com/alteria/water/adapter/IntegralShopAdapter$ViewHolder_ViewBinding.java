/*
 * Assigns the picture, name and points views of an IntegralShopAdapter.ViewHolder, found by id in
 * its cell view. unbind takes them back once.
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
 * Binds the picture, name and points views of a cell; unbind clears them.
 */
public class IntegralShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private IntegralShopAdapter.ViewHolder target;

  public IntegralShopAdapter$ViewHolder_ViewBinding(
      IntegralShopAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with IllegalStateException when the id is missing or the view
    // has the wrong type. A layout mismatch shows up as soon as the holder is built.
    target.item_integral_shop_pic = Utils.findRequiredViewAsType(source, R.id.item_integral_shop_pic, "field 'item_integral_shop_pic'", ImageView.class);
    target.item_integral_shop_name = Utils.findRequiredViewAsType(source, R.id.item_integral_shop_name, "field 'item_integral_shop_name'", TextView.class);
    target.item_integral_shop_score = Utils.findRequiredViewAsType(source, R.id.item_integral_shop_score, "field 'item_integral_shop_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise find nothing to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_integral_shop_pic = null;
    target.item_integral_shop_name = null;
    target.item_integral_shop_score = null;
  }
}
