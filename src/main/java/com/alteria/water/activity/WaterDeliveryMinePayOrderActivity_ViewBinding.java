/*
 * Wires WaterDeliveryMinePayOrderActivity to its layout. The constructor looks up each bound id
 * under a root view, stores the views in the activity's fields, and gives the five clickable ids
 * debouncing listeners that all forward to onViewClicked. The five view fields keep those
 * clickable views so unbind can detach their listeners. unbind clears every reference it set and
 * can run only once per binding.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class WaterDeliveryMinePayOrderActivity_ViewBinding implements Unbinder {
  private WaterDeliveryMinePayOrderActivity target;

  /**
   * Back button view, kept only so unbind can remove its listener.
   */
  private View view7f080daf;

  /**
   * Address row view. The next three fields hold the minus, plus and pay views in the same way.
   */
  private View view7f080db3;

  private View view7f080db2;

  private View view7f080db1;

  private View view7f080db6;

  public WaterDeliveryMinePayOrderActivity_ViewBinding(WaterDeliveryMinePayOrderActivity target) {
    // Searches the window's decor view, so the content view must already be set; a missing
    // required id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public WaterDeliveryMinePayOrderActivity_ViewBinding(final WaterDeliveryMinePayOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view is
    // not a RelativeLayout.
    target.water_delivery_mine_pay_order_order_top = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_order_top, "field 'water_delivery_mine_pay_order_order_top'", RelativeLayout.class);
    target.water_delivery_mine_pay_order_address = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_address, "field 'water_delivery_mine_pay_order_address'", TextView.class);
    target.water_delivery_mine_pay_order_phone = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_phone, "field 'water_delivery_mine_pay_order_phone'", TextView.class);
    target.water_delivery_mine_pay_order_num = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_num, "field 'water_delivery_mine_pay_order_num'", TextView.class);
    target.water_delivery_mine_pay_order_remark = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_remark, "field 'water_delivery_mine_pay_order_remark'", TextView.class);
    target.water_delivery_mine_pay_order_sum = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_sum, "field 'water_delivery_mine_pay_order_sum'", TextView.class);
    target.water_delivery_mine_pay_order_text_num = Utils.findRequiredViewAsType(source, R.id.water_delivery_mine_pay_order_text_num, "field 'water_delivery_mine_pay_order_text_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.water_delivery_mine_pay_order_back, "method 'onViewClicked'");
    view7f080daf = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_mine_pay_order_ll_address, "method 'onViewClicked'");
    view7f080db3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_mine_pay_order_jian, "method 'onViewClicked'");
    view7f080db2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_mine_pay_order_jia, "method 'onViewClicked'");
    view7f080db1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pay shares the same handler, and onViewClicked tells the five views apart by id.
    view = Utils.findRequiredView(source, R.id.water_delivery_mine_pay_order_pay, "method 'onViewClicked'");
    view7f080db6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WaterDeliveryMinePayOrderActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.water_delivery_mine_pay_order_order_top = null;
    target.water_delivery_mine_pay_order_address = null;
    target.water_delivery_mine_pay_order_phone = null;
    target.water_delivery_mine_pay_order_num = null;
    target.water_delivery_mine_pay_order_remark = null;
    target.water_delivery_mine_pay_order_sum = null;
    target.water_delivery_mine_pay_order_text_num = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view7f080daf.setOnClickListener(null);
    view7f080daf = null;
    view7f080db3.setOnClickListener(null);
    view7f080db3 = null;
    view7f080db2.setOnClickListener(null);
    view7f080db2 = null;
    view7f080db1.setOnClickListener(null);
    view7f080db1 = null;
    view7f080db6.setOnClickListener(null);
    view7f080db6 = null;
  }
}
