/*
 * Connects PersonalInfoEditActivity to its layout for Butterknife. The constructor looks up seven
 * views by id and stores them in the activity's fields. It gives btn_head, btn_sex and btn_comit
 * debounced listeners that forward to onViewClicked with the tapped view. A missing id or a wrong
 * type throws with a message naming the field. unbind may run only once; it clears the fields and
 * then removes the three listeners through the views kept here.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.alteria.water.R;

/**
 * Binds PersonalInfoEditActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
  private PersonalInfoEditActivity target;

  private View btnHeadView;
  private View btnSexView;
  private View btnComitView;

  public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target) {
    // The one-argument form roots every lookup at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoEditActivity_ViewBinding(final PersonalInfoEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_head, "field 'btnHead' and method 'onViewClicked'");
    target.btnHead = Utils.castView(view, R.id.btn_head, "field 'btnHead'", ImageView.class);
    btnHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name is bound as an EditText, so the layout must declare an editable field at that id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sex, "field 'btnSex' and method 'onViewClicked'");
    target.btnSex = Utils.castView(view, R.id.btn_sex, "field 'btnSex'", LinearLayout.class);
    btnSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    // The view at id_flowlayout must be a TagFlowLayout, or the typed lookup throws.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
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
    PersonalInfoEditActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.btnSex = null;
    target.tvSex = null;
    target.idFlowlayout = null;
    target.btnComit = null;

    // The listeners are removed last, through the saved views, because the activity fields were
    // already nulled above.
    btnHeadView.setOnClickListener(null);
    btnHeadView = null;
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnComitView.setOnClickListener(null);
    btnComitView = null;
  }
}
