/*
 * Connects AddOrEditAddressActivity to its layout. The constructor finds seven views in source by
 * id, checks each one's class and stores it in the activity's field. Three of them get a click
 * listener that calls target.onViewClicked(View). unbind() reverses this once; a second call
 * throws because target is already null.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds AddOrEditAddressActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the listeners after those
   * fields are set to null.
   */
  private View btnAddressCityView;
  private View btnComitView;
  private View btnIvSelectView;

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    // Searches the whole window, so the activity's content view must already be set or every
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditAddressActivity_ViewBinding(final AddOrEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class; the
    // quoted text only names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_city, "field 'btnAddressCity' and method 'onViewClicked'");
    target.btnAddressCity = Utils.castView(view, R.id.btn_address_city, "field 'btnAddressCity'", LinearLayout.class);
    btnAddressCityView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on btn_address_city reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressDes = Utils.findRequiredViewAsType(source, R.id.tv_address_des, "field 'tvAddressDes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.btn_comit, "field 'btnComit'", LinearLayout.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three clickable views share onViewClicked, which has to tell them apart by the passed
    // view's id.
    view = Utils.findRequiredView(source, R.id.btn_iv_select, "field 'btnIvSelect' and method 'onViewClicked'");
    target.btnIvSelect = Utils.castView(view, R.id.btn_iv_select, "field 'btnIvSelect'", ImageView.class);
    btnIvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressCity = null;
    target.btnAddressCity = null;
    target.tvAddressDes = null;
    target.btnComit = null;
    target.btnIvSelect = null;

    // The listeners captured the constructor's target parameter, not this.target, so clearing them
    // is what stops clicks from reaching the activity after unbind.
    btnAddressCityView.setOnClickListener(null);
    btnAddressCityView = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
    btnIvSelectView.setOnClickListener(null);
    btnIvSelectView = null;
  }
}
