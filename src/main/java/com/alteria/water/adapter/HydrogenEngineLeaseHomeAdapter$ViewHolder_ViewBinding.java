/*
 * Fetches the picture and the two text views of one lease list row from the row view into the
 * ViewHolder, and releases them on unbind. Every lookup is required, so a missing id fails in the
 * constructor. The picture is cast to ImageView and both texts to TextView. unbind clears target
 * before the fields, so a repeated call throws.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class HydrogenEngineLeaseHomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is what marks the bindings as cleared.
   */
  private HydrogenEngineLeaseHomeAdapter.ViewHolder target;

  public HydrogenEngineLeaseHomeAdapter$ViewHolder_ViewBinding(
      HydrogenEngineLeaseHomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.hydrogen_engine_lease_home_pic = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_home_pic, "field 'hydrogen_engine_lease_home_pic'", ImageView.class);
    target.hydrogen_engine_lease_home_title = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_home_title, "field 'hydrogen_engine_lease_home_title'", TextView.class);
    target.hydrogen_engine_lease_home_content = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_home_content, "field 'hydrogen_engine_lease_home_content'", TextView.class);
  }

  @Override
  public void unbind() {
    HydrogenEngineLeaseHomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hydrogen_engine_lease_home_pic = null;
    target.hydrogen_engine_lease_home_title = null;
    target.hydrogen_engine_lease_home_content = null;
  }
}
