/*
 * Fills the dialog's two annotated view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.alteria.water.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DialogWaterDeliveryPackageHint_ViewBinding implements Unbinder {
  private DialogWaterDeliveryPackageHint target;

  public DialogWaterDeliveryPackageHint_ViewBinding(DialogWaterDeliveryPackageHint target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view has another type. The quoted
    // text names the field in that message.
    target.water_delivery_package_dialog_rv = Utils.findRequiredViewAsType(source, R.id.water_delivery_package_dialog_rv, "field 'water_delivery_package_dialog_rv'", RecyclerView.class);
    target.water_delivery_package_dialog_close = Utils.findRequiredViewAsType(source, R.id.water_delivery_package_dialog_close, "field 'water_delivery_package_dialog_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogWaterDeliveryPackageHint target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds a reference to the dialog.
    this.target = null;

    target.water_delivery_package_dialog_rv = null;
    target.water_delivery_package_dialog_close = null;
  }
}
