/*
 * Sets the name, points and state views of a JIfenGetAdapter.ViewHolder from its row view by id.
 * unbind removes them, and works only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the name, points and state views of a row; unbind clears them.
 */
public class JIfenGetAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private JIfenGetAdapter.ViewHolder target;

  public JIfenGetAdapter$ViewHolder_ViewBinding(JIfenGetAdapter.ViewHolder target, View source) {
    this.target = target;

    // Missing ids or views of the wrong type make this throw IllegalStateException with the field
    // name in the message.
    target.item_jifen_get_name = Utils.findRequiredViewAsType(source, R.id.item_jifen_get_name, "field 'item_jifen_get_name'", TextView.class);
    target.item_jifen_get_score = Utils.findRequiredViewAsType(source, R.id.item_jifen_get_score, "field 'item_jifen_get_score'", TextView.class);
    target.item_jifen_get_state = Utils.findRequiredViewAsType(source, R.id.item_jifen_get_state, "field 'item_jifen_get_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JIfenGetAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared.
    target.item_jifen_get_name = null;
    target.item_jifen_get_score = null;
    target.item_jifen_get_state = null;
  }
}
