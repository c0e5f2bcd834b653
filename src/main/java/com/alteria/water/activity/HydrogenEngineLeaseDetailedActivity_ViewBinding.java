/*
 * Binds the views of HydrogenEngineLeaseDetailedActivity's layout to the activity's fields and
 * sends clicks from six views to the activity's single onViewClicked method. The constructor looks
 * up each view by id under a root view and casts it to the field's type. For each clickable view
 * it also keeps a private reference, so unbind can detach the listener later. unbind nulls every
 * field it set and removes every listener, and it refuses to run a second time.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alteria.water.R;

/**
 * One instance serves one activity: after unbind, target is null and the instance cannot be bound
 * again.
 */
public class HydrogenEngineLeaseDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its nullness to detect a repeated call.
   */
  private HydrogenEngineLeaseDetailedActivity target;

  /**
   * The six View fields exist only so unbind can reach the clicked views again, including the
   * three that have no field on the activity.
   */
  private View view7f09020d;

  private View view7f090291;

  private View view7f090298;

  private View view7f090204;

  private View view7f090205;

  private View view7f09020b;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated or
   * the required lookups below throw.
   */
  public HydrogenEngineLeaseDetailedActivity_ViewBinding(HydrogenEngineLeaseDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners can capture it; every lookup is required, and a
   * missing id or a view of the wrong type throws IllegalStateException whose message includes the
   * quoted description.
   */
  public HydrogenEngineLeaseDetailedActivity_ViewBinding(final HydrogenEngineLeaseDetailedActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, and the same view object is
    // stored in view7f09020d for unbind.
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_back, "field 'hydrogen_engine_lease_detailed_back' and method 'onViewClicked'");
    target.hydrogen_engine_lease_detailed_back = Utils.castView(view, R.id.hydrogen_engine_lease_detailed_back, "field 'hydrogen_engine_lease_detailed_back'", RelativeLayout.class);
    view7f09020d = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These seven views are bound for display or input only and get no listener.
    target.hydrogen_engine_lease_detailed_ban = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_ban, "field 'hydrogen_engine_lease_detailed_ban'", ConvenientBanner.class);
    target.hydrogen_engine_lease_detailed_content = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_content, "field 'hydrogen_engine_lease_detailed_content'", FrameLayout.class);
    target.hydrogen_engine_lease_detailed_price = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_price, "field 'hydrogen_engine_lease_detailed_price'", TextView.class);
    target.hydrogen_engine_lease_detailed_deposit = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_deposit, "field 'hydrogen_engine_lease_detailed_deposit'", TextView.class);
    target.hydrogen_engine_lease_detailed_num = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_num, "field 'hydrogen_engine_lease_detailed_num'", EditText.class);
    target.hydrogen_engine_lease_detailed_sum = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_sum, "field 'hydrogen_engine_lease_detailed_sum'", TextView.class);
    target.hydrogen_engine_lease_detailed_price_title = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_detailed_price_title, "field 'hydrogen_engine_lease_detailed_price_title'", TextView.class);
    // Both select images share the one onViewClicked handler, so the activity has to tell them
    // apart by the id of the view passed in.
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_weixin_select, "field 'hydrogen_engine_lease_detailed_weixin_select' and method 'onViewClicked'");
    target.hydrogen_engine_lease_detailed_weixin_select = Utils.castView(view, R.id.hydrogen_engine_lease_detailed_weixin_select, "field 'hydrogen_engine_lease_detailed_weixin_select'", ImageView.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_zhifubao_select, "field 'hydrogen_engine_lease_detailed_zhifubao_select' and method 'onViewClicked'");
    target.hydrogen_engine_lease_detailed_zhifubao_select = Utils.castView(view, R.id.hydrogen_engine_lease_detailed_zhifubao_select, "field 'hydrogen_engine_lease_detailed_zhifubao_select'", ImageView.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    // jian, jia and pay are bound only for clicks; the activity holds no field for them, so the
    // references stored here are the only handles unbind has.
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_jian, "method 'onViewClicked'");
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_jia, "method 'onViewClicked'");
    view7f090205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hydrogen_engine_lease_detailed_pay, "method 'onViewClicked'");
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call fails fast with IllegalStateException
   * instead of running again.
   */
  @Override
  public void unbind() {
    HydrogenEngineLeaseDetailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hydrogen_engine_lease_detailed_back = null;
    target.hydrogen_engine_lease_detailed_ban = null;
    target.hydrogen_engine_lease_detailed_content = null;
    target.hydrogen_engine_lease_detailed_price = null;
    target.hydrogen_engine_lease_detailed_deposit = null;
    target.hydrogen_engine_lease_detailed_num = null;
    target.hydrogen_engine_lease_detailed_sum = null;
    target.hydrogen_engine_lease_detailed_price_title = null;
    target.hydrogen_engine_lease_detailed_weixin_select = null;
    target.hydrogen_engine_lease_detailed_zhifubao_select = null;
    target.btn_back = null;

    // The listeners capture target, so leaving them on the views would keep the activity reachable
    // from its views; each one is removed before its reference is dropped.
    view7f09020d.setOnClickListener(null);
    view7f09020d = null;
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f090205.setOnClickListener(null);
    view7f090205 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
