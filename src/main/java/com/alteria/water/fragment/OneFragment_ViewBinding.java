/*
 * Connects OneFragment to its layout: each view under the root is found by id and stored in a
 * fragment field. Six clickable views are wired to the fragment's single onViewClicked handler,
 * which receives the tapped view and has to tell the six apart by it. Only the head image and the
 * points text are both fields and click sources. The rank, sign, subsidy and rule views are kept
 * for their clicks alone. unbind() reverses all of this and may run only once.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.view.MarqueeView;
import com.alteria.water.view.NoScrollRecycleView;
import com.alteria.water.R;

/**
 * Binds OneFragment's views by id and sends their clicks to the annotated handlers; unbind() undoes
 * both.
 */
public class OneFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which relies on that to reject a second call.
   */
  private OneFragment target;

  /**
   * The binding's own references to the six click sources, held so unbind() can remove their
   * listeners.
   */
  private View btnIvHeadView;
  private View btnTvJifenView;
  private View oneRankView;
  private View oneSignView;
  private View oneSubsidyView;
  private View oneRuleView;

  public OneFragment_ViewBinding(final OneFragment target, View source) {
    this.target = target;

    View view;
    target.llNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ll_NestedScrollView, "field 'llNestedScrollView'", NestedScrollView.class);
    // Stored as a plain View with no cast, so any view type in the layout is accepted for this id.
    target.mine_sms_item_status = Utils.findRequiredView(source, R.id.mine_sms_item_status, "field 'mine_sms_item_status'");
    target.marquee = Utils.findRequiredViewAsType(source, R.id.one_marquee, "field 'marquee'", MarqueeView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.one_fragment_top = Utils.findRequiredViewAsType(source, R.id.one_fragment_top, "field 'one_fragment_top'", ConstraintLayout.class);
    target.recycleViewJifen = Utils.findRequiredViewAsType(source, R.id.recycle_View_jifen, "field 'recycleViewJifen'", NoScrollRecycleView.class);
    target.one_new_tab = Utils.findRequiredViewAsType(source, R.id.one_new_tab, "field 'one_new_tab'", LinearLayout.class);
    // One lookup feeds both the typed field and the click wiring, so both always refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.btn_iv_head, "field 'btnIvHead' and method 'onViewClicked'");
    target.btnIvHead = Utils.castView(view, R.id.btn_iv_head, "field 'btnIvHead'", ImageView.class);
    btnIvHeadView = view;
    // Debouncing keeps a burst of taps on the same press from reaching onViewClicked more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tv_jifen, "field 'btnTvJifen' and method 'onViewClicked'");
    target.btnTvJifen = Utils.castView(view, R.id.btn_tv_jifen, "field 'btnTvJifen'", TextView.class);
    btnTvJifenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.nativeAdContainer, "field 'nativeAdContainer'", FrameLayout.class);
    target.refreshMain = Utils.findRequiredViewAsType(source, R.id.refresh_main, "field 'refreshMain'", TwinklingRefreshLayout.class);
    // Click-only binding: no fragment field receives this view. A missing id still throws, but the
    // fragment never sees the view itself.
    view = Utils.findRequiredView(source, R.id.one_rank, "method 'onViewClicked'");
    oneRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_sign, "method 'onViewClicked'");
    oneSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_subsidy, "method 'onViewClicked'");
    oneSubsidyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_rule, "method 'onViewClicked'");
    oneRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OneFragment target = this.target;
    // A repeated unbind() fails here, before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding the old hierarchy. The
    // fragment must not read these fields afterwards.
    target.llNestedScrollView = null;
    target.mine_sms_item_status = null;
    target.marquee = null;
    target.banner = null;
    target.one_fragment_top = null;
    target.recycleViewJifen = null;
    target.one_new_tab = null;
    target.btnIvHead = null;
    target.btnTvJifen = null;
    target.nativeAdContainer = null;
    target.refreshMain = null;

    // Every listener above closes over target, so detaching them removes the views' references to
    // the fragment.
    btnIvHeadView.setOnClickListener(null);
    btnIvHeadView = null;
    btnTvJifenView.setOnClickListener(null);
    btnTvJifenView = null;
    oneRankView.setOnClickListener(null);
    oneRankView = null;
    oneSignView.setOnClickListener(null);
    oneSignView = null;
    oneSubsidyView.setOnClickListener(null);
    oneSubsidyView = null;
    oneRuleView.setOnClickListener(null);
    oneRuleView = null;
  }
}
