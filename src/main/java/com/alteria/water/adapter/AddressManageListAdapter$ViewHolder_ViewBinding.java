/*
 * Fills an address row holder's six view fields from the inflated row: the body LinearLayout, the
 * consignee, phone and address TextViews, the edit TextView and the delete ImageView. No listeners
 * are set here; the adapter attaches them on each bind. unbind() nulls the six fields and may run
 * only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the row body, the consignee, phone and address texts and the edit and delete buttons;
 * unbind clears them.
 */
public class AddressManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManageListAdapter.ViewHolder target;

  /**
   * ButterKnife.bind passes the row's own itemView as source, so the lookups search only that row.
   */
  public AddressManageListAdapter$ViewHolder_ViewBinding(
      AddressManageListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    target.item_address_name = Utils.findRequiredViewAsType(source, R.id.item_address_name, "field 'item_address_name'", TextView.class);
    target.item_address_phone = Utils.findRequiredViewAsType(source, R.id.item_address_phone, "field 'item_address_phone'", TextView.class);
    target.item_address_des = Utils.findRequiredViewAsType(source, R.id.item_address_des, "field 'item_address_des'", TextView.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", TextView.class);
    target.btn_iv_del = Utils.findRequiredViewAsType(source, R.id.btn_iv_del, "field 'btn_iv_del'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind() fail at the check above.
    this.target = null;

    target.ll_item = null;
    target.item_address_name = null;
    target.item_address_phone = null;
    target.item_address_des = null;
    target.btn_edit = null;
    target.btn_iv_del = null;
  }
}
