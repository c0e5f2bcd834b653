/*
 * Connects DeliveryWaterServiceActivity to its layout. The constructor binds nineteen activity
 * fields by id and class, and attaches a debouncing click listener to seventeen views; six of
 * those views are also fields, and the other eleven are click-only. Every listener calls the same
 * target.onViewClicked(View), so the activity decides what a click means from the view's id.
 * unbind() nulls the fields, detaches all seventeen listeners and drops the stored views; it works
 * once and throws on a second call. Any id missing from the layout, or bound to a view of an
 * unexpected class, makes the constructor throw.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds DeliveryWaterServiceActivity's views by id and sends their clicks to the annotated
 * handlers; unbind() undoes both.
 */
public class DeliveryWaterServiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is what the guard in unbind checks.
   */
  private DeliveryWaterServiceActivity target;

  /**
   * One field per clickable view, seventeen in all, held so unbind can detach each listener, even
   * for views that have no field in the activity.
   */
  private View deliveryWaterServiceBalanceClView;
  private View deliveryWaterServiceRecordView;
  private View waterDeliveryMoneyContentBuyView;
  private View waterDeliveryMoneyContentBuySelectView;
  private View waterDeliveryDepositChangeSelectView;
  private View itemPurchaseWaterCardPackageSelectView;
  private View deliveryWaterServiceBackView;
  private View deliveryWaterServiceLlAddressView;
  private View deliveryWaterServiceJianView;
  private View deliveryWaterServiceJiaView;
  private View deliveryWaterServicePayView;
  private View waterDeliveryDepositChangeView;
  private View deliveryWaterChangeJianView;
  private View deliveryWaterChangeJiaView;
  private View waterDeliveryMoneyContentBuy2View;
  private View waterDeliveryBackDepositView;
  private View waterDeliveryMoneyContentBuy23View;

  public DeliveryWaterServiceActivity_ViewBinding(DeliveryWaterServiceActivity target) {
    // Binds against the window's decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryWaterServiceActivity_ViewBinding(final DeliveryWaterServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Seven display views bound as fields with no listener; findRequiredViewAsType throws if an id
    // is missing or the view is not of the class asked for.
    target.delivery_water_service_phone = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_phone, "field 'delivery_water_service_phone'", TextView.class);
    target.delivery_water_service_address = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_address, "field 'delivery_water_service_address'", TextView.class);
    target.delivery_water_service_num = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_num, "field 'delivery_water_service_num'", TextView.class);
    target.delivery_water_service_rv = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_rv, "field 'delivery_water_service_rv'", RecyclerView.class);
    target.delivery_water_service_balance = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_balance, "field 'delivery_water_service_balance'", TextView.class);
    target.delivery_water_service_text_num = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_text_num, "field 'delivery_water_service_text_num'", TextView.class);
    target.delivery_water_service_remark = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_remark, "field 'delivery_water_service_remark'", TextView.class);
    // delivery_water_service_balance_cl is both a field and a click source: it is found once, cast
    // to ConstraintLayout, stored for unbind and then given its listener. The next five
    // field-and-click views follow the same four steps.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_balance_cl, "field 'delivery_water_service_balance_cl' and method 'onViewClicked'");
    target.delivery_water_service_balance_cl = Utils.castView(view, R.id.delivery_water_service_balance_cl, "field 'delivery_water_service_balance_cl'", ConstraintLayout.class);
    deliveryWaterServiceBalanceClView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap reaches onViewClicked only once; p0 is the view that was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_water_service_record, "field 'delivery_water_service_record' and method 'onViewClicked'");
    target.delivery_water_service_record = Utils.castView(view, R.id.delivery_water_service_record, "field 'delivery_water_service_record'", TextView.class);
    deliveryWaterServiceRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four more display-only TextViews, set to null in unbind but never given a listener.
    target.water_delivery_deposit_num_input = Utils.findRequiredViewAsType(source, R.id.water_delivery_deposit_num_input, "field 'water_delivery_deposit_num_input'", TextView.class);
    target.water_delivery_deposit_tip_content = Utils.findRequiredViewAsType(source, R.id.water_delivery_deposit_tip_content, "field 'water_delivery_deposit_tip_content'", TextView.class);
    target.water_delivery_money = Utils.findRequiredViewAsType(source, R.id.water_delivery_money, "field 'water_delivery_money'", TextView.class);
    target.delivery_water_service_sum = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_sum, "field 'delivery_water_service_sum'", TextView.class);
    // Of the clickable fields, water_delivery_money_content_buy is cast to TextView, while the
    // three _select views after it are cast to ImageView; a layout that changes those classes
    // makes castView throw.
    view = Utils.findRequiredView(source, R.id.water_delivery_money_content_buy, "field 'water_delivery_money_content_buy' and method 'onViewClicked'");
    target.water_delivery_money_content_buy = Utils.castView(view, R.id.water_delivery_money_content_buy, "field 'water_delivery_money_content_buy'", TextView.class);
    waterDeliveryMoneyContentBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_money_content_buy_select, "field 'water_delivery_money_content_buy_select' and method 'onViewClicked'");
    target.water_delivery_money_content_buy_select = Utils.castView(view, R.id.water_delivery_money_content_buy_select, "field 'water_delivery_money_content_buy_select'", ImageView.class);
    waterDeliveryMoneyContentBuySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_deposit_change_select, "field 'water_delivery_deposit_change_select' and method 'onViewClicked'");
    target.water_delivery_deposit_change_select = Utils.castView(view, R.id.water_delivery_deposit_change_select, "field 'water_delivery_deposit_change_select'", ImageView.class);
    waterDeliveryDepositChangeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_purchase_water_card_package_select, "field 'item_purchase_water_card_package_select' and method 'onViewClicked'");
    target.item_purchase_water_card_package_select = Utils.castView(view, R.id.item_purchase_water_card_package_select, "field 'item_purchase_water_card_package_select'", ImageView.class);
    itemPurchaseWaterCardPackageSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delivery_water_service_top is bound as a RelativeLayout; like
    // delivery_water_service_balance_tip, it has no listener.
    target.delivery_water_service_balance_tip = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_balance_tip, "field 'delivery_water_service_balance_tip'", TextView.class);
    target.delivery_water_service_top = Utils.findRequiredViewAsType(source, R.id.delivery_water_service_top, "field 'delivery_water_service_top'", RelativeLayout.class);
    // From here on the views are click-only: the description names only the method, no activity
    // field receives the view, and only this class keeps a reference to it. They are still
    // required, so a missing id throws here.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_back, "method 'onViewClicked'");
    deliveryWaterServiceBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delivery_water_service_ll_address likewise has no field; its only effect is the click
    // forwarded to onViewClicked.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_ll_address, "method 'onViewClicked'");
    deliveryWaterServiceLlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delivery_water_service_jian and _jia, and later delivery_water_change_jian and _jia, are
    // four distinct ids with separate listeners, yet all four call the one handler.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_jian, "method 'onViewClicked'");
    deliveryWaterServiceJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_water_service_jia, "method 'onViewClicked'");
    deliveryWaterServiceJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // delivery_water_service_pay is wired like the rest; this class adds no checks of its own, so
    // what the click does is decided entirely in onViewClicked.
    view = Utils.findRequiredView(source, R.id.delivery_water_service_pay, "method 'onViewClicked'");
    deliveryWaterServicePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // water_delivery_deposit_change is a different id from water_delivery_deposit_change_select
    // above; only the latter is an activity field.
    view = Utils.findRequiredView(source, R.id.water_delivery_deposit_change, "method 'onViewClicked'");
    waterDeliveryDepositChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_water_change_jian, "method 'onViewClicked'");
    deliveryWaterChangeJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delivery_water_change_jia, "method 'onViewClicked'");
    deliveryWaterChangeJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // water_delivery_money_content_buy2 and water_delivery_money_content_buy23 are separate from
    // water_delivery_money_content_buy, which is the only one of the three kept as a field.
    view = Utils.findRequiredView(source, R.id.water_delivery_money_content_buy2, "method 'onViewClicked'");
    waterDeliveryMoneyContentBuy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_back_deposit, "method 'onViewClicked'");
    waterDeliveryBackDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.water_delivery_money_content_buy23, "method 'onViewClicked'");
    waterDeliveryMoneyContentBuy23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in three passes: the guard and target first, then the activity's fields, then the
   * listeners together with their stored views.
   */
  @Override
  public void unbind() {
    DeliveryWaterServiceActivity target = this.target;
    // Copying target into a local lets the field be cleared before the cleanup, so a repeat call
    // fails at once instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nineteen fields go back to null: the thirteen display views and the six clickable ones. The
    // eleven click-only views have no field to clear.
    target.delivery_water_service_phone = null;
    target.delivery_water_service_address = null;
    target.delivery_water_service_num = null;
    target.delivery_water_service_rv = null;
    target.delivery_water_service_balance = null;
    target.delivery_water_service_text_num = null;
    target.delivery_water_service_remark = null;
    target.delivery_water_service_balance_cl = null;
    target.delivery_water_service_record = null;
    target.water_delivery_deposit_num_input = null;
    target.water_delivery_deposit_tip_content = null;
    target.water_delivery_money = null;
    target.delivery_water_service_sum = null;
    target.water_delivery_money_content_buy = null;
    target.water_delivery_money_content_buy_select = null;
    target.water_delivery_deposit_change_select = null;
    target.item_purchase_water_card_package_select = null;
    target.delivery_water_service_balance_tip = null;
    target.delivery_water_service_top = null;

    // The listeners hold the constructor's target parameter, not this.target, so only detaching
    // them stops clicks from reaching the activity after unbind. Each stored view is then dropped.
    deliveryWaterServiceBalanceClView.setOnClickListener(null);
    deliveryWaterServiceBalanceClView = null;
    deliveryWaterServiceRecordView.setOnClickListener(null);
    deliveryWaterServiceRecordView = null;
    waterDeliveryMoneyContentBuyView.setOnClickListener(null);
    waterDeliveryMoneyContentBuyView = null;
    waterDeliveryMoneyContentBuySelectView.setOnClickListener(null);
    waterDeliveryMoneyContentBuySelectView = null;
    waterDeliveryDepositChangeSelectView.setOnClickListener(null);
    waterDeliveryDepositChangeSelectView = null;
    itemPurchaseWaterCardPackageSelectView.setOnClickListener(null);
    itemPurchaseWaterCardPackageSelectView = null;
    deliveryWaterServiceBackView.setOnClickListener(null);
    deliveryWaterServiceBackView = null;
    deliveryWaterServiceLlAddressView.setOnClickListener(null);
    deliveryWaterServiceLlAddressView = null;
    deliveryWaterServiceJianView.setOnClickListener(null);
    deliveryWaterServiceJianView = null;
    deliveryWaterServiceJiaView.setOnClickListener(null);
    deliveryWaterServiceJiaView = null;
    deliveryWaterServicePayView.setOnClickListener(null);
    deliveryWaterServicePayView = null;
    waterDeliveryDepositChangeView.setOnClickListener(null);
    waterDeliveryDepositChangeView = null;
    deliveryWaterChangeJianView.setOnClickListener(null);
    deliveryWaterChangeJianView = null;
    deliveryWaterChangeJiaView.setOnClickListener(null);
    deliveryWaterChangeJiaView = null;
    waterDeliveryMoneyContentBuy2View.setOnClickListener(null);
    waterDeliveryMoneyContentBuy2View = null;
    waterDeliveryBackDepositView.setOnClickListener(null);
    waterDeliveryBackDepositView = null;
    waterDeliveryMoneyContentBuy23View.setOnClickListener(null);
    waterDeliveryMoneyContentBuy23View = null;
  }
}
