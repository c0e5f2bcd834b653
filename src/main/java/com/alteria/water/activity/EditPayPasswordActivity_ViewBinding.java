/*
 * Connects a layout to EditPayPasswordActivity. The constructor finds five views by id, puts them
 * in the activity's fields, and sends clicks on the code button and the submit view to
 * onViewClicked(View). unbind() must be called once: it nulls those fields and removes both
 * listeners.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds EditPayPasswordActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class EditPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() checks it to reject a second call.
   */
  private EditPayPasswordActivity target;

  /**
   * Held only so unbind() can detach the listener set on this view.
   */
  private View btnGetcodeView;
  private View btnComitView;

  public EditPayPasswordActivity_ViewBinding(EditPayPasswordActivity target) {
    // Binds against the window's decor view, which holds the inflated content only after the
    // activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditPayPasswordActivity_ViewBinding(final EditPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The phone view is only required to be a TextView here, while the code and password views
    // must be EditTexts.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", TextView.class);
    btnGetcodeView = view;
    // Both listeners call the same onViewClicked, passing the clicked view, so that method tells
    // the two buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_comit, "field 'btnComit' and method 'onViewClicked'");
    target.btnComit = Utils.castView(view, R.id.btn_comit, "field 'btnComit'", LinearLayout.class);
    btnComitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditPayPasswordActivity target = this.target;
    // Throws if this binding was already cleared; target is nulled next so the check holds for
    // later calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnGetcode = null;
    target.etPassword1 = null;
    target.etPassword2 = null;
    target.btnComit = null;

    // Clearing the listeners lets go of the activity captured by the anonymous listener classes.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
