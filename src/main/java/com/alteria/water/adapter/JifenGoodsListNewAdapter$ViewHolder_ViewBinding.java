/*
 * Finds the picture, name and points views of a JifenGoodsListNewAdapter.ViewHolder by id and
 * stores them in its fields. unbind releases them and may be called only once.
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
public class JifenGoodsListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind replaces it with null.
   */
  private JifenGoodsListNewAdapter.ViewHolder target;

  public JifenGoodsListNewAdapter$ViewHolder_ViewBinding(
      JifenGoodsListNewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the cell layout has no such id or holds a
    // view of another type.
    target.item_jifen_goods_pic = Utils.findRequiredViewAsType(source, R.id.item_jifen_goods_pic, "field 'item_jifen_goods_pic'", ImageView.class);
    target.item_jifen_goods_name = Utils.findRequiredViewAsType(source, R.id.item_jifen_goods_name, "field 'item_jifen_goods_name'", TextView.class);
    target.item_jifen_goods_score = Utils.findRequiredViewAsType(source, R.id.item_jifen_goods_score, "field 'item_jifen_goods_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenGoodsListNewAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views remain; the holder just stops referencing them.
    target.item_jifen_goods_pic = null;
    target.item_jifen_goods_name = null;
    target.item_jifen_goods_score = null;
  }
}
