/*
 * Binds SettingActivity's views from a root view into its fields and sends clicks from seven of
 * them to target.onViewClicked through debouncing listeners. unbind undoes all of this. Each
 * clickable view is also kept in a field of this class so that unbind can detach its listener.
 * Every call that looks up a view throws if the id is missing or the view has the wrong class, so
 * the layout must hold all eleven ids. unbind may run only once, and a second call throws.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.alteria.water.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null, and that null is what marks the bindings as
   * already cleared.
   */
  private SettingActivity target;

  /**
   * Only views that carry a click listener are kept here. Views bound purely as fields
   * (tvCacheNum, tvBanben, btnCheck, setting_video) have nothing to detach, so they need no
   * reference.
   */
  private View btnZhanghaoanquanView;
  private View btnClearCacheView;
  private View btnAboutusView;
  private View btnLianxiPingtaiView;
  private View btnTvUpdateView;
  private View btnPingtaiziziView;
  private View llItemTuijianView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity hierarchy. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string goes into that
    // error. castView then requires a LinearLayout, so changing the layout's view class breaks
    // binding here.
    view = Utils.findRequiredView(source, R.id.btn_zhanghaoanquan, "field 'btnZhanghaoanquan' and method 'onViewClicked'");
    target.btnZhanghaoanquan = Utils.castView(view, R.id.btn_zhanghaoanquan, "field 'btnZhanghaoanquan'", LinearLayout.class);
    btnZhanghaoanquanView = view;
    // All seven listeners call the same onViewClicked, which has to tell the views apart by id.
    // The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; no click handling is attached.
    target.tvCacheNum = Utils.findRequiredViewAsType(source, R.id.tv_cache_num, "field 'tvCacheNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_cache, "field 'btnClearCache' and method 'onViewClicked'");
    target.btnClearCache = Utils.castView(view, R.id.btn_clear_cache, "field 'btnClearCache'", LinearLayout.class);
    btnClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_aboutus, "field 'btnAboutus' and method 'onViewClicked'");
    target.btnAboutus = Utils.castView(view, R.id.btn_aboutus, "field 'btnAboutus'", LinearLayout.class);
    btnAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lianxi_pingtai, "field 'btn_lianxi_pingtai' and method 'onViewClicked'");
    target.btn_lianxi_pingtai = Utils.castView(view, R.id.btn_lianxi_pingtai, "field 'btn_lianxi_pingtai'", LinearLayout.class);
    btnLianxiPingtaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBanben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tvBanben'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_tv_update, "field 'btnTvUpdate' and method 'onViewClicked'");
    target.btnTvUpdate = Utils.castView(view, R.id.btn_tv_update, "field 'btnTvUpdate'", LinearLayout.class);
    btnTvUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pingtaizizhi, "field 'btnPingtaizizhi' and method 'onViewClicked'");
    target.btnPingtaizizhi = Utils.castView(view, R.id.btn_pingtaizizhi, "field 'btnPingtaizizhi'", LinearLayout.class);
    btnPingtaiziziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCheck = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'btnCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_tuijian, "field 'llItemTuijian' and method 'onViewClicked'");
    target.llItemTuijian = Utils.castView(view, R.id.ll_item_tuijian, "field 'llItemTuijian'", LinearLayout.class);
    llItemTuijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The video player is looked up by id jz_video but stored in the field setting_video.
    target.setting_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'setting_video'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reads target into a local and checks it first, so a repeated unbind fails fast before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields sees null, so it must not use them once
    // the bindings are cleared.
    target.btnZhanghaoanquan = null;
    target.tvCacheNum = null;
    target.btnClearCache = null;
    target.btnAboutus = null;
    target.btn_lianxi_pingtai = null;
    target.tvBanben = null;
    target.btnTvUpdate = null;
    target.btnPingtaizizhi = null;
    target.btnCheck = null;
    target.llItemTuijian = null;
    target.setting_video = null;

    // Each anonymous listener captured target, so removing the listeners stops the views from
    // holding the activity. These fields are non-null only while bound, which is guaranteed
    // because the target check above already passed.
    btnZhanghaoanquanView.setOnClickListener(null);
    btnZhanghaoanquanView = null;
    btnClearCacheView.setOnClickListener(null);
    btnClearCacheView = null;
    btnAboutusView.setOnClickListener(null);
    btnAboutusView = null;
    btnLianxiPingtaiView.setOnClickListener(null);
    btnLianxiPingtaiView = null;
    btnTvUpdateView.setOnClickListener(null);
    btnTvUpdateView = null;
    btnPingtaiziziView.setOnClickListener(null);
    btnPingtaiziziView = null;
    llItemTuijianView.setOnClickListener(null);
    llItemTuijianView = null;
  }
}
