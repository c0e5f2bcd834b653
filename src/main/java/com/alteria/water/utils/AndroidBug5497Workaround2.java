package com.alteria.water.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * With a see-through status bar, adjustResize no longer shrinks the window for the soft keyboard.
 * This shrinks the activity's content view to the part of the screen the keyboard leaves visible.
 */
public class AndroidBug5497Workaround2 {

    private final View child;
    private final FrameLayout content;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround2(activity);
    }

    private AndroidBug5497Workaround2(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        if (child != null) {
            child.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeChild);
        }
    }

    private void resizeChild() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getHeight();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            // keyboard shown
            params.height = usableHeightNow;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        child.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    /**
     * Height from the top of the content view down to the top of the keyboard.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        return r.bottom - location[1];
    }
}
