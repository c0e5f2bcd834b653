/*
 * Binds the search box, search button, result list and empty-state layout into the fields of
 * DeliveryWaterCommunityActivity, and clears them on unbind. Lookups start from the given root, or
 * from the window's decor view, and throw if an id is missing.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class DeliveryWaterCommunityActivity_ViewBinding implements Unbinder {
  private DeliveryWaterCommunityActivity target;

  public DeliveryWaterCommunityActivity_ViewBinding(DeliveryWaterCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryWaterCommunityActivity_ViewBinding(DeliveryWaterCommunityActivity target,
      View source) {
    this.target = target;

    target.delivery_water_community_content = Utils.findRequiredViewAsType(source, R.id.delivery_water_community_content, "field 'delivery_water_community_content'", EditText.class);
    target.delivery_water_community_search = Utils.findRequiredViewAsType(source, R.id.delivery_water_community_search, "field 'delivery_water_community_search'", TextView.class);
    target.delivery_water_community_rv = Utils.findRequiredViewAsType(source, R.id.delivery_water_community_rv, "field 'delivery_water_community_rv'", RecyclerView.class);
    // The field is named ivNoData while its id is delivery_water_community_no_data. The id decides
    // which view is bound, and it must be a LinearLayout.
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.delivery_water_community_no_data, "field 'ivNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryWaterCommunityActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.delivery_water_community_content = null;
    target.delivery_water_community_search = null;
    target.delivery_water_community_rv = null;
    target.ivNoData = null;
  }
}
