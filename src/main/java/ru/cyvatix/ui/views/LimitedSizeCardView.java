/*
 * CardView that caps its measured width and height at optional maximums, taken from XML attributes
 * or from the setters. A bound of 0 means that side has no limit.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import ru.cyvatix.base.R;

public class LimitedSizeCardView extends CardView {
    private int boundedWidth = 0;
    private int boundedHeight = 0;

    public LimitedSizeCardView(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads the max attributes. The single-argument one leaves both bounds
     * at 0.
     */
    public LimitedSizeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeCardView);

        boundedWidth = styledAttributes.getDimensionPixelSize(R.styleable.LimitedSizeCardView_card_view_max_width, 0);
        boundedHeight = styledAttributes.getDimensionPixelSize(R.styleable.LimitedSizeCardView_card_view_max_height, 0);

        styledAttributes.recycle();
    }

    public void setBoundedWidth(int width) {
        boundedWidth = width;

        // Requesting layout makes the next measure pass use the new bound.
        requestLayout();
    }

    public void setBoundedHeight(int height) {
        boundedHeight = height;

        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // A bound only replaces the offered size when it is positive and smaller, and the mode is
        // kept. For example, AT_MOST 900px with a 600px bound becomes AT_MOST 600px. UNSPECIFIED
        // specs usually carry size 0, so the bound is skipped for them.
        if (boundedWidth > 0 && boundedWidth < width) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(boundedWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        if (boundedHeight > 0 && boundedHeight < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
