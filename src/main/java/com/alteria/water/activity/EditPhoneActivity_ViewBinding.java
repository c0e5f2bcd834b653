/*
 * Attaches EditPhoneActivity to its layout. The constructor finds seven views, stores each in an
 * activity field, and gives three of them click listeners that call onViewClicked(View) with the
 * tapped view. Two of these are separate code buttons, btnGetcode and btnGetcode2, that share the
 * one handler. unbind() nulls the seven fields and detaches the three listeners, and a second call
 * throws.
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
 * Binds EditPhoneActivity's views by id and sends their clicks to the annotated handlers; unbind()
 * undoes both.
 */
public class EditPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind(); a null value marks the binding as already released.
   */
  private EditPhoneActivity target;

  private View btnGetcodeView;
  /**
   * One stored View per clickable id, used only to detach listeners in unbind().
   */
  private View btnGetcode2View;
  private View btnComitView;

  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Looks up views under the decor view, so setContentView must come first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The phone view need only be a TextView; the other inputs in this binding are required to be
    // EditTexts.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'btnGetcode' and method 'onViewClicked'");
    target.btnGetcode = Utils.castView(view, R.id.btn_getcode, "field 'btnGetcode'", TextView.class);
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    // A second code button with its own id; onViewClicked receives this view rather than
    // btnGetcode, which is how the shared handler can tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_getcode2, "field 'btnGetcode2' and method 'onViewClicked'");
    target.btnGetcode2 = Utils.castView(view, R.id.btn_getcode2, "field 'btnGetcode2'", TextView.class);
    btnGetcode2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the layout lacks et_code_2 or it is not an EditText, this throws IllegalStateException
    // and the binding is not completed.
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.et_code_2, "field 'etCode2'", EditText.class);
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
    EditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is cleared, so any later unbind() hits the guard above.
    this.target = null;

    target.etPhone = null;
    target.btnGetcode = null;
    target.etCode = null;
    target.etNewPhone = null;
    target.btnGetcode2 = null;
    target.etCode2 = null;
    target.btnComit = null;

    // Each of the three listeners is removed so none of them keeps a reference to the activity.
    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnGetcode2View.setOnClickListener(null);
    btnGetcode2View = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
