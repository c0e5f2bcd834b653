/*
 * Connects the address-edit activity's fields to the views in its layout and sends clicks on three
 * of them to the activity's onViewClicked. The constructor looks up each view by id and assigns it
 * to the activity; the three clickable views are also kept here. unbind clears the activity's
 * fields and detaches the listeners, and it may be called only once.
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

public class DeliveryWaterServiceAddressEditActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity and is set to null by unbind, so a second unbind can be detected.
   */
  private DeliveryWaterServiceAddressEditActivity target;

  /**
   * This view and the two below are the clickable views, kept so that unbind can remove their
   * listeners.
   */
  private View view7f0801ed;

  private View view7f0801f4;

  private View view7f0801f7;

  public DeliveryWaterServiceAddressEditActivity_ViewBinding(
      DeliveryWaterServiceAddressEditActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryWaterServiceAddressEditActivity_ViewBinding(
      final DeliveryWaterServiceAddressEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given type, and
    // the quoted text names the field in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_phone, "field 'tvPhone'", EditText.class);
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_address_edit_address_community, "field 'tvAddressCommunity' and method 'onViewClicked'");
    target.tvAddressCommunity = Utils.castView(view, R.id.delivery_water_service_address_edit_address_community, "field 'tvAddressCommunity'", TextView.class);
    view7f0801ed = view;
    // A debouncing listener drops extra clicks that come in quick succession, so one tap submits
    // or opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressBuilding = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_address_building, "field 'tvAddressBuilding'", EditText.class);
    target.tvAddressUnit = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_address_unit, "field 'tvAddressUnit'", EditText.class);
    target.tvAddressLayer = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_address_layer, "field 'tvAddressLayer'", EditText.class);
    target.tvAddressRoom = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address_edit_address_room, "field 'tvAddressRoom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delivery_water_service_address_edit_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.delivery_water_service_address_edit_comit, "field 'btnComit'", LinearLayout.class);
    view7f0801f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_water_service_address_edit_select, "field 'btnIvSelect' and method 'onViewClicked'");
    target.btnIvSelect = Utils.castView(view, R.id.delivery_water_service_address_edit_select, "field 'btnIvSelect'", ImageView.class);
    view7f0801f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeliveryWaterServiceAddressEditActivity target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvAddressCommunity = null;
    target.tvAddressBuilding = null;
    target.tvAddressUnit = null;
    target.tvAddressLayer = null;
    target.tvAddressRoom = null;
    target.btnComit = null;
    target.btnIvSelect = null;

    // Removing the listeners drops the anonymous classes that still refer to the activity, so the
    // views no longer keep it reachable.
    view7f0801ed.setOnClickListener(null);
    view7f0801ed = null;
    view7f0801f4.setOnClickListener(null);
    view7f0801f4 = null;
    view7f0801f7.setOnClickListener(null);
    view7f0801f7 = null;
  }
}
