/*
 * ButterKnife.bind from XiaoFeiHistoryListAdapter.ViewHolder constructs this class, and the
 * constructor writes an item_xiao_fei_history row's views into the holder. unbind swaps its target
 * reference out before clearing those fields, so a second call throws.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

/**
 * Binds the title, date and amount views of a row; unbind clears them.
 */
public class XiaoFeiHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Its fields are written directly, so they must stay non-private.
   */
  private XiaoFeiHistoryListAdapter.ViewHolder target;

  public XiaoFeiHistoryListAdapter$ViewHolder_ViewBinding(
      XiaoFeiHistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view
    // has another type.
    target.item_xiao_fei_history_title = Utils.findRequiredViewAsType(source, R.id.item_xiao_fei_history_title, "field 'item_xiao_fei_history_title'", TextView.class);
    target.item_xiao_fei_history_date = Utils.findRequiredViewAsType(source, R.id.item_xiao_fei_history_date, "field 'item_xiao_fei_history_date'", TextView.class);
    target.item_xiao_fei_history_num = Utils.findRequiredViewAsType(source, R.id.item_xiao_fei_history_num, "field 'item_xiao_fei_history_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiaoFeiHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_xiao_fei_history_title = null;
    target.item_xiao_fei_history_date = null;
    target.item_xiao_fei_history_num = null;
  }
}
