/*
 * Copies the home fragment's three views out of the inflated layout into its fields by id, and
 * nulls them again on unbind so the fragment can tell its view is gone.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alteria.water.R;

public class WaterDeliveryHomeFragment_ViewBinding implements Unbinder {
  private WaterDeliveryHomeFragment target;

  @UiThread
  public WaterDeliveryHomeFragment_ViewBinding(WaterDeliveryHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and its
    // message names the field.
    target.water_delivery_home_ban = Utils.findRequiredViewAsType(source, R.id.water_delivery_home_ban, "field 'water_delivery_home_ban'", ConvenientBanner.class);
    target.water_delivery_home_content = Utils.findRequiredViewAsType(source, R.id.water_delivery_home_content, "field 'water_delivery_home_content'", FrameLayout.class);
    target.water_delivery_home_buy = Utils.findRequiredViewAsType(source, R.id.water_delivery_home_buy, "field 'water_delivery_home_buy'", TextView.class);
  }

  @Override
  public void unbind() {
    WaterDeliveryHomeFragment target = this.target;
    // A binding can be cleared only once, because the target is dropped first and a second unbind
    // reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_delivery_home_ban = null;
    target.water_delivery_home_content = null;
    target.water_delivery_home_buy = null;
  }
}
