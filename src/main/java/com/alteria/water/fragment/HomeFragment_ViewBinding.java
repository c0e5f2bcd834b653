/*
 * Connects HomeFragment's view fields to the views in a given root view by resource id, and clears
 * them again on unbind. The constructor looks up each required view, casts it to the field's type
 * and assigns it. After unbind() all of these fields are null, so the fragment must not touch them
 * once its view is gone.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.alteria.water.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup fails at once if the id is missing from source or the view has a different type;
   * the quoted text names the field in that error.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.water_purifier_lease_home_tab = Utils.findRequiredViewAsType(source, R.id.main_home_tab, "field 'water_purifier_lease_home_tab'", TabLayout.class);
    target.water_purifier_lease_home_vp = Utils.findRequiredViewAsType(source, R.id.main_home_vp, "field 'water_purifier_lease_home_vp'", ViewPager2.class);
    target.main_home_search = Utils.findRequiredViewAsType(source, R.id.main_home_search, "field 'main_home_search'", TextView.class);
    target.main_home_search_ll = Utils.findRequiredViewAsType(source, R.id.main_home_search_ll, "field 'main_home_search_ll'", LinearLayout.class);
    target.home_fragment_top = Utils.findRequiredViewAsType(source, R.id.home_fragment_top, "field 'home_fragment_top'", ConstraintLayout.class);
    // This field gets a plain View with no cast, so any view type under that id is accepted.
    target.mine_sms_item_status = Utils.findRequiredView(source, R.id.mine_sms_item_status, "field 'mine_sms_item_status'");
    target.home_head = Utils.findRequiredViewAsType(source, R.id.home_head, "field 'home_head'", ImageView.class);
    target.home_jifen = Utils.findRequiredViewAsType(source, R.id.home_jifen, "field 'home_jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind() call
    // finds null and throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_purifier_lease_home_tab = null;
    target.water_purifier_lease_home_vp = null;
    target.main_home_search = null;
    target.main_home_search_ll = null;
    target.home_fragment_top = null;
    target.mine_sms_item_status = null;
    target.home_head = null;
    target.home_jifen = null;
  }
}
