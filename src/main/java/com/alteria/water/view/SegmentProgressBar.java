/*
 * Draws a horizontal bar split into equal cells, one per string passed to setData, each showing
 * its string as a centered label. Cells whose index is below the current progress use the progress
 * colour and the rest are grey, all over a background rectangle that shows through the gaps. Cell
 * width is recomputed in setMax, setData, onMeasure and onSizeChanged from the content width, the
 * cell count and the gap, and onDraw uses the stored result. Height comes from a fixed dp value
 * plus vertical padding unless the parent gives an exact size.
 */
package com.alteria.water.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alteria.water.R;
import com.alteria.water.utils.Logger;
import com.alteria.water.utils.UtilBox;

import java.util.ArrayList;
import java.util.List;

public class SegmentProgressBar extends View {

    /**
     * 默认情况下，Progress Bar 的高度
     */
    private static final int DEFAULT_HEIGHT_PROGRESS_BAR = 10;

    /**
     * 背景UI的圆角角度
     */
    private static final float mRadius = 60;

    private int defaultBackgroundColor = Color.parseColor("#ffff00");
    private int defaultProgressBarColor = Color.parseColor("#3D7EFE");
    protected Paint mPaint = new Paint();
    protected Paint mTextPaint = new Paint();
    protected float mOffset = 2;//每一个单元UI之间的间隙
    protected float mDefaultOffset = 10;//每一个单元UI之间的默认间隙

    /**
     * Converted from dp once at field initialisation, e.g. 10dp at density 2 gives 20px.
     */
    protected int mProgressBarHeight = dp2px(DEFAULT_HEIGHT_PROGRESS_BAR);//progressBar的高度

    private int mMax = 100;//最大刻度
    private int mProgress = 0;//当前刻度
    /**
     * Example: content width 300, 3 cells, gap 2 gives (300 - 2*2) / 3 ≈ 98.67.
     */
    private float progressWith = 0;//每个UI的宽度
    protected float mRealWidth;//view的宽度

    private List<String> data = new ArrayList<>();//数据

    public SegmentProgressBar(Context context) {
        this(context, null);
    }

    public SegmentProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultValues(context, attrs, defStyleAttr);
        init();
    }

    public SegmentProgressBar(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaultValues(context, attrs, defStyleAttr);
        init();
    }

    private void initDefaultValues(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by position (0 max, 1 progress, 2 background colour, 3 progress
        // colour), so the styleable's order must match; a missing max reads as 0, which leaves the
        // cell width at 0 until setData or setMax supplies a count.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentProgressBar, defStyleAttr, defStyleAttr);
        if (typedArray != null) {
            mProgress = typedArray.getInt(1, 0);
            mMax = typedArray.getInt(0, 0);
            defaultBackgroundColor = typedArray.getColor(2, Color.parseColor("#DDE4F4"));
            defaultProgressBarColor = typedArray.getColor(3, Color.parseColor("#3D7EFE"));
        }
        // The TypedArray must be recycled after its values are copied out.
        typedArray.recycle();
    }


    private void init() {
        mPaint.setColor(defaultBackgroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mTextPaint.setColor(defaultBackgroundColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);

        // Overrides the colour set just above, so labels are white at 8sp.
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(UtilBox.sp2px(getContext(), 8));
    }

    public void setMax(int max) {
        mMax = max;
        if (max > 0) {
            // Caps the gap at mDefaultOffset; with the values 2 and 10 the gap stays 2.
            mOffset = mOffset > mDefaultOffset ? mDefaultOffset : mOffset;
            // A max of zero or less keeps the previous cell width. onDraw loops over data rather
            // than mMax, so a max set here without matching data changes no drawn cell.
            progressWith = (mRealWidth - (max - 1) * mOffset) / max;
        }
        invalidate();
    }


    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setData(List<String> data, int progress) {
        // Rejects null or empty data and a progress above the count; progress equal to the count
        // fills every cell, and negative progress is accepted and fills none.
        if (data == null || data.size() < 1 || progress > data.size()) return;
        Logger.e("setData", data + "=setData=" + progress);
        this.data = data;
        // The cell count always follows the data size.
        mMax = data.size();
        mProgress = progress;
        if (mMax > 0) {
            mOffset = mOffset > mDefaultOffset ? mDefaultOffset : mOffset;
            progressWith = (mRealWidth - (mMax - 1) * mOffset) / mMax;
        }
        invalidate();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Padding is removed so cells span only the content width that onDraw draws into after
        // shifting by the left padding.
        mRealWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
        if (mMax > 0) {
            mOffset = mOffset > mDefaultOffset ? mDefaultOffset : mOffset;
            progressWith = (mRealWidth - (mMax - 1) * mOffset) / mMax;
        }
        Logger.e("setData", mRealWidth + "=onMeasure=" + progressWith);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRealWidth = w - getPaddingRight() - getPaddingLeft();
        if (mMax > 0) {
            mOffset = mOffset > mDefaultOffset ? mDefaultOffset : mOffset;
            progressWith = (mRealWidth - (mMax - 1) * mOffset) / mMax;
        }
        invalidate();
        Logger.e("setData", mRealWidth + "=onSizeChanged=" + progressWith);
    }


    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        // EXACTLY keeps the spec size, AT_MOST caps the desired height (desired 20 with limit 50
        // gives 20), and UNSPECIFIED uses the desired height.
        if (mode != MeasureSpec.EXACTLY) {
            int mDesiredHeight = getPaddingTop() + getPaddingBottom()
                    + mProgressBarHeight;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(mDesiredHeight, size);
            } else {
                result = mDesiredHeight;
            }
        }
        return result;
    }

    //绘制UI
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(defaultBackgroundColor);
        canvas.save();
        // Only the left padding is applied; cells and background still fill the full view height.
        canvas.translate(getPaddingLeft(), 0);
        // The background is drawn first so it shows in the gaps between cells.
        canvas.drawRect(0, 0, mRealWidth, getHeight(), mPaint);


        mPaint.setColor(defaultProgressBarColor);
        for (int i = 0; i < data.size(); i++) {
            mPaint.setColor(defaultProgressBarColor);
            // Cell i is filled while i < mProgress, so progress 2 fills cells 0 and 1.
            if (mProgress - i > 0) {
                mPaint.setColor(defaultProgressBarColor);
            } else {
                mPaint.setColor(Color.parseColor("#cccccc"));
            }
            // Cell i starts at i * (width + gap); with width 98.67 and gap 2, cell 1 spans 100.67
            // to 199.33.
            RectF rectF = new RectF(i * (progressWith + mOffset), 0,
                    (i * (progressWith + mOffset) + progressWith), getHeight());
            canvas.drawRect(rectF, mPaint);

            // 文字在当前单元内水平居中、垂直居中
            Rect rect = new Rect();
            String textStr = data.get(i);
            mTextPaint.getTextBounds(textStr, 0, textStr.length(), rect);
            int lastScreenX = (int) (i * (progressWith + mOffset));
            // Despite its name this is the cell's horizontal center: the bracketed term reduces to
            // progressWith / 2 and is truncated to int.
            int screenY = lastScreenX + (int) ((i * (progressWith + mOffset) + progressWith - i * (progressWith + mOffset)) / 2);
            // The label is shifted left by half its width; subtracting half of top + bottom (top
            // is negative above the baseline) centers the text bounds vertically.
            canvas.drawText(textStr, screenY - rect.width() / 2, getHeight() / 2 - (rect.top + rect.bottom) / 2, mTextPaint);

        }
        // Undoes the padding translation so later drawing on this canvas is not shifted.
        canvas.restore();
    }


    /**
     * Casting to int rounds the pixel value down.
     */
    protected int dp2px(int dpVal) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpVal,
                getResources().getDisplayMetrics());
    }
}
