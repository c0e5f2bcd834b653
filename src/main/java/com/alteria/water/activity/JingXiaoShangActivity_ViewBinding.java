/*
 * Links JingXiaoShangActivity to its layout. The constructor stores six views in the activity's
 * fields and gives btnBang and btnHuanbang debounced listeners that forward the tapped view to
 * onViewClicked(View). The two text views and two LinearLayouts are stored only. unbind() clears
 * all six fields and both listeners, and a second call throws.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds JingXiaoShangActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class JingXiaoShangActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null; that null makes a second unbind() throw.
   */
  private JingXiaoShangActivity target;

  /**
   * Kept only so unbind() can remove the listener from each of the two buttons.
   */
  private View btnBangView;
  private View btnHuanbangView;

  public JingXiaoShangActivity_ViewBinding(JingXiaoShangActivity target) {
    // Works against the decor view, so call it only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public JingXiaoShangActivity_ViewBinding(final JingXiaoShangActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
    // If btn_bang is missing, findRequiredView throws with a message naming both the field and
    // onViewClicked, since it is bound for both.
    view = Utils.findRequiredView(source, R.id.btn_bang, "field 'btnBang' and method 'onViewClicked'");
    target.btnBang = Utils.castView(view, R.id.btn_bang, "field 'btnBang'", TextView.class);
    btnBangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Shares onViewClicked with btnBang; the handler receives this view and must use it to tell
    // the two taps apart.
    view = Utils.findRequiredView(source, R.id.btn_huanbang, "field 'btnHuanbang' and method 'onViewClicked'");
    target.btnHuanbang = Utils.castView(view, R.id.btn_huanbang, "field 'btnHuanbang'", TextView.class);
    btnHuanbangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JingXiaoShangActivity target = this.target;
    // The guard runs before anything is nulled, so an extra unbind() fails without side effects.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDes = null;
    target.llItem1 = null;
    target.llItem2 = null;
    target.btnBang = null;
    target.btnHuanbang = null;

    // Removing the listeners frees the activity that each anonymous listener captured.
    btnBangView.setOnClickListener(null);
    btnBangView = null;
    btnHuanbangView.setOnClickListener(null);
    btnHuanbangView = null;
  }
}
