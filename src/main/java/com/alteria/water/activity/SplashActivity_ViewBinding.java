/*
 * Stores the splash screen's ad container FrameLayout from the activity's view tree in the
 * activity, and nulls it again in unbind().
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds SplashActivity's views by id; unbind() clears them.
 */
public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if adContainer is missing or is not a FrameLayout.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() fails at the check above because target is cleared here.
    this.target = null;

    target.adContainer = null;
  }
}
