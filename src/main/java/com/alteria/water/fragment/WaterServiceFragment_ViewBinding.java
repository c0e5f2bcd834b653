/*
 * Binds the service fragment's progress view, its frame and a top status view by id, and nulls all
 * three on unbind.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;
import com.ycbjie.webviewlib.widget.WebProgress;

public class WaterServiceFragment_ViewBinding implements Unbinder {
  private WaterServiceFragment target;

  @UiThread
  public WaterServiceFragment_ViewBinding(WaterServiceFragment target, View source) {
    this.target = target;

    // Field names differ from their ids: progress comes from water_service_progress2, and
    // shop_web_lecture_hall_fl comes from water_service_fl.
    target.progress = Utils.findRequiredViewAsType(source, R.id.water_service_progress2, "field 'progress'", WebProgress.class);
    target.shop_web_lecture_hall_fl = Utils.findRequiredViewAsType(source, R.id.water_service_fl, "field 'shop_web_lecture_hall_fl'", FrameLayout.class);
    // Bound with findRequiredView, which checks only that the id exists, so the field is a plain
    // View.
    target.water_service_top_status_view = Utils.findRequiredView(source, R.id.water_service_top_status_view, "field 'water_service_top_status_view'");
  }

  @Override
  public void unbind() {
    WaterServiceFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.shop_web_lecture_hall_fl = null;
    target.water_service_top_status_view = null;
  }
}
