/*
 * Connects a ShopActivity to its layout: the constructor looks up five views by id, stores them in
 * the activity's fields and routes clicks on the back button to onViewClicked, and unbind reverses
 * all of it. The one-argument constructor searches the window's decor view, so it only finds the
 * views once the content view is set. Butter Knife's findRequired methods throw when an id is
 * missing or the view has another type, so a layout change that drops one of these ids fails at
 * bind time.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;
import com.ycbjie.webviewlib.widget.WebProgress;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was set on.
   */
  private View btnBackView;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    View view;
    target.shop_back_rl = Utils.findRequiredViewAsType(source, R.id.shop_back_rl, "field 'shop_back_rl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.shop_title, "field 'titleTv'", TextView.class);
    target.shop_web_lecture_hall_fl = Utils.findRequiredViewAsType(source, R.id.shop_web_lecture_hall_fl, "field 'shop_web_lecture_hall_fl'", FrameLayout.class);
    target.progress=Utils.findRequiredViewAsType(source, R.id.shop_progress2, "field 'progress'", WebProgress.class);
    target.shop_top_status_view = Utils.findRequiredView(source, R.id.shop_top_status_view, "field 'shop_top_status_view'");
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    // DebouncingOnClickListener lets a quick repeat tap through only after the first click has
    // been handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind throw instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_back_rl = null;
    target.titleTv = null;
    target.shop_web_lecture_hall_fl = null;
    target.progress =null;

    target.shop_top_status_view = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
