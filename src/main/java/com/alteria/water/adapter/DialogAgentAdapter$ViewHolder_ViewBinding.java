/*
 * Fills an agent row holder's single name TextView from the inflated row and nulls it in unbind().
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the agent name view of a row; unbind clears it.
 */
public class DialogAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DialogAgentAdapter.ViewHolder target;

  public DialogAgentAdapter$ViewHolder_ViewBinding(
      DialogAgentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if item_dialog_agent_name is missing or is not a TextView.
    target.item_dialog_agent_name = Utils.findRequiredViewAsType(source, R.id.item_dialog_agent_name, "field 'item_dialog_agent_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogAgentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind() fails at the check above.
    this.target = null;

    target.item_dialog_agent_name = null;
  }
}
