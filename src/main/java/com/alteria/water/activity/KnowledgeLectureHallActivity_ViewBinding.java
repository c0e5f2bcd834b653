/*
 * Binds three views of KnowledgeLectureHallActivity by id into its fields and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument one
 * searches the given view. A missing or wrongly typed view fails with a message naming the field.
 * unbind works once; a second call throws because the target reference is already gone.
 */
package com.alteria.water.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alteria.water.R;

public class KnowledgeLectureHallActivity_ViewBinding implements Unbinder {
  private KnowledgeLectureHallActivity target;

  @UiThread
  public KnowledgeLectureHallActivity_ViewBinding(KnowledgeLectureHallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeLectureHallActivity_ViewBinding(KnowledgeLectureHallActivity target,
      View source) {
    this.target = target;

    target.knowledge_lecture_hall_fl = Utils.findRequiredViewAsType(source, R.id.knowledge_lecture_hall_fl, "field 'knowledge_lecture_hall_fl'", FrameLayout.class);
    target.knowledge_lecture_hall_top = Utils.findRequiredViewAsType(source, R.id.knowledge_lecture_hall_top, "field 'knowledge_lecture_hall_top'", RelativeLayout.class);
    target.knowledge_lecture_hall_progress = Utils.findRequiredViewAsType(source, R.id.knowledge_lecture_hall_progress, "field 'knowledge_lecture_hall_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeLectureHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.knowledge_lecture_hall_fl = null;
    target.knowledge_lecture_hall_top = null;
    target.knowledge_lecture_hall_progress = null;
  }
}
