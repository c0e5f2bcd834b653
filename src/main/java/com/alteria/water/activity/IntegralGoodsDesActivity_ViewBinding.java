/*
 * Binds the views of IntegralGoodsDesActivity by id from a root view and sends clicks on four of
 * them to onViewClicked. Every lookup is required: ButterKnife throws if an id is missing or has
 * the wrong type, and the message names the field. The four clickable views are kept in fields so
 * that unbind can detach their listeners after clearing the activity's view fields. unbind may run
 * only once.
 */
package com.alteria.water.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.alteria.water.R;

public class IntegralGoodsDesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private IntegralGoodsDesActivity target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View btnXiadanView;
  private View btnIvJianView;
  private View btnBackView;
  private View btnIvJiaView;

  @UiThread
  public IntegralGoodsDesActivity_ViewBinding(IntegralGoodsDesActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsDesActivity_ViewBinding(final IntegralGoodsDesActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ConvenientBanner.class);
    target.tvJifenName = Utils.findRequiredViewAsType(source, R.id.tv_jifen_name, "field 'tvJifenName'", TextView.class);
    target.tvJifenMoney = Utils.findRequiredViewAsType(source, R.id.tv_jifen_money, "field 'tvJifenMoney'", TextView.class);
    target.tvJifenNum = Utils.findRequiredViewAsType(source, R.id.tv_jifen_num, "field 'tvJifenNum'", TextView.class);
    target.tvXuzhi = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi, "field 'tvXuzhi'", WebView.class);
    View view;
    // The same view object is both cast into the target field and given the click listener; the
    // description text names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn_xiadan, "field 'btnXiadan' and method 'onViewClicked'");
    target.btnXiadan = Utils.castView(view, R.id.btn_xiadan, "field 'btnXiadan'", TextView.class);
    btnXiadanView = view;
    // ButterKnife's debouncing listener swallows rapid repeat clicks, so a double tap on the order
    // button starts one confirm screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iv_jian, "field 'btnIvJian' and method 'onViewClicked'");
    target.btnIvJian = Utils.castView(view, R.id.btn_iv_jian, "field 'btnIvJian'", ImageView.class);
    btnIvJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iv_jia, "field 'btnIvJia' and method 'onViewClicked'");
    target.btnIvJia = Utils.castView(view, R.id.btn_iv_jia, "field 'btnIvJia'", ImageView.class);
    btnIvJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llAdd is only bound; it gets no click listener.
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsDesActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvJifenName = null;
    target.tvJifenMoney = null;
    target.tvJifenNum = null;
    target.tvXuzhi = null;
    target.btnXiadan = null;
    target.btnIvJian = null;
    target.btn_back = null;
    target.btnIvJia = null;
    target.llAdd = null;

    // Removing the listeners stops these views from holding a reference back to the activity
    // through the anonymous listeners.
    btnXiadanView.setOnClickListener(null);
    btnXiadanView = null;
    btnIvJianView.setOnClickListener(null);
    btnIvJianView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnIvJiaView.setOnClickListener(null);
    btnIvJiaView = null;
  }
}
