/*
 * ScrollView whose height is capped by an optional XML attribute, while its width passes through
 * unchanged. Content taller than the capped height scrolls inside it.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import ru.cyvatix.base.R;

public class LimitedSizeScrollView extends ScrollView {
    private final int boundedHeight;

    public LimitedSizeScrollView(Context context) {
        super(context);

        boundedHeight = 0;
    }

    public LimitedSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LimitedSizeScrollView);
        boundedHeight = styledAttributes.getDimensionPixelSize(R.styleable.LimitedSizeScrollView_scroll_view_max_height, 0);

        styledAttributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, AT_MOST 1200px with a 500px bound becomes AT_MOST 500px. A bound of 0, or
        // one not below the offered height, leaves the spec as it is.
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (boundedHeight > 0 && boundedHeight < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(boundedHeight, MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
