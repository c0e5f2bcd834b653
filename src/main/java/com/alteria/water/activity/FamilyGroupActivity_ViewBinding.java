/*
 * Binds eleven views of FamilyGroupActivity's layout to the activity's fields. Only btnYaoqing,
 * btnJiesan and btnAddWatercard get click listeners, and each forwards to onViewClicked(View) with
 * the tapped view. The list, the container views and the text views are stored but not wired.
 * unbind() nulls all eleven fields and removes the three listeners; calling it twice throws
 * IllegalStateException.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds FamilyGroupActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class FamilyGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() call is caught.
   */
  private FamilyGroupActivity target;

  /**
   * These three views have listeners, so they are kept here for unbind() to detach.
   */
  private View btnYaoqingView;
  private View btnJiesanView;
  private View btnAddWatercardView;

  public FamilyGroupActivity_ViewBinding(FamilyGroupActivity target) {
    // The decor view is the search root, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public FamilyGroupActivity_ViewBinding(final FamilyGroupActivity target, View source) {
    this.target = target;

    View view;
    // Cast to LinearLayout; if the element with this id has another type, the lookup throws
    // IllegalStateException naming field 'ivNoData'.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Lookup and cast are done in two steps so the same View can hold the field and also the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_yaoqing, "field 'btnYaoqing' and method 'onViewClicked'");
    target.btnYaoqing = Utils.castView(view, R.id.btn_yaoqing, "field 'btnYaoqing'", TextView.class);
    btnYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRenshu = Utils.findRequiredViewAsType(source, R.id.tv_renshu, "field 'tvRenshu'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_jiesan, "field 'btnJiesan' and method 'onViewClicked'");
    target.btnJiesan = Utils.castView(view, R.id.btn_jiesan, "field 'btnJiesan'", TextView.class);
    btnJiesanView = view;
    // Debouncing means a second tap before the posted re-enable runs is dropped, so a double tap
    // on this button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_watercard, "field 'btnAddWatercard' and method 'onViewClicked'");
    target.btnAddWatercard = Utils.castView(view, R.id.btn_add_watercard, "field 'btnAddWatercard'", TextView.class);
    btnAddWatercardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four views from here on get fields only and no listener, so unbind() just nulls them.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FamilyGroupActivity target = this.target;
    // Guard against double release; target is set to null right below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNoData = null;
    target.tvTitle = null;
    target.btnYaoqing = null;
    target.tvRenshu = null;
    target.tvJifen = null;
    target.btnJiesan = null;
    target.btnAddWatercard = null;
    target.recycleView = null;
    target.llAdd = null;
    target.llItem1 = null;
    target.llItem2 = null;

    // Detaching listeners releases the activity that the anonymous DebouncingOnClickListener
    // instances captured.
    btnYaoqingView.setOnClickListener(null);
    btnYaoqingView = null;
    btnJiesanView.setOnClickListener(null);
    btnJiesanView = null;
    btnAddWatercardView.setOnClickListener(null);
    btnAddWatercardView = null;
  }
}
