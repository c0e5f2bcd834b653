/*
 * Binds the lecture fragment's frame and progress bar by id, and nulls both on unbind.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class WaterDeliverySpeakFragment_ViewBinding implements Unbinder {
  private WaterDeliverySpeakFragment target;

  @UiThread
  public WaterDeliverySpeakFragment_ViewBinding(WaterDeliverySpeakFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of another type throws during binding.
    target.water_delivery_spear_fl = Utils.findRequiredViewAsType(source, R.id.water_delivery_spear_fl, "field 'water_delivery_spear_fl'", FrameLayout.class);
    target.water_delivery_spear_progress = Utils.findRequiredViewAsType(source, R.id.water_delivery_spear_progress, "field 'water_delivery_spear_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WaterDeliverySpeakFragment target = this.target;
    // Unbind works only once, and a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_delivery_spear_fl = null;
    target.water_delivery_spear_progress = null;
  }
}
