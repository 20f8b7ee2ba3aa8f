/*
 * A FrameLayout that caps only its width, using the max_width attribute of the LimitedSizeLayout
 * styleable. The height spec is passed on unchanged. The cap applies only when it is positive and
 * smaller than the width the parent offers.
 */
package com.calbelor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LimitedWidthFrameLayout extends FrameLayout {

    private final int boundedWidth;

    public LimitedWidthFrameLayout(final Context context) {
        super(context);
        // No attributes are read in this constructor, so the width is never limited.
        boundedWidth = 0;
    }

    public LimitedWidthFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout);
        boundedWidth = typedArray.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int currentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int updatedWidthMeasureSpec;
        // Example: EXACTLY 1080 with a 720 cap becomes EXACTLY 720. An offer of 500 stays as it
        // is, and so does any offer when the cap is 0.
        if (boundedWidth > 0 && boundedWidth < currentWidth) {
            final int mode = MeasureSpec.getMode(widthMeasureSpec);
            updatedWidthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, mode);
        } else {
            updatedWidthMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(updatedWidthMeasureSpec, heightMeasureSpec);
    }
}
