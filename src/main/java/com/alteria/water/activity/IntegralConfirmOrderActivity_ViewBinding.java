/*
 * Ties IntegralConfirmOrderActivity to its layout. The constructor reads fifteen views by id into
 * the activity's fields. btnBack, btnAddress and btnPay also get debounced click listeners that
 * call onViewClicked(View) with the tapped view. The remaining twelve views, such as the text
 * views, the remark EditText, a RoundImageView and the top RelativeLayout, are stored only.
 * unbind() nulls every field and detaches the three listeners; once target is null, another call
 * throws IllegalStateException.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.view.RoundImageView;
import com.alteria.water.R;

/**
 * Binds IntegralConfirmOrderActivity's views by id and sends their clicks to the annotated
 * handlers; unbind() undoes both.
 */
public class IntegralConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor, nulled by unbind(); this null check blocks releasing the binding
   * twice.
   */
  private IntegralConfirmOrderActivity target;

  /**
   * The three clickable views, kept here only so unbind() can reach them after the activity's
   * fields are nulled.
   */
  private View btnBackView;
  private View btnAddressView;
  private View btnPayView;

  public IntegralConfirmOrderActivity_ViewBinding(IntegralConfirmOrderActivity target) {
    // Binds under the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralConfirmOrderActivity_ViewBinding(final IntegralConfirmOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // For clickable views the raw View is fetched first and cast after, so the same object can
    // receive the listener and also fill the field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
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
    // RoundImageView is this app's own view class; the layout element with id iv_head must be one,
    // or castView throws.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvXiadanNum = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_num, "field 'tvXiadanNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvShiPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_shi_paymoney, "field 'tvShiPaymoney'", TextView.class);
    // All three listeners call the same onViewClicked, so the pay, back and address taps arrive
    // together and are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", TextView.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor the views get fields only; no listener is set on
    // them.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
    target.jifen_confirm_order_top = Utils.findRequiredViewAsType(source, R.id.jifen_confirm_order_top, "field 'jifen_confirm_order_top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntegralConfirmOrderActivity target = this.target;
    // target is nulled before the fields, so a second call is caught here rather than nulling
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.btnAddress = null;
    target.ivHead = null;
    target.tvServerName = null;
    target.tvMoney = null;
    target.tvXiadanNum = null;
    target.llItem = null;
    target.tvShiPaymoney = null;
    target.btnPay = null;
    target.llBottom = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.etRemark = null;
    target.tvTextNum = null;
    target.jifen_confirm_order_top = null;

    // The listeners are removed after the fields are nulled; each listener captured the activity,
    // and removing it lets the activity be released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddressView.setOnClickListener(null);
    btnAddressView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
