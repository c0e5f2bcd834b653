/*
 * Binds the evaluate screen's header, its three rating bars and its comment box into the fields of
 * DeliveryRecordsEvaluateActivity, and clears them on unbind. Lookups start from the given root or
 * from the window's decor view, and each one throws if its id is missing or the view has another
 * type.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

import per.wsj.library.AndRatingBar;

public class DeliveryRecordsEvaluateActivity_ViewBinding implements Unbinder {
  private DeliveryRecordsEvaluateActivity target;

  public DeliveryRecordsEvaluateActivity_ViewBinding(DeliveryRecordsEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryRecordsEvaluateActivity_ViewBinding(DeliveryRecordsEvaluateActivity target,
      View source) {
    this.target = target;

    // Each quoted description appears only in the exception message thrown when a lookup fails.
    target.delivery_records_evaluate_top = Utils.findRequiredViewAsType(source, R.id.delivery_records_evaluate_top, "field 'delivery_records_evaluate_top'", RelativeLayout.class);
    target.delivery_records_evaluate_water_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_evaluate_water_rating, "field 'delivery_records_evaluate_water_rating'", AndRatingBar.class);
    target.delivery_records_evaluate_time_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_evaluate_time_rating, "field 'delivery_records_evaluate_time_rating'", AndRatingBar.class);
    target.delivery_records_evaluate_service_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_evaluate_service_rating, "field 'delivery_records_evaluate_service_rating'", AndRatingBar.class);
    // The comment is bound as an EditText. The activity reads it both for the empty check and for
    // the request body.
    target.delivery_records_evaluate_comment = Utils.findRequiredViewAsType(source, R.id.delivery_records_evaluate_comment, "field 'delivery_records_evaluate_comment'", EditText.class);
  }

  @Override
  public void unbind() {
    DeliveryRecordsEvaluateActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields match the constructor's five assignments, so a new binding needs a matching
    // null here.
    target.delivery_records_evaluate_top = null;
    target.delivery_records_evaluate_water_rating = null;
    target.delivery_records_evaluate_time_rating = null;
    target.delivery_records_evaluate_service_rating = null;
    target.delivery_records_evaluate_comment = null;
  }
}
