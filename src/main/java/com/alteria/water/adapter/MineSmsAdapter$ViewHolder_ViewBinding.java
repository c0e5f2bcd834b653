/*
 * Looks up the title, date, content and status views of one message item by id, stores them on a
 * MineSmsAdapter.ViewHolder, and clears them on unbind, which may run only once.
 */
package com.alteria.water.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class MineSmsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineSmsAdapter.ViewHolder target;

  public MineSmsAdapter$ViewHolder_ViewBinding(MineSmsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mine_sms_item_title = Utils.findRequiredViewAsType(source, R.id.mine_sms_item_title, "field 'mine_sms_item_title'", TextView.class);
    target.mine_sms_item_date = Utils.findRequiredViewAsType(source, R.id.mine_sms_item_date, "field 'mine_sms_item_date'", TextView.class);
    target.mine_sms_item_content = Utils.findRequiredViewAsType(source, R.id.mine_sms_item_content, "field 'mine_sms_item_content'", TextView.class);
    // The status view is taken as a plain View with no type check, since the adapter only changes
    // its visibility.
    target.mine_sms_item_status = Utils.findRequiredView(source, R.id.mine_sms_item_status, "field 'mine_sms_item_status'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSmsAdapter.ViewHolder target = this.target;
    // The target reference is cleared on the first unbind, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_sms_item_title = null;
    target.mine_sms_item_date = null;
    target.mine_sms_item_content = null;
    target.mine_sms_item_status = null;
  }
}
