/*
 * Binds the three views of the maintenance record layout into the activity's @BindView fields and
 * sets them to null again on unbind; no listeners are attached here.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class HydrogenEngineLeaseMaintenanceRecordActivity_ViewBinding implements Unbinder {
  private HydrogenEngineLeaseMaintenanceRecordActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be inflated.
   */
  public HydrogenEngineLeaseMaintenanceRecordActivity_ViewBinding(HydrogenEngineLeaseMaintenanceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HydrogenEngineLeaseMaintenanceRecordActivity_ViewBinding(HydrogenEngineLeaseMaintenanceRecordActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type throws IllegalStateException with
    // the quoted description.
    target.hydrogen_engine_lease_maintenance_record_back = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_maintenance_record_back, "field 'hydrogen_engine_lease_maintenance_record_back'", RelativeLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", LinearLayout.class);
    target.hydrogen_engine_lease_maintenance_record_rv = Utils.findRequiredViewAsType(source, R.id.hydrogen_engine_lease_maintenance_record_rv, "field 'hydrogen_engine_lease_maintenance_record_rv'", RecyclerView.class);
  }

  /**
   * Nulls target first, so a second call throws instead of clearing the fields twice.
   */
  @Override
  public void unbind() {
    HydrogenEngineLeaseMaintenanceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hydrogen_engine_lease_maintenance_record_back = null;
    target.iv_no_data = null;
    target.hydrogen_engine_lease_maintenance_record_rv = null;
  }
}
