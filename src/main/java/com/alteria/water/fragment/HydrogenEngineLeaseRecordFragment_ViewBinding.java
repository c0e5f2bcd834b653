/*
 * Assigns the record fragment's list, refresh layout and empty-view fields from the layout passed
 * as source, and clears them again on unbind. ButterKnife.bind in the fragment's onCreateView
 * creates it; the fragment's network callbacks check the refresh field for null, which is how they
 * notice that unbind has run.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.alteria.water.R;

public class HydrogenEngineLeaseRecordFragment_ViewBinding implements Unbinder {
  private HydrogenEngineLeaseRecordFragment target;

  @UiThread
  public HydrogenEngineLeaseRecordFragment_ViewBinding(
      HydrogenEngineLeaseRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field text, if the id is not in the inflated layout.
    target.hydrogen_engine_lease_record_recycleView = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_record_recycleView, "field 'hydrogen_engine_lease_record_recycleView'", RecyclerView.class);
    target.hydrogen_engine_lease_record_refresh = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_record_refresh, "field 'hydrogen_engine_lease_record_refresh'", TwinklingRefreshLayout.class);
    target.hydrogen_engine_lease_record_no_data = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_record_no_data, "field 'hydrogen_engine_lease_record_no_data'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HydrogenEngineLeaseRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above and throws instead
    // of clearing twice.
    this.target = null;

    target.hydrogen_engine_lease_record_recycleView = null;
    target.hydrogen_engine_lease_record_refresh = null;
    target.hydrogen_engine_lease_record_no_data = null;
  }
}
