/*
 * Wires MainNew2Activity to its layout for Butterknife. The constructor looks up fourteen views by
 * id and stores them in the activity's fields. It also attaches debounced click listeners to the
 * four btn_ly containers, and every one of them forwards to the single onViewClicked handler. A
 * lookup throws an exception naming the field when an id is missing or has the wrong type. unbind
 * may run only once; it clears the activity fields and detaches the listeners kept in the four
 * view fields.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds MainNew2Activity's views by id and sends their clicks to the annotated handlers; unbind()
 * undoes both.
 */
public class MainNew2Activity_ViewBinding implements Unbinder {
  private MainNew2Activity target;

  /**
   * Kept only so unbind can still detach the click listeners after it has cleared the activity
   * fields.
   */
  private View btnLy1View;
  private View btnLy2View;
  private View btnLy3View;
  private View btnLy4View;

  public MainNew2Activity_ViewBinding(MainNew2Activity target) {
    // With no explicit root given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainNew2Activity_ViewBinding(final MainNew2Activity target, View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ly1, "field 'btnLy1' and method 'onViewClicked'");
    target.btnLy1 = Utils.castView(view, R.id.btn_ly1, "field 'btnLy1'", LinearLayout.class);
    btnLy1View = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been processed, so rapid taps reach onViewClicked once, each with the tapped view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ly2, "field 'btnLy2' and method 'onViewClicked'");
    target.btnLy2 = Utils.castView(view, R.id.btn_ly2, "field 'btnLy2'", LinearLayout.class);
    btnLy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ly3, "field 'btnLy3' and method 'onViewClicked'");
    target.btnLy3 = Utils.castView(view, R.id.btn_ly3, "field 'btnLy3'", LinearLayout.class);
    btnLy3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ly4, "field 'btnLy4' and method 'onViewClicked'");
    // btn_ly4 is cast to RelativeLayout, unlike the other three, which are LinearLayouts. The
    // layout must use that type there or the cast fails.
    target.btnLy4 = Utils.castView(view, R.id.btn_ly4, "field 'btnLy4'", RelativeLayout.class);
    btnLy4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainNew2Activity target = this.target;
    // Because target is nulled first, a second call to unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.tv1 = null;
    target.btnLy1 = null;
    target.img2 = null;
    target.tv2 = null;
    target.btnLy2 = null;
    target.img3 = null;
    target.tv3 = null;
    target.btnLy3 = null;
    target.img4 = null;
    target.tv4 = null;
    target.btnLy4 = null;
    target.llBottom = null;
    target.llTop = null;

    btnLy1View.setOnClickListener(null);
    btnLy1View = null;
    btnLy2View.setOnClickListener(null);
    btnLy2View = null;
    btnLy3View.setOnClickListener(null);
    btnLy3View = null;
    btnLy4View.setOnClickListener(null);
    btnLy4View = null;
  }
}
