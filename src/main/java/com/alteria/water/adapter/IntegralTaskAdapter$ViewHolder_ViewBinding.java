/*
 * Connects an IntegralTaskAdapter.ViewHolder to its row. The constructor finds the description and
 * state TextViews, a nested RecyclerView and a SegmentProgressBar by id and stores them in the
 * holder; unbind() nulls them again. Each lookup throws if the view is absent or of another type,
 * and unbind() throws if it is called twice.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;
import com.alteria.water.view.SegmentProgressBar;

public class IntegralTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralTaskAdapter.ViewHolder target;

  @UiThread
  public IntegralTaskAdapter$ViewHolder_ViewBinding(IntegralTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTip = Utils.findRequiredViewAsType(source, R.id.item_integral_video_des, "field 'tvTip'", TextView.class);
    target.stateBtn = Utils.findRequiredViewAsType(source, R.id.item_integral_video_state, "field 'stateBtn'", TextView.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", RecyclerView.class);
    target.item_integral_segment = Utils.findRequiredViewAsType(source, R.id.item_integral_segment, "field 'item_integral_segment'", SegmentProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used up.
    this.target = null;

    target.tvTip = null;
    target.stateBtn = null;
    target.progress2 = null;
    target.item_integral_segment = null;
  }
}
