/*
 * Connects FourFragment's five view fields to views found by id, routes clicks on btn_moretext to
 * onViewClicked, and undoes both in unbind. Every lookup is required and type-checked, and fails
 * with the field name if a view is missing or has another type.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class FourFragment_ViewBinding implements Unbinder {
  private FourFragment target;

  /**
   * Kept so unbind can remove the click listener, which holds the fragment.
   */
  private View btnMoretextView;

  @UiThread
  public FourFragment_ViewBinding(final FourFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'rvOrder'", RecyclerView.class);
    // Looked up once and used for both the field and the click listener, which is why the error
    // text names both.
    View view = Utils.findRequiredView(source, R.id.btn_moretext, "field 'btnMoretext' and method 'onViewClicked'");
    target.btnMoretext = Utils.castView(view, R.id.btn_moretext, "field 'btnMoretext'", TextView.class);
    btnMoretextView = view;
    // ButterKnife's debouncing listener ignores clicks repeated in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshOrder = Utils.findRequiredViewAsType(source, R.id.refresh_order, "field 'refreshOrder'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.four_fragment_top = Utils.findRequiredViewAsType(source, R.id.four_fragment_top, "field 'four_fragment_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.btnMoretext = null;
    target.refreshOrder = null;
    target.ivNoData = null;
    target.four_fragment_top = null;

    // Clearing the listener stops the view from calling onViewClicked on an unbound fragment.
    btnMoretextView.setOnClickListener(null);
    btnMoretextView = null;
  }
}
