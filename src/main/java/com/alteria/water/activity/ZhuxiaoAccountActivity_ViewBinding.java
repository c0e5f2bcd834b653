/*
 * Stores ZhuxiaoAccountActivity's btn_comit LinearLayout in the activity and forwards its clicks
 * to onViewClicked(), which here takes no view argument. unbind() nulls the field and removes the
 * listener.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds ZhuxiaoAccountActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class ZhuxiaoAccountActivity_ViewBinding implements Unbinder {
  private ZhuxiaoAccountActivity target;

  /**
   * Kept so unbind() can detach the listener even after the activity's own field has been nulled.
   */
  private View btnComitView;

  public ZhuxiaoAccountActivity_ViewBinding(ZhuxiaoAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuxiaoAccountActivity_ViewBinding(final ZhuxiaoAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.btn_comit, "field 'btnComit'", LinearLayout.class);
    btnComitView = view;
    // The debounced listener ignores a tap that comes while an earlier debounced click is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZhuxiaoAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second call fails at the check above.
    this.target = null;

    target.btnComit = null;

    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
