/*
 * Binds GuideActivity's ViewPager and LinearLayout fields to views found by id, in the window's
 * decor view or in a given root, and clears them on unbind.
 */
package com.alteria.water;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.viewPager_guide = Utils.findRequiredViewAsType(source, R.id.viewPager_guide, "field 'viewPager_guide'", ViewPager.class);
    target.layout_guide = Utils.findRequiredViewAsType(source, R.id.layout_guide, "field 'layout_guide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager_guide = null;
    target.layout_guide = null;
  }
}
