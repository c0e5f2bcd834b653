/*
 * Fills the holder's icon ImageView and title TextView from the cell view when ButterKnife.bind
 * constructs it. unbind clears both and may run only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the icon and title views of a cell; unbind clears them.
 */
public class TwoVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private TwoVipAdapter.ViewHolder target;

  public TwoVipAdapter$ViewHolder_ViewBinding(TwoVipAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with this field name if the layout lacks the id or the view is not an ImageView.
    target.item_two_vip_icon = Utils.findRequiredViewAsType(source, R.id.item_two_vip_icon, "field 'item_two_vip_icon'", ImageView.class);
    target.item_two_vip_title = Utils.findRequiredViewAsType(source, R.id.item_two_vip_title, "field 'item_two_vip_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoVipAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_two_vip_icon = null;
    target.item_two_vip_title = null;
  }
}
