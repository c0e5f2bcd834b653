/*
 * Reads eight views of IntegralGetListActivity's layout into the activity's fields, among them a
 * RecyclerView, a TwinklingRefreshLayout and a ProgressBar. No listeners are set, so unbind() only
 * clears the fields and throws if called a second time.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

/**
 * Binds IntegralGetListActivity's views by id; unbind() clears them.
 */
public class IntegralGetListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); the null that follows is how a repeated unbind() is
   * detected.
   */
  private IntegralGetListActivity target;

  public IntegralGetListActivity_ViewBinding(IntegralGetListActivity target) {
    // The decor view is searched, so the activity must have set its content first.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGetListActivity_ViewBinding(IntegralGetListActivity target, View source) {
    this.target = target;

    // The id here is recycle_View, unlike the recycleView id used in IntegralCenterActivity's
    // binding; the field name is recycleView in both.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class, so all eight must be in the layout.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.progressItem = Utils.findRequiredViewAsType(source, R.id.progress_item, "field 'progressItem'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.tvJiaben = Utils.findRequiredViewAsType(source, R.id.tv_jiaben, "field 'tvJiaben'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralGetListActivity target = this.target;
    // No listeners were set, so release is this guard plus nulling the eight fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refresh = null;
    target.progress = null;
    target.tvDaojishi = null;
    target.progressItem = null;
    target.llTop = null;
    target.tvContext = null;
    target.tvJiaben = null;
  }
}
