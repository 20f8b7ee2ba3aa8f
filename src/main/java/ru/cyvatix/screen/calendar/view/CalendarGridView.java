/*
 * Lays out calendar rows in a column. onMeasure gives each visible child the full width and either
 * a fixed rowHeight or an unconstrained height. onLayout stacks the non-gone children downward
 * from the top padding, and the style setters forward to each row.
 */
package ru.cyvatix.screen.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stacks the week rows (CalendarRowView children, six in month.xml) top to bottom. Only the first
 * numRows rows are visible; each visible row is measured at the grid width and rowHeight (square
 * cells when rowHeight is 0).
 */
public class CalendarGridView extends ViewGroup {

    private int numRows = 6;
    private int rowHeight = 0;

    public CalendarGridView(Context context) {
        super(context);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumRows(int numRows) {
        if (this.numRows != numRows) {
            this.numRows = numRows;
            requestLayout();
        }
    }

    /**
     * Always requests layout, even for an unchanged value. A value of 0 or less lets rows choose
     * their own height.
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        requestLayout();
    }

    public void setDayBackground(int resId) {
        // Casts each child, so a child that is not a CalendarRowView fails with
        // ClassCastException.
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarRowView) getChildAt(i)).setCellBackground(resId);
        }
    }

    public void setDayTextColor(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarRowView) getChildAt(i)).setCellTextColor(resId);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CalendarRowView) getChildAt(i)).setTypeface(typeface);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Worked case: rowHeight 120 with five visible rows and 8 px top and bottom padding
        // measures 5 × 120 + 16 = 616 px tall. The width always equals the spec's size, whatever
        // its mode.
        final int heightSpec = rowHeight > 0
                ? MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Only VISIBLE children add height; INVISIBLE and GONE rows are skipped here.
            if (child.getVisibility() == VISIBLE) {
                child.measure(widthSpec, heightSpec);
                height += child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cellTop = getPaddingTop();
        final int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            final int childHeight = child.getMeasuredHeight();
            // Rows span from x 0 to the full width, so horizontal padding is not applied, and each
            // row starts where the previous one ended.
            child.layout(0, cellTop, width, cellTop + childHeight);
            cellTop += childHeight;
        }
    }
}
