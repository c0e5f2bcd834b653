/*
 * Connects a TaskWallActivity to its layout: four fields are filled from the source view, and a
 * btn_back click goes, debounced, to onViewClicked. The single-argument form searches the window's
 * decor view. unbind clears the fields and removes the listener, and it may run only once because
 * target is cleared first and a second call throws.
 */
package com.alteria.water.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class TaskWallActivity_ViewBinding implements Unbinder {
  private TaskWallActivity target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View btnBackView;

  public TaskWallActivity_ViewBinding(TaskWallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskWallActivity_ViewBinding(final TaskWallActivity target, View source) {
    this.target = target;

    View view;
    target.task_wall_back = Utils.findRequiredViewAsType(source, R.id.task_wall_back, "field 'task_wall_back'", RelativeLayout.class);
    // The WebView the activity loads pages into is assigned here and cleared again in unbind.
    target.webView = Utils.findRequiredViewAsType(source, R.id.task_wall_web, "field 'webView'", WebView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.task_wall_title, "field 'titleTv'", TextView.class);
    target.task_wall_img = Utils.findRequiredViewAsType(source, R.id.task_wall_img, "field 'task_wall_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskWallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.task_wall_back = null;
    target.webView = null;
    target.titleTv = null;
    target.task_wall_img = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
