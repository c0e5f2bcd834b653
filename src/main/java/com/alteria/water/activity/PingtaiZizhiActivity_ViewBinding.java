/*
 * Binds PingtaiZizhiActivity's WebView field to its layout view and clears the field again on
 * unbind, following the Butter Knife Unbinder contract.
 */
package com.alteria.water.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class PingtaiZizhiActivity_ViewBinding implements Unbinder {
  private PingtaiZizhiActivity target;

  @UiThread
  public PingtaiZizhiActivity_ViewBinding(PingtaiZizhiActivity target) {
    // Without an explicit source view, the lookup runs in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingtaiZizhiActivity_ViewBinding(PingtaiZizhiActivity target, View source) {
    this.target = target;

    target.pingtai_web = Utils.findRequiredViewAsType(source, R.id.pingtai_web, "field 'pingtai_web'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingtaiZizhiActivity target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pingtai_web = null;
  }
}
