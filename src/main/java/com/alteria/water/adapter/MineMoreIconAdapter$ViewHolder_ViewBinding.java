/*
 * Looks up the icon ImageView and title TextView of one icon item by id, stores them on a
 * MineMoreIconAdapter.ViewHolder, and clears them again on unbind.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class MineMoreIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineMoreIconAdapter.ViewHolder target;

  public MineMoreIconAdapter$ViewHolder_ViewBinding(MineMoreIconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the item view or the view is not of
    // the given class, so the item layout must contain both ids with matching view types.
    target.item_mine_more_icon_iv = Utils.findRequiredViewAsType(source, R.id.item_mine_more_icon_iv, "field 'item_mine_more_icon_iv'", ImageView.class);
    target.item_mine_more_icon_tv = Utils.findRequiredViewAsType(source, R.id.item_mine_more_icon_tv, "field 'item_mine_more_icon_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineMoreIconAdapter.ViewHolder target = this.target;
    // The target reference is cleared on the first unbind, so a second call throws rather than
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_mine_more_icon_iv = null;
    target.item_mine_more_icon_tv = null;
  }
}
