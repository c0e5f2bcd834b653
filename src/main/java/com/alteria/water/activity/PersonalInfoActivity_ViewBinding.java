/*
 * Connects PersonalInfoActivity's fields and click handler to its layout views and undoes this in
 * unbind. The constructor looks up each id under the given root (the window's decor view by
 * default) and stores it into the matching field. For btn_head, btn_edit_persion, btn_address and
 * personal_wx it also attaches a debouncing listener that forwards to onViewClicked. The clickable
 * views are kept in their own fields so that unbind can remove their listeners after clearing the
 * activity's fields.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * These are kept only so unbind can detach the listeners. personalWxView has no matching field
   * in the activity.
   */
  private View btnHeadView;
  private View btnEditPersionView;
  private View btnAddressView;
  private View personalWxView;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. castView then checks the type before the
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_head, "field 'btnHead' and method 'onViewClicked'");
    target.btnHead = Utils.castView(view, R.id.btn_head, "field 'btnHead'", ImageView.class);
    btnHeadView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvXingqu = Utils.findRequiredViewAsType(source, R.id.tv_xingqu, "field 'tvXingqu'", TextView.class);
    target.personal_wx_status = Utils.findRequiredViewAsType(source, R.id.personal_wx_status, "field 'personal_wx_status'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit_persion, "field 'btnEditPersion' and method 'onViewClicked'");
    target.btnEditPersion = Utils.castView(view, R.id.btn_edit_persion, "field 'btnEditPersion'", LinearLayout.class);
    btnEditPersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_address, "field 'btnAddress' and method 'onViewClicked'");
    target.btnAddress = Utils.castView(view, R.id.btn_address, "field 'btnAddress'", LinearLayout.class);
    btnAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // personal_wx is only listened to and is not stored in the activity, which has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.personal_wx, "method 'onViewClicked'");
    personalWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnHead = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvXingqu = null;
    target.personal_wx_status = null;
    target.tvAddress = null;
    target.btnEditPersion = null;
    target.btnAddress = null;

    // Removing the listeners drops their references to the activity, which would otherwise stay
    // reachable through these views.
    btnHeadView.setOnClickListener(null);
    btnHeadView = null;
    btnEditPersionView.setOnClickListener(null);
    btnEditPersionView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    personalWxView.setOnClickListener(null);
    personalWxView = null;
  }
}
