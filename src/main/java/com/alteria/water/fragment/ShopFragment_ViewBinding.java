/*
 * Connects ShopFragment to its inflated layout. The constructor looks up views by id, assigns
 * seven of them to the fragment's fields, and gives seventeen clickable views a debouncing
 * listener that forwards to onViewClicked. The clickable views are kept in their own fields so
 * unbind can detach those listeners. unbind clears the fragment's view fields and this object's
 * references once, and a second call throws.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which also uses it as its already-cleared marker.
   */
  private ShopFragment target;

  /**
   * Each of these fields holds a view that received a click listener, so unbind can remove it.
   * They are not read anywhere else.
   */
  private View tvNameView;
  private View btnTvChakanView;
  private View mineExitBtnView;
  private View btnVipView;
  private View mineShareCodeTvView;
  private View mineShareCodeView;
  private View mineWalletIvView;
  private View mineDealerIvView;
  private View mineDealerTvView;
  private View mineWalletTvView;
  private View mineAftersaleIvView;
  private View mineAftersaleTvView;
  private View btnIcPicRlView;
  private View mineOrderIvView;
  private View mineOrderTvView;
  private View mineCouponIvView;
  private View mineCouponTvView;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field. The description string names the field or method for that failure message.
   */
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Views with no click handling are found and cast to the field's type in one call.
    target.mine_rv = Utils.findRequiredViewAsType(source, R.id.mine_rv, "field 'mine_rv'", RecyclerView.class);
    target.btn_ic_pic = Utils.findRequiredViewAsType(source, R.id.btn_ic_pic, "field 'btn_ic_pic'", ImageView.class);
    View view;
    // A view that is both a field and a click target is found once. It is cast for the field, kept
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    tvNameView = view;
    // DebouncingOnClickListener ignores a click that follows another before its debounce resets,
    // so a quick double tap starts one screen. Every listener forwards the clicked view to the
    // same onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_chakan, "field 'btn_tv_chakan' and method 'onViewClicked'");
    target.btn_tv_chakan = Utils.castView(view, R.id.btn_tv_chakan, "field 'btn_tv_chakan'", TextView.class);
    btnTvChakanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings are mixed in among the click bindings; their order has no effect
    // because each lookup is independent.
    target.tv_vip_jibie = Utils.findRequiredViewAsType(source, R.id.tv_vip_jibie, "field 'tv_vip_jibie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_exit_btn, "field 'mine_exit_btn' and method 'onViewClicked'");
    target.mine_exit_btn = Utils.castView(view, R.id.mine_exit_btn, "field 'mine_exit_btn'", TextView.class);
    mineExitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mine_fragment_top = Utils.findRequiredViewAsType(source, R.id.mine_fragment_top, "field 'mine_fragment_top'", RelativeLayout.class);
    // From btn_vip onward, each id is only a click target with no fragment field. The view is kept
    // here just so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_vip, "method 'onViewClicked'");
    btnVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share_code_tv, "method 'onViewClicked'");
    mineShareCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_share_code, "method 'onViewClicked'");
    mineShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet_iv, "method 'onViewClicked'");
    mineWalletIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dealer_iv, "method 'onViewClicked'");
    mineDealerIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_dealer_tv, "method 'onViewClicked'");
    mineDealerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_wallet_tv, "method 'onViewClicked'");
    mineWalletTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aftersale_iv, "method 'onViewClicked'");
    mineAftersaleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_aftersale_tv, "method 'onViewClicked'");
    mineAftersaleTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_ic_pic_rl is separate from the btn_ic_pic image field, and only this one takes clicks.
    view = Utils.findRequiredView(source, R.id.btn_ic_pic_rl, "method 'onViewClicked'");
    btnIcPicRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_iv, "method 'onViewClicked'");
    mineOrderIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_order_tv, "method 'onViewClicked'");
    mineOrderTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon_iv, "method 'onViewClicked'");
    mineCouponIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon_tv, "method 'onViewClicked'");
    mineCouponTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first. A second unbind then throws
    // IllegalStateException instead of clearing everything again.
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven field-backed views are nulled on the fragment; the click-only views were
    // never assigned to it.
    target.mine_rv = null;
    target.btn_ic_pic = null;
    target.tv_name = null;
    target.btn_tv_chakan = null;
    target.tv_vip_jibie = null;
    target.mine_exit_btn = null;
    target.mine_fragment_top = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // into the fragment after unbinding.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    btnTvChakanView.setOnClickListener(null);
    btnTvChakanView = null;
    mineExitBtnView.setOnClickListener(null);
    mineExitBtnView = null;
    btnVipView.setOnClickListener(null);
    btnVipView = null;
    mineShareCodeTvView.setOnClickListener(null);
    mineShareCodeTvView = null;
    mineShareCodeView.setOnClickListener(null);
    mineShareCodeView = null;
    mineWalletIvView.setOnClickListener(null);
    mineWalletIvView = null;
    mineDealerIvView.setOnClickListener(null);
    mineDealerIvView = null;
    mineDealerTvView.setOnClickListener(null);
    mineDealerTvView = null;
    mineWalletTvView.setOnClickListener(null);
    mineWalletTvView = null;
    mineAftersaleIvView.setOnClickListener(null);
    mineAftersaleIvView = null;
    mineAftersaleTvView.setOnClickListener(null);
    mineAftersaleTvView = null;
    btnIcPicRlView.setOnClickListener(null);
    btnIcPicRlView = null;
    mineOrderIvView.setOnClickListener(null);
    mineOrderIvView = null;
    mineOrderTvView.setOnClickListener(null);
    mineOrderTvView = null;
    mineCouponIvView.setOnClickListener(null);
    mineCouponIvView = null;
    mineCouponTvView.setOnClickListener(null);
    mineCouponTvView = null;
  }
}
