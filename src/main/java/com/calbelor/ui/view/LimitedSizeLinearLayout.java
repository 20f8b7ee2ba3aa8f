/*
 * A LinearLayout that caps its own measured width and height at the max_width and max_height
 * attributes. It does this by lowering the size in each incoming measure spec before the normal
 * measuring runs. A cap of 0 means no limit; 0 is the attribute default and the only value the
 * context-only constructor sets.
 */
package com.calbelor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LimitedSizeLinearLayout extends LinearLayout {

    private final int maxWidth;
    private final int maxHeight;

    public LimitedSizeLinearLayout(final Context context) {
        super(context);
        maxWidth = 0;
        maxHeight = 0;
    }

    public LimitedSizeLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout);
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, 0);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_height, 0);
        // The pixel values are already copied into the fields, so the array can be returned to the
        // pool.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(getLimitedMeasureSpec(widthMeasureSpec, maxWidth),
                getLimitedMeasureSpec(heightMeasureSpec, maxHeight));
    }

    /**
     * Keeps the original mode and lowers only the size. Example: an AT_MOST 1200 spec with a 600
     * cap becomes AT_MOST 600, while a 400 spec passes through unchanged.
     */
    private int getLimitedMeasureSpec(final int measureSpec, final int maxSize) {
        final int currentSize = MeasureSpec.getSize(measureSpec);
        if (maxSize > 0 && maxSize < currentSize) {
            final int mode = MeasureSpec.getMode(measureSpec);
            return MeasureSpec.makeMeasureSpec(maxSize, mode);
        } else {
            return measureSpec;
        }
    }
}
