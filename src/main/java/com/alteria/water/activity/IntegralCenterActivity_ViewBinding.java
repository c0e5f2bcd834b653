/*
 * Finds four views in IntegralCenterActivity's layout by id and stores them in the activity's
 * fields, including a RecyclerView and a TwinklingRefreshLayout. No click listeners are set, so
 * unbind() only nulls the fields, and it throws if called twice.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

/**
 * Binds IntegralCenterActivity's views by id; unbind() clears them.
 */
public class IntegralCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run, which rejects any repeat call.
   */
  private IntegralCenterActivity target;

  public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target) {
    // Uses the activity's decor view, so its content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralCenterActivity_ViewBinding(IntegralCenterActivity target, View source) {
    this.target = target;

    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The element with id refresh must be a TwinklingRefreshLayout, or the cast fails with
    // IllegalStateException.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvJifenNum = Utils.findRequiredViewAsType(source, R.id.tv_jifen_num, "field 'tvJifenNum'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralCenterActivity target = this.target;
    // With no listeners to remove, release consists of this guard and nulling the four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.recycleView = null;
    target.refresh = null;
    target.tvJifenNum = null;
  }
}
