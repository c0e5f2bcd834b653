/*
 * Fills the history screen's three view fields from a root view: the empty-state layout, the
 * RecyclerView and the TwinklingRefreshLayout. unbind() nulls the same three fields and may run
 * only once; no clicks are bound here.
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
 * Binds ShareHistoryListActivity's views by id; unbind() clears them.
 */
public class ShareHistoryListActivity_ViewBinding implements Unbinder {
  private ShareHistoryListActivity target;

  public ShareHistoryListActivity_ViewBinding(ShareHistoryListActivity target) {
    // Roots the lookup at the window's decor view, so the activity must have set its content
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ShareHistoryListActivity_ViewBinding(ShareHistoryListActivity target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeated call fails fast at the check above.
    this.target = null;

    target.ivNoData = null;
    target.recycleView = null;
    target.refresh = null;
  }
}
