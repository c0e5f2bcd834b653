/*
 * Connects an IntegralTaskRvAdapter.ViewHolder to its row by finding its single TextView by id,
 * throwing if that view is missing or is not a TextView. unbind() nulls the field and throws if
 * the binding was already cleared.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class IntegralTaskRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralTaskRvAdapter.ViewHolder target;

  @UiThread
  public IntegralTaskRvAdapter$ViewHolder_ViewBinding(IntegralTaskRvAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.integral_rv_item_tv = Utils.findRequiredViewAsType(source, R.id.integral_rv_item_tv, "field 'integral_rv_item_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTaskRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_rv_item_tv = null;
  }
}
