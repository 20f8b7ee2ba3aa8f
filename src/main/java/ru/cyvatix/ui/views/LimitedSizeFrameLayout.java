/*
 * FrameLayout whose width and height are capped at maximums that are read once from XML attributes
 * and fixed for the view's lifetime. A value of 0 leaves that side unbounded.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.cyvatix.base.R;

public class LimitedSizeFrameLayout extends FrameLayout {
    private final int boundedWidth;
    private final int boundedHeight;

    public LimitedSizeFrameLayout(Context context) {
        super(context);

        // When built in code, the layout has no bounds and measures like a plain FrameLayout.
        boundedWidth = 0;
        boundedHeight = 0;
    }

    public LimitedSizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeLayout);
        boundedWidth = styledAttributes.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_width, 0);
        boundedHeight = styledAttributes.getDimensionPixelSize(R.styleable.LimitedSizeLayout_max_height, 0);

        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // With EXACTLY mode the cap forces the smaller size: EXACTLY 1000px with a 700px bound
        // measures as exactly 700px. A bound larger than the offered size is ignored.
        if (boundedWidth > 0 && boundedWidth < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        if (boundedHeight > 0 && boundedHeight < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
