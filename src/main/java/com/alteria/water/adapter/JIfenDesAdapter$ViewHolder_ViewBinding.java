/*
 * Puts the title, date and amount views of a JIfenDesAdapter.ViewHolder into its fields after
 * looking them up by id. unbind nulls them, and only once.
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
public class JIfenDesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind.
   */
  private JIfenDesAdapter.ViewHolder target;

  public JIfenDesAdapter$ViewHolder_ViewBinding(JIfenDesAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if this TextView id is not in the row layout.
    target.item_jifen_des_title = Utils.findRequiredViewAsType(source, R.id.item_jifen_des_title, "field 'item_jifen_des_title'", TextView.class);
    target.item_jifen_des_date = Utils.findRequiredViewAsType(source, R.id.item_jifen_des_date, "field 'item_jifen_des_date'", TextView.class);
    target.item_jifen_des_num = Utils.findRequiredViewAsType(source, R.id.item_jifen_des_num, "field 'item_jifen_des_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIfenDesAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's view references; the views are not changed.
    target.item_jifen_des_title = null;
    target.item_jifen_des_date = null;
    target.item_jifen_des_num = null;
  }
}
