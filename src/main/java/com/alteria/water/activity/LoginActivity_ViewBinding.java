/*
 * Binds LoginActivity's layout: two EditTexts and six clickable views are stored in the activity's
 * fields, and a seventh clickable view, btn_forgot_password, is found but not stored. All seven
 * clickable views get debounced listeners that call the same onViewClicked(View) with the tapped
 * view. unbind() nulls the eight fields, then removes all seven listeners using the Views kept in
 * this binding. A second unbind() throws IllegalStateException.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds LoginActivity's views by id and sends their clicks to the annotated handlers; unbind()
 * undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value means the binding has already been released.
   */
  private LoginActivity target;

  /**
   * One reference per clickable view, seven in all, so unbind() can detach every listener,
   * including the one on the view that has no field on the activity.
   */
  private View btnIvSelectView;
  private View btnYinsizhengceView;
  private View btnFuwuxieyiView;
  private View btnLoginPasswordView;
  private View btnZhuceView;
  private View btnLoginView;
  private View btnForgotPasswordView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view, so LoginActivity must set its layout before this runs, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two inputs have no listener; they are stored so the activity can read them.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Each clickable view is found, cast to its field type, saved for unbind(), and then given a
    // listener; a cast failure throws IllegalStateException before the listener is set.
    view = Utils.findRequiredView(source, R.id.btn_iv_select, "field 'btnIvSelect' and method 'onViewClicked'");
    target.btnIvSelect = Utils.castView(view, R.id.btn_iv_select, "field 'btnIvSelect'", ImageView.class);
    btnIvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All seven listeners funnel into one onViewClicked, so adding a button means adding a branch
    // there that recognizes the new view.
    view = Utils.findRequiredView(source, R.id.btn_yinsizhengce, "field 'btnYinsizhengce' and method 'onViewClicked'");
    target.btnYinsizhengce = Utils.castView(view, R.id.btn_yinsizhengce, "field 'btnYinsizhengce'", TextView.class);
    btnYinsizhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fuwuxieyi, "field 'btnFuwuxieyi' and method 'onViewClicked'");
    target.btnFuwuxieyi = Utils.castView(view, R.id.btn_fuwuxieyi, "field 'btnFuwuxieyi'", TextView.class);
    btnFuwuxieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_password, "field 'btnLoginPassword' and method 'onViewClicked'");
    target.btnLoginPassword = Utils.castView(view, R.id.btn_login_password, "field 'btnLoginPassword'", TextView.class);
    btnLoginPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhuce, "field 'btnZhuce' and method 'onViewClicked'");
    target.btnZhuce = Utils.castView(view, R.id.btn_zhuce, "field 'btnZhuce'", TextView.class);
    btnZhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debouncing listener ignores a second tap before its posted re-enable runs, so a quick
    // double tap on this view calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for its click only: the view must exist, but it is neither cast nor stored on the
    // activity, and btnForgotPasswordView is its only reference.
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "method 'onViewClicked'");
    btnForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind() stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only eight fields are nulled, because btn_forgot_password never had one on the activity.
    target.etName = null;
    target.etCode = null;
    target.btnIvSelect = null;
    target.btnYinsizhengce = null;
    target.btnFuwuxieyi = null;
    target.btnLoginPassword = null;
    target.btnZhuce = null;
    target.btnLogin = null;

    // Each of the seven views loses its listener, releasing the activity the anonymous listeners
    // captured.
    btnIvSelectView.setOnClickListener(null);
    btnIvSelectView = null;
    btnYinsizhengceView.setOnClickListener(null);
    btnYinsizhengceView = null;
    btnFuwuxieyiView.setOnClickListener(null);
    btnFuwuxieyiView = null;
    btnLoginPasswordView.setOnClickListener(null);
    btnLoginPasswordView = null;
    btnZhuceView.setOnClickListener(null);
    btnZhuceView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnForgotPasswordView.setOnClickListener(null);
    btnForgotPasswordView = null;
  }
}
