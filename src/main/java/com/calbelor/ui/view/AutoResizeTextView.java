/*
 * A single-line text view that ends overflowing text with an ellipsis. On each measure pass it
 * also shrinks the text by one pixel at a time while the text is still cut. It stops when the next
 * smaller size would not exceed the minimum.
 */
package com.calbelor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

// TODO consider replacing to text with one line and autoresize enabled
@Deprecated
public class AutoResizeTextView extends AppCompatTextView {

    /**
     * A pixel bound that the text size must stay strictly above. With the default of 0, text can
     * shrink to any size above zero.
     */
    private int minTextSize = 0;

    public AutoResizeTextView(final Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // In single-line mode the last line holds all the text, so checking the last line for an
        // ellipsis checks the whole text.
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @SuppressLint("WrongCall")
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = getLayout();
        if (layout == null || layout.getLineCount() <= 0) {
            return;
        }
        final int lastLineIndex = layout.getLineCount() - 1;
        if (layout.getEllipsisCount(lastLineIndex) > 0) {
            // getTextSize is in pixels, which is why the new size is set with COMPLEX_UNIT_PX.
            // Example: with 14px text and a minimum of 12, the text shrinks to 13px and is
            // measured again. If it is still cut, 12 is not above 12, so it stays at 13px with an
            // ellipsis.
            final float currentTextSize = getTextSize() - 1f;
            if (currentTextSize > minTextSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
                // Each recursive pass re-runs super.onMeasure at the smaller size. The recursion
                // depth is bounded by the gap between the start size and the minimum, in pixels.
                onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * Takes effect at the next measure. The code never enlarges text, so raising the minimum does
     * not grow text that has already shrunk.
     */
    public void setMinTextSize(final int minTextSize) {
        this.minTextSize = minTextSize;
    }
}
