// Stand-in for the TwinklingRefreshLayout library (not served): a FrameLayout around one content view.
// Pulling down at the top of the content shows the header and calls onRefresh; pulling up at the bottom
// (when load-more is enabled) shows the bottom view and calls onLoadMore. finishRefreshing/finishLoadmore hide them.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int ANIMATION_MS = 200;

    private final int touchSlop;
    // Height of header and bottom view; also the pull distance that starts a refresh or load.
    private final int extentSize;

    private View headerView;
    private View bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean floatRefresh;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int dragDirection;
    private float shown;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        extentSize = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    /**
     * Takes any View and only shows, moves and hides it, while the library takes an IHeaderView
     * and calls it back with the pull progress and the start and end of the refresh animation.
     */
    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, extentSize, Gravity.TOP));
    }

    public void setBottomView(View bottom) {
        if (bottomView != null) {
            removeView(bottomView);
        }
        bottomView = bottom;
        bottom.setVisibility(GONE);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, extentSize, Gravity.BOTTOM));
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void finishRefreshing() {
        refreshing = false;
        hide(headerView, -extentSize);
    }

    public void finishLoadmore() {
        loading = false;
        hide(bottomView, extentSize);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) {
                return child;
            }
        }
        return null;
    }

    private boolean detectDrag(float dy) {
        View content = content();
        if (content == null || refreshing || loading) {
            return false;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    return detectDrag(ev.getY() - downY);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that a drag on content which does not handle touches still reaches us.
                downY = ev.getY();
                dragDirection = 0;
                return !refreshing && !loading;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection != 0 || detectDrag(dy)) {
                    drag(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void drag(float dy) {
        float distance = dragDirection == 1 ? Math.max(0, dy) : Math.max(0, -dy);
        // Half the finger travel, capped at extentSize, so the header never goes past its own
        // height; the library lets a pull go beyond the header height, up to a separate maximum.
        shown = Math.min(distance / 2, extentSize);
        View content = content();
        if (dragDirection == 1) {
            if (headerView != null) {
                headerView.animate().cancel();
                headerView.setVisibility(VISIBLE);
                headerView.setTranslationY(shown - extentSize);
            }
            if (!floatRefresh && content != null) {
                content.setTranslationY(shown);
            }
        } else {
            if (bottomView != null) {
                bottomView.animate().cancel();
                bottomView.setVisibility(VISIBLE);
                bottomView.setTranslationY(extentSize - shown);
            }
            if (!floatRefresh && content != null) {
                content.setTranslationY(-shown);
            }
        }
    }

    private void release() {
        boolean pulledDown = dragDirection == 1;
        if (shown < extentSize) {
            hide(pulledDown ? headerView : bottomView, pulledDown ? -extentSize : extentSize);
            return;
        }
        if (pulledDown) {
            refreshing = true;
            if (listener != null) {
                listener.onRefresh(this);
            }
        } else {
            loading = true;
            if (listener != null) {
                listener.onLoadMore(this);
            }
        }
    }

    private void hide(final View view, int hiddenTranslation) {
        shown = 0;
        View content = content();
        if (content != null) {
            content.animate().translationY(0).setDuration(ANIMATION_MS);
        }
        if (view != null && view.getVisibility() == VISIBLE) {
            view.animate().translationY(hiddenTranslation).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(GONE);
                }
            });
        }
    }
}
