/*
 * Connects ThreeFragment to its layout by looking up nine views by id under the given root and
 * storing each in a fragment field. No click handlers are wired. unbind() nulls the same nine
 * fields and may be called only once.
 */
package com.alteria.water.fragment;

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
 * Binds ThreeFragment's views by id; unbind() clears them.
 */
public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  /**
   * Each lookup throws if its id is absent under source or if the view is not of the named class;
   * the quoted text names the field in that error.
   */
  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_View, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.tvJiaben = Utils.findRequiredViewAsType(source, R.id.tv_jiaben, "field 'tvJiaben'", TextView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
    target.tvDaojishi = Utils.findRequiredViewAsType(source, R.id.tv_daojishi, "field 'tvDaojishi'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressItem = Utils.findRequiredViewAsType(source, R.id.progress_item, "field 'progressItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    // A second unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy while the fragment object lives on; reading
    // these fields afterwards yields null.
    target.recycleView = null;
    target.refresh = null;
    target.tvJiaben = null;
    target.btnShare = null;
    target.tvDaojishi = null;
    target.tvContext = null;
    target.llTop = null;
    target.progress = null;
    target.progressItem = null;
  }
}
