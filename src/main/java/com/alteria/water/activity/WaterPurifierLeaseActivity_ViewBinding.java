/*
 * Connects WaterPurifierLeaseActivity's four bound view fields and its three clickable ids to a
 * layout. The constructor finds each required view under the root, stores it in the activity, and
 * gives the clickable views debouncing listeners that forward to onViewClicked. The three view
 * fields keep those views so unbind can detach the listeners. unbind then drops every reference
 * and throws if called again.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class WaterPurifierLeaseActivity_ViewBinding implements Unbinder {
  private WaterPurifierLeaseActivity target;

  /**
   * Home tab view. The next two fields hold the record tab and the back button.
   */
  private View view7f080dd0;

  private View view7f080dd5;

  private View view7f0800fb;

  public WaterPurifierLeaseActivity_ViewBinding(WaterPurifierLeaseActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaterPurifierLeaseActivity_ViewBinding(final WaterPurifierLeaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.water_purifier_lease_home_tv = Utils.findRequiredViewAsType(source, R.id.water_purifier_lease_home_tv, "field 'water_purifier_lease_home_tv'", TextView.class);
    target.water_purifier_lease_tv = Utils.findRequiredViewAsType(source, R.id.water_purifier_lease_tv, "field 'water_purifier_lease_tv'", TextView.class);
    target.hydrogen_engine_lease_title = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_title, "field 'hydrogen_engine_lease_title'", TextView.class);
    target.hydrogen_engine_lease_back = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_back, "field 'hydrogen_engine_lease_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.water_purifier_lease_home, "method 'onViewClicked'");
    view7f080dd0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_purifier_lease_record, "method 'onViewClicked'");
    view7f080dd5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back id is looked up in the same root as the tabs, so a missing id throws here rather
    // than at click time.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f0800fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterPurifierLeaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_purifier_lease_home_tv = null;
    target.water_purifier_lease_tv = null;
    target.hydrogen_engine_lease_title = null;
    target.hydrogen_engine_lease_back = null;

    // Listeners are cleared so the views stop calling into the activity after unbind.
    view7f080dd0.setOnClickListener(null);
    view7f080dd0 = null;
    view7f080dd5.setOnClickListener(null);
    view7f080dd5 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
