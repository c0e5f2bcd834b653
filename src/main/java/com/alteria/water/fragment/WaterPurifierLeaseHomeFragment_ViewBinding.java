/*
 * Binds the lease home fragment's TabLayout and ViewPager2 by id, and clears both fields on
 * unbind.
 */
package com.alteria.water.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alteria.water.R;

public class WaterPurifierLeaseHomeFragment_ViewBinding implements Unbinder {
  private WaterPurifierLeaseHomeFragment target;

  /**
   * Takes the fragment and its inflated root, and each lookup throws when the id is missing or the
   * view's type differs.
   */
  @UiThread
  public WaterPurifierLeaseHomeFragment_ViewBinding(WaterPurifierLeaseHomeFragment target,
      View source) {
    this.target = target;

    target.water_purifier_lease_home_tab = Utils.findRequiredViewAsType(source, R.id.water_purifier_lease_home_tab, "field 'water_purifier_lease_home_tab'", TabLayout.class);
    target.water_purifier_lease_home_vp = Utils.findRequiredViewAsType(source, R.id.water_purifier_lease_home_vp, "field 'water_purifier_lease_home_vp'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    WaterPurifierLeaseHomeFragment target = this.target;
    // Clearing the target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_purifier_lease_home_tab = null;
    target.water_purifier_lease_home_vp = null;
  }
}
