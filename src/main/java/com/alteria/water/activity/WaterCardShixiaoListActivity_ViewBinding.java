/*
 * Fills WaterCardShixiaoListActivity's list, pull-to-refresh container and empty-state layout from
 * a root view. No clicks are bound, so unbind() only nulls those three fields.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

/**
 * Binds WaterCardShixiaoListActivity's views by id; unbind() clears them.
 */
public class WaterCardShixiaoListActivity_ViewBinding implements Unbinder {
  private WaterCardShixiaoListActivity target;

  public WaterCardShixiaoListActivity_ViewBinding(WaterCardShixiaoListActivity target) {
    // The decor view covers the whole window, so the three ids must already be in the content set
    // by the activity.
    this(target, target.getWindow().getDecorView());
  }

  public WaterCardShixiaoListActivity_ViewBinding(WaterCardShixiaoListActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw IllegalStateException naming
    // the field.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaterCardShixiaoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a repeated unbind() fails at the check above.
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.ivNoData = null;
  }
}
