/*
 * Fills MineSmsDetailedActivity's five annotated view fields by id under a root view, which is the
 * window's decor view by default, and routes clicks on the accept and refuse views to
 * onViewClicked. The click listeners are debounced, so rapid repeat taps are dropped. Those two
 * views are also kept in fields, so unbind can detach their listeners as well as clear the
 * activity's fields.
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

public class MineSmsDetailedActivity_ViewBinding implements Unbinder {
  private MineSmsDetailedActivity target;

  private View passView;

  private View refuseView;

  public MineSmsDetailedActivity_ViewBinding(MineSmsDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSmsDetailedActivity_ViewBinding(final MineSmsDetailedActivity target, View source) {
    this.target = target;

    target.mine_sms_detailed_back = Utils.findRequiredViewAsType(source, R.id.mine_sms_detailed_back, "field 'mine_sms_detailed_back'", RelativeLayout.class);
    target.mine_sms_detailed_title = Utils.findRequiredViewAsType(source, R.id.mine_sms_detailed_title, "field 'mine_sms_detailed_title'", TextView.class);
    target.mine_sms_detailed_content = Utils.findRequiredViewAsType(source, R.id.mine_sms_detailed_content, "field 'mine_sms_detailed_content'", FrameLayout.class);
    View view;
    // Uses findRequiredView followed by castView, instead of findRequiredViewAsType, because the
    // same view is needed both as a TextView field and as a plain View that takes the click
    // listener.
    view = Utils.findRequiredView(source, R.id.family_invite_pass, "field 'family_invite_pass' and method 'onViewClicked'");
    target.family_invite_pass = Utils.castView(view, R.id.family_invite_pass, "field 'family_invite_pass'", TextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.family_invite_refuse, "field 'family_invite_refuse' and method 'onViewClicked'");
    target.family_invite_refuse = Utils.castView(view, R.id.family_invite_refuse, "field 'family_invite_refuse'", TextView.class);
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSmsDetailedActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_sms_detailed_back = null;
    target.mine_sms_detailed_title = null;
    target.mine_sms_detailed_content = null;
    target.family_invite_pass = null;
    target.family_invite_refuse = null;

    // Detaching the listeners means the retained views can no longer call onViewClicked on the
    // activity after unbinding.
    passView.setOnClickListener(null);
    passView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
  }
}
