/*
 * Wires the views of the delivery record detail screen into the fields of
 * DeliveryRecordsDetailedActivity, and clears them again under ButterKnife's Unbinder contract.
 * The one-argument constructor finds the activity window's decor view and passes it to the
 * two-argument constructor. That constructor looks up each id under the given root and assigns the
 * view to its matching field. unbind may succeed only once after binding: it drops the activity
 * reference first and then nulls every view field, so the activity no longer keeps its views after
 * teardown.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

import per.wsj.library.AndRatingBar;

public class DeliveryRecordsDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. A null value means the bindings have
   * already been cleared.
   */
  private DeliveryRecordsDetailedActivity target;

  /**
   * Searches from the window's decor view, so each id below may sit anywhere in the activity's
   * hierarchy. The content view must already be set, because every lookup below throws when its
   * view cannot be found.
   */
  public DeliveryRecordsDetailedActivity_ViewBinding(DeliveryRecordsDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeliveryRecordsDetailedActivity_ViewBinding(DeliveryRecordsDetailedActivity target,
      View source) {
    // Each findRequiredViewAsType call finds the id under source, casts the view to the given
    // class, and throws an IllegalStateException if the view is absent or of another type. The
    // quoted field description is used only in that exception's message.
    this.target = target;

    // The field is named delivery_records_detailed_top but the id is
    // delivery_records_detailed_detailed_top. The id decides which view is bound, and the field
    // name only appears in error text.
    target.delivery_records_detailed_top = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_top, "field 'delivery_records_detailed_top'", RelativeLayout.class);
    target.delivery_records_detailed_detailed_user_name = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_user_name, "field 'delivery_records_detailed_detailed_user_name'", TextView.class);
    target.delivery_records_detailed_detailed_water_card_money = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_water_card_money, "field 'delivery_records_detailed_detailed_water_card_money'", TextView.class);
    // This id has a single "detailed" segment while most ids here have two. Field and id must be
    // renamed together or the lookup throws at startup.
    target.delivery_records_detailed_change_water_num = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_change_water_num, "field 'delivery_records_detailed_change_water_num'", TextView.class);
    target.delivery_records_detailed_detailed_user_address = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_user_address, "field 'delivery_records_detailed_detailed_user_address'", TextView.class);
    target.delivery_records_detailed_detailed_name_order_num = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_name_order_num, "field 'delivery_records_detailed_detailed_name_order_num'", TextView.class);
    target.delivery_records_detailed_detailed_name = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_name, "field 'delivery_records_detailed_detailed_name'", TextView.class);
    target.delivery_records_detailed_detailed_buy_num = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_buy_num, "field 'delivery_records_detailed_detailed_buy_num'", TextView.class);
    target.delivery_records_detailed_detailed_deposit = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_deposit, "field 'delivery_records_detailed_detailed_deposit'", TextView.class);
    target.delivery_records_detailed_detailed_delivery = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_delivery, "field 'delivery_records_detailed_detailed_delivery'", TextView.class);
    target.delivery_records_detailed_detailed_actual_money = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_actual_money, "field 'delivery_records_detailed_detailed_actual_money'", TextView.class);
    target.delivery_records_detailed_detailed_start_date = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_start_date, "field 'delivery_records_detailed_detailed_start_date'", TextView.class);
    target.delivery_records_detailed_detailed_end_date = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_end_date, "field 'delivery_records_detailed_detailed_end_date'", TextView.class);
    target.delivery_records_detailed_detailed_remarks = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_remarks, "field 'delivery_records_detailed_detailed_remarks'", TextView.class);
    target.delivery_records_detailed_detailed_title = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_detailed_title, "field 'delivery_records_detailed_detailed_title'", TextView.class);
    target.delivery_records_detailed_delivery_name = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_delivery_name, "field 'delivery_records_detailed_delivery_name'", TextView.class);
    target.delivery_records_detailed_delivery_phone = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_delivery_phone, "field 'delivery_records_detailed_delivery_phone'", TextView.class);
    target.delivery_records_detailed_evaluate_evaluate = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_evaluate, "field 'delivery_records_detailed_evaluate_evaluate'", TextView.class);
    target.delivery_records_detailed_evaluate_comment = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_comment, "field 'delivery_records_detailed_evaluate_comment'", TextView.class);
    // The three rating bars are cast to AndRatingBar, so the layout must declare that exact view
    // class under each of these ids. A plain RatingBar would make the cast fail.
    target.delivery_records_detailed_evaluate_water_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_water_rating, "field 'delivery_records_detailed_evaluate_water_rating'", AndRatingBar.class);
    target.delivery_records_detailed_evaluate_service_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_service_rating, "field 'delivery_records_detailed_evaluate_service_rating'", AndRatingBar.class);
    target.delivery_records_detailed_evaluate_time_rating = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_time_rating, "field 'delivery_records_detailed_evaluate_time_rating'", AndRatingBar.class);
    // The delivery and evaluation sections are bound as ConstraintLayout containers, which gives
    // the activity a single handle for each whole section.
    target.delivery_records_detailed_delivery_cl = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_delivery_cl, "field 'delivery_records_detailed_delivery_cl'", ConstraintLayout.class);
    target.delivery_records_detailed_evaluate_cl = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_evaluate_cl, "field 'delivery_records_detailed_evaluate_cl'", ConstraintLayout.class);
    // The call icon is bound as an ImageView. Binding it under another type would make this lookup
    // throw.
    target.delivery_records_detailed_delivery_call_phone = Utils.findRequiredViewAsType(source, R.id.delivery_records_detailed_delivery_call_phone, "field 'delivery_records_detailed_delivery_call_phone'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local first so the field can be cleared before the views are
    // released.
    DeliveryRecordsDetailedActivity target = this.target;
    // A second call to unbind fails here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeated unbind fail fast, even if
    // nulling the fields below were interrupted.
    this.target = null;

    // Nulling each field releases the activity's references to its views. This list mirrors the
    // constructor's assignments one for one, so any field added there must also be cleared here.
    target.delivery_records_detailed_top = null;
    target.delivery_records_detailed_detailed_user_name = null;
    target.delivery_records_detailed_detailed_water_card_money = null;
    target.delivery_records_detailed_change_water_num = null;
    target.delivery_records_detailed_detailed_user_address = null;
    target.delivery_records_detailed_detailed_name_order_num = null;
    target.delivery_records_detailed_detailed_name = null;
    target.delivery_records_detailed_detailed_buy_num = null;
    target.delivery_records_detailed_detailed_deposit = null;
    target.delivery_records_detailed_detailed_delivery = null;
    target.delivery_records_detailed_detailed_actual_money = null;
    target.delivery_records_detailed_detailed_start_date = null;
    target.delivery_records_detailed_detailed_end_date = null;
    target.delivery_records_detailed_detailed_remarks = null;
    target.delivery_records_detailed_detailed_title = null;
    target.delivery_records_detailed_delivery_name = null;
    target.delivery_records_detailed_delivery_phone = null;
    target.delivery_records_detailed_evaluate_evaluate = null;
    target.delivery_records_detailed_evaluate_comment = null;
    target.delivery_records_detailed_evaluate_water_rating = null;
    target.delivery_records_detailed_evaluate_service_rating = null;
    target.delivery_records_detailed_evaluate_time_rating = null;
    target.delivery_records_detailed_delivery_cl = null;
    target.delivery_records_detailed_evaluate_cl = null;
    target.delivery_records_detailed_delivery_call_phone = null;
  }
}
