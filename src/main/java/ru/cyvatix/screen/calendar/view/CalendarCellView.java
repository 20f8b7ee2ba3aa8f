/*
 * Renders one calendar day cell as a text view whose look is driven by custom drawable states.
 * Callers set flags for selectability, current month, today, range position and a numeric price
 * state, and most setters call refreshDrawableState, which makes the framework call
 * onCreateDrawableState again; setSelectableOutdated only stores its flag, which takes effect at
 * the next refresh. onCreateDrawableState turns the current flags into extra state attributes
 * appended after the base view states, so state-list drawables and colors can match on them.
 */
package ru.cyvatix.screen.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.base.R;

public class CalendarCellView extends AppCompatTextView {

    /**
     * Custom attribute ids used as drawable state values, matched by state-list resources rather
     * than read as attributes.
     */
    private static final int STATE_SELECTABLE = R.attr.state_selectable;
    private static final int STATE_SELECTABLE_OUTDATED = R.attr.state_selectable_outdated;
    private static final int STATE_CURRENT_MONTH = R.attr.state_current_month;
    private static final int STATE_TODAY = R.attr.state_today;
    private static final int STATE_RANGE_FIRST = R.attr.state_range_first;
    private static final int STATE_RANGE_MIDDLE = R.attr.state_range_middle;
    private static final int STATE_RANGE_LAST = R.attr.state_range_last;
    private static final int STATE_RANGE_SINGLE = R.attr.state_range_single;
    private static final int STATE_RANGE_BORDER = R.attr.state_in_range_border;
    private static final int STATE_GOOD = R.attr.state_good;
    private static final int STATE_BAD = R.attr.state_bad;
    private static final int STATE_NEUTRAL = R.attr.state_neutral;

    private static final String FIRST_SELECTED_DAY_SYMBOL = " \u25b8";
    private static final String LAST_SELECTED_DAY_SYMBOL = "\u25c2 ";

    private boolean isSelectable = false;
    private boolean isSelectableOutdated = false;
    private boolean isCurrentMonth = false;
    private boolean isToday = false;
    private MonthCellDescriptor.RangeState rangeState = MonthCellDescriptor.RangeState.NONE;
    /**
     * Numeric price state; only 1, 2 and 3 add a state, so 0 or any other value adds none.
     */
    private int state = 0;

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRangeState(MonthCellDescriptor.RangeState rangeState) {
        this.rangeState = rangeState;
        refreshDrawableState();
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public void setCurrentMonth(boolean isCurrentMonth) {
        this.isCurrentMonth = isCurrentMonth;
        refreshDrawableState();
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(final boolean isToday) {
        this.isToday = isToday;
        refreshDrawableState();
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public void setSelectable(final boolean isSelectable) {
        this.isSelectable = isSelectable;
        refreshDrawableState();
    }

    public void setSelectableOutdated(boolean isSelectableOutdated) {
        this.isSelectableOutdated = isSelectableOutdated;
    }

    public void setState(int state) {
        this.state = state;
        refreshDrawableState();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // Collected in a list because how many states apply varies per cell, from none up to
        // seven.
        final List<Integer> extraStates = new ArrayList<>();

        if (isSelectable) {
            extraStates.add(STATE_SELECTABLE);
        }
        if (isSelectableOutdated) {
            extraStates.add(STATE_SELECTABLE_OUTDATED);
        }
        if (isCurrentMonth) {
            extraStates.add(STATE_CURRENT_MONTH);
        }
        if (isToday) {
            extraStates.add(STATE_TODAY);
        }
        if (rangeState == MonthCellDescriptor.RangeState.SINGLE) {
            extraStates.add(STATE_RANGE_SINGLE);
        } else if (rangeState == MonthCellDescriptor.RangeState.FIRST) {
            extraStates.add(STATE_RANGE_BORDER);
            extraStates.add(STATE_RANGE_FIRST);
        } else if (rangeState == MonthCellDescriptor.RangeState.LAST) {
            extraStates.add(STATE_RANGE_BORDER);
            extraStates.add(STATE_RANGE_LAST);
        } else if (rangeState == MonthCellDescriptor.RangeState.MIDDLE) {
            extraStates.add(STATE_RANGE_MIDDLE);
        }
        // Price state: 1 = good, 2 = bad, 3 = neutral
        if (state == 1) {
            extraStates.add(STATE_GOOD);
        } else if (state == 2) {
            extraStates.add(STATE_BAD);
        } else if (state == 3) {
            extraStates.add(STATE_NEUTRAL);
        }

        // Asking super for extraSpace plus the number of collected states reserves trailing slots
        // for them; for a selectable cell that is today and starts a range, that is four extra
        // slots.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + extraStates.size());

        // mergeDrawableStates copies the extras into the free tail of the array; without the room
        // reserved above they would not fit.
        mergeDrawableStates(drawableState, ArrayUtils.toPrimitiveArray(extraStates));
        return drawableState;
    }

}
