/*
 * Connects IntegralFragment to its layout. The constructor looks up each view under the given root
 * by id and stores it in one of the fragment's fields. It also wires four clickable views so that
 * every click reaches the fragment's single onClick handler. Three of those views are stored as
 * fields too, but the task-state view is kept only for its click. The binding holds the target and
 * the clicked views until unbind(), which must run once; after it, the fragment's view fields are
 * null.
 */
package com.alteria.water.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alteria.water.view.AutoLinLayout;
import com.alteria.water.view.SegmentProgressBar;
import com.alteria.water.view.ViewFlipper;
import com.alteria.water.R;

/**
 * Binds IntegralFragment's views by id and sends their clicks to the annotated handlers; unbind()
 * undoes both.
 */
public class IntegralFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(). A null value here is how a second unbind() is
   * detected.
   */
  private IntegralFragment target;

  /**
   * Kept only so unbind() can detach their click listeners. Each is set exactly once, in the
   * constructor.
   */
  private View integralVideoStateView;
  private View integralInviteStateView;
  private View integralFamilyStateView;
  private View integralTaskStateView;

  /**
   * If any required id is missing under source, the lookup throws, and the quoted description
   * names the field or method in that error. A layout that drops an id therefore fails here rather
   * than later.
   */
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    target.integralVideoCl = Utils.findRequiredViewAsType(source, R.id.integral_video_cl, "field 'integralVideoCl'", ConstraintLayout.class);
    target.integralVideoTitle = Utils.findRequiredViewAsType(source, R.id.integral_video_title, "field 'integralVideoTitle'", TextView.class);
    // Looked up once as a plain view and then cast, so the same instance serves as both the typed
    // field and the click source.
    view = Utils.findRequiredView(source, R.id.integral_video_state, "field 'integralVideoState' and method 'onClick'");
    target.integralVideoState = Utils.castView(view, R.id.integral_video_state, "field 'integralVideoState'", TextView.class);
    integralVideoStateView = view;
    // The debouncing wrapper ignores a tap that arrives while an earlier one is still pending, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.intergralRv = Utils.findRequiredViewAsType(source, R.id.intergral_rv, "field 'intergralRv'", ViewFlipper.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.intergral_ll, "field 'llContainer'", AutoLinLayout.class);
    target.integral_fragment_top = Utils.findRequiredViewAsType(source, R.id.integral_fragment_top, "field 'integral_fragment_top'", RelativeLayout.class);
    target.integral_top_double = Utils.findRequiredViewAsType(source, R.id.integral_top_double, "field 'integral_top_double'", TextView.class);
    target.integralInviteLogo = Utils.findRequiredViewAsType(source, R.id.integral_invite_logo, "field 'integralInviteLogo'", ImageView.class);
    target.integralInviteDes = Utils.findRequiredViewAsType(source, R.id.integral_invite_des, "field 'integralInviteDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_invite_state, "field 'integralInviteState' and method 'onClick'");
    target.integralInviteState = Utils.castView(view, R.id.integral_invite_state, "field 'integralInviteState'", TextView.class);
    integralInviteStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", TextView.class);
    target.integralFamilyLogo = Utils.findRequiredViewAsType(source, R.id.integral_family_logo, "field 'integralFamilyLogo'", ImageView.class);
    target.integralFamilyDes = Utils.findRequiredViewAsType(source, R.id.integral_family_des, "field 'integralFamilyDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_family_state, "field 'integralFamilyState' and method 'onClick'");
    target.integralFamilyState = Utils.castView(view, R.id.integral_family_state, "field 'integralFamilyState'", TextView.class);
    integralFamilyStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.integralSegment = Utils.findRequiredViewAsType(source, R.id.integral_segment, "field 'integralSegment'", SegmentProgressBar.class);
    // Bound only for its click. The fragment has no field for this view, so unbind() has nothing
    // to null for it but still removes its listener.
    view = Utils.findRequiredView(source, R.id.integral_task_state, "method 'onClick'");
    integralTaskStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralFragment target = this.target;
    // A second call to unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralVideoCl = null;
    target.integralVideoTitle = null;
    target.integralVideoState = null;
    target.intergralRv = null;
    target.llContainer = null;
    target.integral_fragment_top = null;
    target.integral_top_double = null;
    target.integralInviteLogo = null;
    target.integralInviteDes = null;
    target.integralInviteState = null;
    target.btnShare = null;
    target.integralFamilyLogo = null;
    target.integralFamilyDes = null;
    target.integralFamilyState = null;
    target.integralSegment = null;

    // Each listener captures the fragment, so removing it drops the view's reference back to the
    // fragment.
    integralVideoStateView.setOnClickListener(null);
    integralVideoStateView = null;
    integralInviteStateView.setOnClickListener(null);
    integralInviteStateView = null;
    integralFamilyStateView.setOnClickListener(null);
    integralFamilyStateView = null;
    integralTaskStateView.setOnClickListener(null);
    integralTaskStateView = null;
  }
}
