package com.alteria.water.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that starts and stops the automatic movement of the tickers (ViewFlipper) inside
 * it, e.g. from the page's onResume and onPause.
 */
public class AutoLinLayout extends LinearLayout {

    public AutoLinLayout(Context context) {
        super(context);
    }

    public AutoLinLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAuto() {
        setFlipping(this, true);
    }

    public void stopAuto() {
        setFlipping(this, false);
    }

    private static void setFlipping(ViewGroup group, boolean start) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewFlipper) {
                if (start) {
                    ((ViewFlipper) child).startFlipping();
                } else {
                    ((ViewFlipper) child).stopFlipping();
                }
            } else if (child instanceof ViewGroup) {
                setFlipping((ViewGroup) child, start);
            }
        }
    }
}
