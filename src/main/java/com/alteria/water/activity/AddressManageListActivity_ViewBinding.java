/*
 * Connects AddressManageListActivity to its layout. btn_comit is bound and forwards its clicks to
 * onViewClicked(), while the list, the refresh layout and the no-data view are bound as fields
 * only. unbind() clears all four fields and the listener, and throws if called twice.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

/**
 * Binds AddressManageListActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class AddressManageListActivity_ViewBinding implements Unbinder {
  private AddressManageListActivity target;

  private View btnComitView;

  public AddressManageListActivity_ViewBinding(AddressManageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressManageListActivity_ViewBinding(final AddressManageListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.btn_comit, "field 'btnComit'", LinearLayout.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, since btn_comit is its only click source here.
        target.onViewClicked();
      }
    });
    // No listeners on these three, so unbind only sets them to null.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddressManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnComit = null;
    target.recycleView = null;
    target.refresh = null;
    target.ivNoData = null;

    // Detaching matters because the listener holds the activity itself, which stays reachable for
    // as long as btn_comit does.
    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
