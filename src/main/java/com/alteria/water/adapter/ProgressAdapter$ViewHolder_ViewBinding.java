/*
 * Looks up the single text view of a progress cell by id, stores it on a
 * ProgressAdapter.ViewHolder, and clears it on unbind, which throws if called twice.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class ProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProgressAdapter.ViewHolder target;

  public ProgressAdapter$ViewHolder_ViewBinding(ProgressAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the cell layout lacks this id or the view is not a TextView.
    target.item_progress_tv = Utils.findRequiredViewAsType(source, R.id.item_progress_tv, "field 'item_progress_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_progress_tv = null;
  }
}
