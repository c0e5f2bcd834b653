/*
 * Looks up the activity's views in a given root and stores them in the activity's fields. Clicks
 * on the top bar, the back button and the start-water text all go to the activity's single
 * onViewClicked(View) handler, which can tell them apart by the view's id. The three clickable
 * views are also kept in fields of this class so that unbind() can remove their listeners later.
 * unbind() may run only once, and after it the activity's bound fields are null.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds SaoWaterDesActivity's views by id and sends their clicks to the annotated handlers;
 * unbind() undoes both.
 */
public class SaoWaterDesActivity_ViewBinding implements Unbinder {
  private SaoWaterDesActivity target;

  private View saoWaterDesTopView;
  private View btnBackView;
  private View saoWaterStartWaterView;

  public SaoWaterDesActivity_ViewBinding(SaoWaterDesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set; a view missing from it makes the lookup throw IllegalStateException naming the field.
    this(target, target.getWindow().getDecorView());
  }

  public SaoWaterDesActivity_ViewBinding(final SaoWaterDesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sao_water_des_top, "field 'sao_water_des_top' and method 'onViewClicked'");
    target.sao_water_des_top = Utils.castView(view, R.id.sao_water_des_top, "field 'sao_water_des_top'", RelativeLayout.class);
    saoWaterDesTopView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views only display data: they get no listener and need no field of their own for
    // unbind().
    target.tvShebeiName = Utils.findRequiredViewAsType(source, R.id.tv_shebei_name, "field 'tvShebeiName'", TextView.class);
    target.tvShebeiPhone = Utils.findRequiredViewAsType(source, R.id.tv_shebei_phone, "field 'tvShebeiPhone'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.tvJifenNum = Utils.findRequiredViewAsType(source, R.id.tv_jifen_num, "field 'tvJifenNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sao_water_start_water, "field 'sao_water_start_water' and method 'onViewClicked'");
    target.sao_water_start_water = Utils.castView(view, R.id.sao_water_start_water, "field 'sao_water_start_water'", TextView.class);
    saoWaterStartWaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SaoWaterDesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() fail at the check above instead of running on
    // null fields.
    this.target = null;

    target.sao_water_des_top = null;
    target.btnBack = null;
    target.tvShebeiName = null;
    target.tvShebeiPhone = null;
    target.recycleView = null;
    target.tvJifenNum = null;
    target.sao_water_start_water = null;

    saoWaterDesTopView.setOnClickListener(null);
    saoWaterDesTopView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    saoWaterStartWaterView.setOnClickListener(null);
    saoWaterStartWaterView = null;
  }
}
