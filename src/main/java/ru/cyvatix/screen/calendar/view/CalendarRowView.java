/*
 * Lays out its children as cells from left to right, each one seventh of the content width, and
 * passes a click on any cell tagged with a MonthCellDescriptor to the MonthView.Listener given by
 * setListener. A header row gets a fixed height, while a day row takes an exact height from its
 * parent or else square cells. The background, text color and typeface setters change only the
 * children present when they are called, so a cell added later keeps its own look.
 */
package ru.cyvatix.screen.calendar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * One row of up to seven equally wide cells. A header row (the weekday names) has a fixed height;
 * a day row uses the row height given by the grid, or square cells when none is given.
 */
public class CalendarRowView extends ViewGroup implements View.OnClickListener {

    /**
     * Converted to pixels with the display density in onMeasure; at density 2.0 the header row is
     * 64 px tall before padding.
     */
    private static final int HEADER_HEIGHT_DP = 32;

    private boolean isHeaderRow;
    private MonthView.Listener listener;

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end up here, so each cell gets this row as its click
        // listener, replacing any listener the cell had before.
        child.setOnClickListener(this);
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int totalWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int contentWidth = totalWidth - getPaddingLeft() - getPaddingRight();
        // Integer division leaves the remainder empty at the right edge: 1000 px of content gives
        // 142 px cells and 6 px unused.
        final int cellSize = contentWidth / 7;
        int rowHeight;
        if (isHeaderRow) {
            rowHeight = Math.round(HEADER_HEIGHT_DP * getResources().getDisplayMetrics().density);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getSize(heightMeasureSpec) > 0) {
            rowHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        } else {
            // With no exact height from the parent, each cell is as tall as it is wide.
            rowHeight = cellSize;
        }
        final int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        final int cellHeightSpec = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        // The width is the spec size whatever its mode, so an AT_MOST or UNSPECIFIED spec is
        // treated as exact too.
        setMeasuredDimension(totalWidth, rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int contentWidth = right - left - getPaddingLeft() - getPaddingRight();
        // Recomputed from the real bounds, so the cells stay a seventh wide even if the row was
        // laid out at a width other than the measured one.
        final int cellSize = contentWidth / 7;
        final int cellBottom = bottom - top - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final int cellLeft = getPaddingLeft() + cellSize * i;
            // Child i goes in column i, so positions hold only for up to seven children; cell
            // height runs from the top padding to the bottom padding of the actual bounds.
            child.layout(cellLeft, getPaddingTop(), cellLeft + cellSize, cellBottom);
        }
    }

    public void setListener(MonthView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when no listener is set or the cell has no descriptor tag, as with
        // header labels.
        if (listener != null && v.getTag() instanceof MonthCellDescriptor) {
            listener.handleClick((MonthCellDescriptor) v.getTag());
        }
    }

    public void setCellBackground(int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
    }

    /**
     * resId names a color state list (or a plain color); 0 leaves the colors alone.
     */
    public void setCellTextColor(int resId) {
        if (resId == 0) {
            return;
        }
        // A plain color resource comes back as a one-color list, so both kinds of resource work
        // here.
        final ColorStateList colors = ContextCompat.getColorStateList(getContext(), resId);
        if (colors == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            // Only TextView cells take the colors; other children are skipped.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(colors);
            }
        }
    }

    public void setTypeface(Typeface typeface) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
