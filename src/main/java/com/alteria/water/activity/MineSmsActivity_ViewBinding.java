/*
 * Fills MineSmsActivity's four annotated view fields with views found by id under a root view,
 * which is the window's decor view by default. Binding fails if a view is missing or has the wrong
 * type. unbind nulls the fields and may run only once.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class MineSmsActivity_ViewBinding implements Unbinder {
  private MineSmsActivity target;

  public MineSmsActivity_ViewBinding(MineSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSmsActivity_ViewBinding(MineSmsActivity target, View source) {
    this.target = target;

    target.mine_sms_back = Utils.findRequiredViewAsType(source, R.id.mine_sms_back, "field 'mine_sms_back'", RelativeLayout.class);
    target.mine_sms_recycleView = Utils.findRequiredViewAsType(source, R.id.mine_sms_recycleView, "field 'mine_sms_recycleView'", RecyclerView.class);
    target.mine_sms_refresh = Utils.findRequiredViewAsType(source, R.id.mine_sms_refresh, "field 'mine_sms_refresh'", TwinklingRefreshLayout.class);
    target.mine_sms_no_data = Utils.findRequiredViewAsType(source, R.id.mine_sms_no_data, "field 'mine_sms_no_data'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineSmsActivity target = this.target;
    // Because target is cleared first, a second call is detected and throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_sms_back = null;
    target.mine_sms_recycleView = null;
    target.mine_sms_refresh = null;
    target.mine_sms_no_data = null;
  }
}
