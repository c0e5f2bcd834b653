/*
 * Attaches WaterDeliveryActivity's views and click handling through ButterKnife. The constructor
 * looks up the activity's five view fields by id. It also gives four clickable views a debouncing
 * listener, and every listener forwards to onViewClicked. Those four views are kept so that unbind
 * can later remove the listeners and clear the fields. unbind works once; calling it again throws
 * IllegalStateException.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class WaterDeliveryActivity_ViewBinding implements Unbinder {
  private WaterDeliveryActivity target;

  /**
   * Kept only so unbind can reach the same views again and remove their click listeners.
   */
  private View view7f080d9b;

  private View view7f080dca;

  private View view7f080da3;

  private View view7f0800fb;

  /**
   * Searches the activity window's decor view, so any view in the whole window can be found by id.
   */
  public WaterDeliveryActivity_ViewBinding(WaterDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaterDeliveryActivity_ViewBinding(final WaterDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.water_delivery_home_tv = Utils.findRequiredViewAsType(source, R.id.water_delivery_home_tv, "field 'water_delivery_home_tv'", TextView.class);
    target.water_delivery_speak_tv = Utils.findRequiredViewAsType(source, R.id.water_delivery_speak_tv, "field 'water_delivery_speak_tv'", TextView.class);
    target.water_delivery_mine_tv = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_tv, "field 'water_delivery_mine_tv'", TextView.class);
    target.water_delivery_title = Utils.findRequiredViewAsType(source, R.id.water_delivery_title, "field 'water_delivery_title'", TextView.class);
    target.water_delivery_back = Utils.findRequiredViewAsType(source, R.id.water_delivery_back, "field 'water_delivery_back'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.water_delivery_home, "method 'onViewClicked'");
    view7f080d9b = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_speak, "method 'onViewClicked'");
    view7f080dca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_mine, "method 'onViewClicked'");
    view7f080da3 = view;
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
    WaterDeliveryActivity target = this.target;
    // Clearing target first makes any second unbind call fail here instead of touching fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_delivery_home_tv = null;
    target.water_delivery_speak_tv = null;
    target.water_delivery_mine_tv = null;
    target.water_delivery_title = null;
    target.water_delivery_back = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view reference itself is cleared.
    view7f080d9b.setOnClickListener(null);
    view7f080d9b = null;
    view7f080dca.setOnClickListener(null);
    view7f080dca = null;
    view7f080da3.setOnClickListener(null);
    view7f080da3 = null;
    view7f0800fb.setOnClickListener(null);
    view7f0800fb = null;
  }
}
