/*
 * Connects HydrogenEngineLeaseActivity to its layout. The constructor looks up four views into the
 * activity's fields and gives three clickable views each a debouncing click listener that forwards
 * to onViewClicked, which tells them apart by id. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class HydrogenEngineLeaseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private HydrogenEngineLeaseActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0802ef;

  private View view7f0802fa;

  private View view7f0800fb;

  @UiThread
  public HydrogenEngineLeaseActivity_ViewBinding(HydrogenEngineLeaseActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HydrogenEngineLeaseActivity_ViewBinding(final HydrogenEngineLeaseActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or has another type; the text names the field in that error.
    target.hydrogen_engine_lease_home_tv = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_home_tv, "field 'hydrogen_engine_lease_home_tv'", TextView.class);
    target.hydrogen_engine_lease_mine_tv = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_mine_tv, "field 'hydrogen_engine_lease_mine_tv'", TextView.class);
    target.hydrogen_engine_lease_title = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_title, "field 'hydrogen_engine_lease_title'", TextView.class);
    target.hydrogen_engine_lease_back = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_back, "field 'hydrogen_engine_lease_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_home, "method 'onViewClicked'");
    view7f0802ef = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has run
    // again after the previous one, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_mine, "method 'onViewClicked'");
    view7f0802fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    HydrogenEngineLeaseActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be released along with the binding.
    target.hydrogen_engine_lease_home_tv = null;
    target.hydrogen_engine_lease_mine_tv = null;
    target.hydrogen_engine_lease_title = null;
    target.hydrogen_engine_lease_back = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f0802fa.setOnClickListener(null);
    view7f0802fa = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
