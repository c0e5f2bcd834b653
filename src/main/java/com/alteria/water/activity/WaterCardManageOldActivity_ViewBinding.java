/*
 * Binds the views of a WaterCardManageOldActivity layout into the activity's fields and routes
 * clicks on four of them to the activity's onViewClicked. The constructor finds each view by id,
 * stores it on the target, and keeps a private reference to each clickable view. unbind reverses
 * all of that. unbind must run at most once, and only after construction.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class WaterCardManageOldActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; set to null in unbind, which marks the
   * binding as cleared.
   */
  private WaterCardManageOldActivity target;

  /**
   * Kept only so that unbind can detach the click listener from this view; the same holds for the
   * three fields below.
   */
  private View guashiClickView;

  private View jifenZhuanhuaClickView;

  private View chongzhiClickView;

  private View addWatercardClickView;

  public WaterCardManageOldActivity_ViewBinding(WaterCardManageOldActivity target) {
    // Uses the window's decor view as the root, so the whole activity hierarchy is searched; the
    // layout must already be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public WaterCardManageOldActivity_ViewBinding(final WaterCardManageOldActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent
    // from source, so a layout missing any of these views fails here rather than later with a null
    // field.
    target.tvCodeWater = Utils.findRequiredViewAsType(source, R.id.tv_code_water, "field 'tvCodeWater'", TextView.class);
    target.tvWaterMoney = Utils.findRequiredViewAsType(source, R.id.tv_water_money, "field 'tvWaterMoney'", TextView.class);
    target.btnIcPic = Utils.findRequiredViewAsType(source, R.id.btn_ic_pic, "field 'btnIcPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBangTime = Utils.findRequiredViewAsType(source, R.id.tv_bang_time, "field 'tvBangTime'", TextView.class);
    View view;
    // Looked up as a plain View first and cast separately, because the uncast view is also kept
    // for listener removal; the description string names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.btn_guashi, "field 'btnGuashi' and method 'onViewClicked'");
    target.btnGuashi = Utils.castView(view, R.id.btn_guashi, "field 'btnGuashi'", TextView.class);
    guashiClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession. All four listeners
    // call the same handler with the clicked view, so the handler receives which view was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jifen_zhuanhua, "field 'btnJifenZhuanhua' and method 'onViewClicked'");
    target.btnJifenZhuanhua = Utils.castView(view, R.id.btn_jifen_zhuanhua, "field 'btnJifenZhuanhua'", TextView.class);
    jifenZhuanhuaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "field 'btnChongzhi' and method 'onViewClicked'");
    target.btnChongzhi = Utils.castView(view, R.id.btn_chongzhi, "field 'btnChongzhi'", TextView.class);
    chongzhiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", TwinklingRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", LinearLayout.class);
    target.llItem1 = Utils.findRequiredViewAsType(source, R.id.ll_item_1, "field 'llItem1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_watercard, "field 'btnAddWatercard' and method 'onViewClicked'");
    target.btnAddWatercard = Utils.castView(view, R.id.btn_add_watercard, "field 'btnAddWatercard'", TextView.class);
    addWatercardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llItem2 = Utils.findRequiredViewAsType(source, R.id.ll_item_2, "field 'llItem2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaterCardManageOldActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeWater = null;
    target.tvWaterMoney = null;
    target.btnIcPic = null;
    target.tvName = null;
    target.tvBangTime = null;
    target.btnGuashi = null;
    target.btnJifenZhuanhua = null;
    target.btnChongzhi = null;
    target.recycleView = null;
    target.refresh = null;
    target.ivNoData = null;
    target.llItem1 = null;
    target.btnAddWatercard = null;
    target.llItem2 = null;

    // Clearing the listeners drops the anonymous classes that capture target, so these views no
    // longer hold a reference to the activity.
    guashiClickView.setOnClickListener(null);
    guashiClickView = null;
    jifenZhuanhuaClickView.setOnClickListener(null);
    jifenZhuanhuaClickView = null;
    chongzhiClickView.setOnClickListener(null);
    chongzhiClickView = null;
    addWatercardClickView.setOnClickListener(null);
    addWatercardClickView = null;
  }
}
