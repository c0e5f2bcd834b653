/*
 * Shows a column of rows from an IAdapter and, while flipping, scrolls it up by the first row's
 * height every two seconds in a 500 ms animation. setIAdapter builds maxItem rows, and schedule
 * posts flipOnce. The animator raises offset, so onLayout shifts every row up. When the animation
 * ends, recycleTopRow moves the top view to the bottom, bound to the next position, and schedules
 * again. nextPosition is shared by setIAdapter and recycleTopRow and wraps modulo the item count.
 * setMaxItem only affects rows that setIAdapter builds after it.
 */
package com.alteria.water.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical ticker: a column of rows from an IAdapter that moves up one row at a time. The row that
 * leaves at the top is reused at the bottom for the next item, so the list goes round forever.
 * setMaxItem sets how many rows exist at once (the visible ones plus spares below).
 */
public class ViewFlipper extends ViewGroup {

    private static final long FLIP_INTERVAL = 2000;
    private static final long SCROLL_DURATION = 500;

    private IAdapter adapter;
    private int maxItem = 1;
    /**
     * Adapter position for the next row built or recycled; after setIAdapter with 3 items and
     * maxItem 2 it is 2.
     */
    private int nextPosition;
    /**
     * Pixels the rows are shifted up, from 0 to the first row's height during a scroll, back to 0
     * after it.
     */
    private int offset;
    private boolean flipping;
    private ValueAnimator animator;

    private final Runnable flipRunnable = this::flipOnce;

    public ViewFlipper(Context context) {
        this(context, null);
    }

    public ViewFlipper(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewFlipper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxItem(int maxItem) {
        this.maxItem = Math.max(1, maxItem);
    }

    /**
     * Builds the rows from the adapter, starting at item 0.
     */
    public void setIAdapter(IAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        offset = 0;
        nextPosition = 0;
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            return;
        }
        // Positions wrap, so with 2 items and maxItem 3 the rows show 0, 1, 0. A null convertView
        // makes the adapter create each view.
        for (int i = 0; i < maxItem; i++) {
            addView(adapter.getItemView(null, nextPosition));
            nextPosition = (nextPosition + 1) % count;
        }
    }

    /**
     * Starts moving (again) when there is more than one item.
     */
    public void startFlipping() {
        // The flag persists, so a view attached later starts moving from onAttachedToWindow.
        flipping = true;
        schedule();
    }

    public void stopFlipping() {
        flipping = false;
        removeCallbacks(flipRunnable);
        if (animator != null) {
            animator.cancel();
        }
    }

    private void schedule() {
        // Removing first means repeated calls never queue two flips.
        removeCallbacks(flipRunnable);
        // A single item, no rows or a detached view posts nothing, so the column stays still.
        if (flipping && isAttachedToWindow() && adapter != null && adapter.getCount() > 1 && getChildCount() > 0) {
            postDelayed(flipRunnable, FLIP_INTERVAL);
        }
    }

    private void flipOnce() {
        if (!flipping || getChildCount() == 0) {
            return;
        }
        // The height is 0 before the first layout, so the flip is retried after another interval
        // instead of animating over zero pixels.
        final int rowHeight = getChildAt(0).getHeight();
        if (rowHeight <= 0) {
            schedule();
            return;
        }
        // Kept in a field so stopFlipping and onDetachedFromWindow can cancel it.
        animator = ValueAnimator.ofInt(0, rowHeight);
        animator.setDuration(SCROLL_DURATION);
        animator.addUpdateListener(a -> {
            offset = (int) a.getAnimatedValue();
            // Each frame requests layout because onLayout is where offset moves the rows.
            requestLayout();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel, so without this flag a
            // cancelled scroll would still recycle the row and reschedule.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
                offset = 0;
                requestLayout();
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    recycleTopRow();
                    schedule();
                }
            }
        });
        animator.start();
    }

    private void recycleTopRow() {
        View top = getChildAt(0);
        // Removing and then adding puts the reused view last, that is, at the bottom.
        removeViewAt(0);
        int count = adapter.getCount();
        if (count > 0) {
            // Reduced again in case the adapter shrank since the last row; nextPosition 4 with 3
            // items gives 1.
            nextPosition = nextPosition % count;
            // The old top view is passed as convertView so the adapter can rebind it rather than
            // inflate a new one.
            addView(adapter.getItemView(top, nextPosition));
            nextPosition = (nextPosition + 1) % count;
        }
        offset = 0;
        requestLayout();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops posted flips and a running scroll while detached; flipping stays true, so
        // attaching again restarts through schedule.
        removeCallbacks(flipRunnable);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A child with a positive fixed height gets exactly that. Others, including the
            // WRAP_CONTENT default, are measured unspecified at their natural height.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            total += child.getMeasuredHeight();
        }
        // The content height is the sum of every row, spares included; resolveSize then applies
        // the parent's limit.
        int height = resolveSize(total + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are stacked from the top padding minus offset: with padding 10 and offset 30 the
        // first row starts at y = -20.
        int y = getPaddingTop() - offset;
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            child.layout(left, y, left + child.getMeasuredWidth(), y + h);
            y += h;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * getItemView gets null for a new row, or the row that left the top for reuse.
     */
    public interface IAdapter {
        View getItemView(View convertView, int position);

        int getCount();
    }
}
