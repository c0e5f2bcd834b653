/*
 * Fills XiaoFeiHistoryListActivity's pull-to-refresh container, empty-state layout and
 * RecyclerView from a root view. No clicks are bound, so unbind() only nulls those three fields.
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
 * Binds XiaoFeiHistoryListActivity's views by id; unbind() clears them.
 */
public class XiaoFeiHistoryListActivity_ViewBinding implements Unbinder {
  private XiaoFeiHistoryListActivity target;

  public XiaoFeiHistoryListActivity_ViewBinding(XiaoFeiHistoryListActivity target) {
    // Rooted at the window's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoFeiHistoryListActivity_ViewBinding(XiaoFeiHistoryListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent or the view is not of the
    // requested class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XiaoFeiHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind() throw at the check above.
    this.target = null;

    target.refresh = null;
    target.ivNoData = null;
    target.recycleView = null;
  }
}
