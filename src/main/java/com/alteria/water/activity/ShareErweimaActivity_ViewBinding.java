/*
 * Finds the share screen's item layout, image views and submit button in a root view and stores
 * them in the activity. The submit and btn_Wxchat views are wired to the activity's
 * onViewClicked(View). btn_Wxchat is looked up only for its click and gets no activity field, so
 * the listener field here is the only reference this class keeps to it.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.view.RoundImageView;
import com.alteria.water.R;

/**
 * Binds ShareErweimaActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class ShareErweimaActivity_ViewBinding implements Unbinder {
  private ShareErweimaActivity target;

  private View btnComitView;
  private View btnWxchatView;

  public ShareErweimaActivity_ViewBinding(ShareErweimaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareErweimaActivity_ViewBinding(final ShareErweimaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when its id is absent from the root, so the layout
    // must contain all five ids.
    target.reItem = Utils.findRequiredViewAsType(source, R.id.re_item, "field 'reItem'", RelativeLayout.class);
    target.ivErweiam = Utils.findRequiredViewAsType(source, R.id.iv_erweiam, "field 'ivErweiam'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.btn_comit, "field 'btnComit'", TextView.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_Wxchat, "method 'onViewClicked'");
    btnWxchatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareErweimaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first turns any second unbind() into the IllegalStateException above.
    this.target = null;

    target.reItem = null;
    target.ivErweiam = null;
    target.btnComit = null;
    target.ivBg = null;

    // Only the two clickable views hold listeners, so only they are detached here.
    btnComitView.setOnClickListener(null);
    btnComitView = null;
    btnWxchatView.setOnClickListener(null);
    btnWxchatView = null;
  }
}
