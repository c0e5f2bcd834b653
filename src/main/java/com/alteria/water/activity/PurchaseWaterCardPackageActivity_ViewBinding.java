/*
 * Connects PurchaseWaterCardPackageActivity's three view fields and its back-button handler to
 * views in the layout, and detaches them all in unbind.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class PurchaseWaterCardPackageActivity_ViewBinding implements Unbinder {
  private PurchaseWaterCardPackageActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnBackView;

  public PurchaseWaterCardPackageActivity_ViewBinding(PurchaseWaterCardPackageActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseWaterCardPackageActivity_ViewBinding(final PurchaseWaterCardPackageActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.purchase_water_card_package_back = Utils.findRequiredViewAsType(source, R.id.purchase_water_card_package_back, "field 'purchase_water_card_package_back'", RelativeLayout.class);
    target.purchase_water_card_package_rv = Utils.findRequiredViewAsType(source, R.id.purchase_water_card_package_rv, "field 'purchase_water_card_package_rv'", RecyclerView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.purchase_water_card_package_iv_no_data, "field 'ivNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.purchase_water_card_package_btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // Taps are forwarded to onViewClicked; rapid repeated taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseWaterCardPackageActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchase_water_card_package_back = null;
    target.purchase_water_card_package_rv = null;
    target.ivNoData = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
