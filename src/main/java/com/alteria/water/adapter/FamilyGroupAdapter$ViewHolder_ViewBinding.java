/*
 * Gives a FamilyGroupAdapter.ViewHolder its four row views, looked up by id in the inflated row.
 * ButterKnife.bind in the holder's constructor reaches this class by its name.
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
 * Binds the avatar, name, phone and delete views of a row; unbind clears them.
 */
public class FamilyGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a repeated unbind is detected.
   */
  private FamilyGroupAdapter.ViewHolder target;

  public FamilyGroupAdapter$ViewHolder_ViewBinding(
      FamilyGroupAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if the row layout lacks this id or holds a
    // view of another type. A layout mismatch therefore fails when the holder is created, not
    // later in onBindViewHolder.
    target.item_family_group_head = Utils.findRequiredViewAsType(source, R.id.item_family_group_head, "field 'item_family_group_head'", ImageView.class);
    target.item_family_group_name = Utils.findRequiredViewAsType(source, R.id.item_family_group_name, "field 'item_family_group_name'", TextView.class);
    target.item_family_group_phone = Utils.findRequiredViewAsType(source, R.id.item_family_group_phone, "field 'item_family_group_phone'", TextView.class);
    target.item_family_group_del = Utils.findRequiredViewAsType(source, R.id.item_family_group_del, "field 'item_family_group_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyGroupAdapter.ViewHolder target = this.target;
    // A second call throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are dropped; the views themselves stay as they are.
    target.item_family_group_head = null;
    target.item_family_group_name = null;
    target.item_family_group_phone = null;
    target.item_family_group_del = null;
  }
}
