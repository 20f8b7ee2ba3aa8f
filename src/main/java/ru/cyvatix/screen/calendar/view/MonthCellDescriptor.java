/*
 * Holds the data of one day cell: its date, day value and display flags. Selection, range position
 * and price state can change after construction, while the other fields are fixed.
 */
package ru.cyvatix.screen.calendar.view;

import java.util.Date;

/**
 * One day cell of the flights calendar. state is the price state drawn by CalendarCellView:
 * 0 = none, 1 = good (below average), 2 = bad (above average), 3 = neutral (average).
 */
public class MonthCellDescriptor {

    /**
     * Where the cell lies within a selected range; setRangeState updates it.
     */
    public enum RangeState {
        NONE, FIRST, MIDDLE, LAST, SINGLE
    }

    private final Date date;
    private final int value;
    private final boolean isCurrentMonth;
    private boolean isSelected;
    private final boolean isToday;
    private final boolean isSelectable;
    private final boolean isSelectableOutdated;
    private RangeState rangeState;
    /**
     * Not set by the constructor, so each cell starts at 0, the no-price state, until setState is
     * called.
     */
    private int state;

    /**
     * The argument order differs from the field order, with value and rangeState last, and
     * swapping two of the many booleans still compiles, so check each call site when editing.
     */
    public MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelectableOutdated,
                               boolean isSelected, boolean isToday, int value, RangeState rangeState) {
        this.date = date;
        this.isCurrentMonth = isCurrentMonth;
        this.isSelectable = isSelectable;
        this.isSelectableOutdated = isSelectableOutdated;
        this.isSelected = isSelected;
        this.isToday = isToday;
        this.value = value;
        this.rangeState = rangeState;
    }

    public Date getDate() {
        return date;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelectable() {
        return isSelectable;
    }

    public boolean isSelectableOutdated() {
        return isSelectableOutdated;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isToday() {
        return isToday;
    }

    public int getValue() {
        return value;
    }

    public RangeState getRangeState() {
        return rangeState;
    }

    public void setRangeState(RangeState rangeState) {
        this.rangeState = rangeState;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // isSelectableOutdated is left out of this text.
        return "MonthCellDescriptor{date=" + date + ", value=" + value + ", isCurrentMonth=" + isCurrentMonth
                + ", isSelected=" + isSelected + ", isToday=" + isToday + ", isSelectable=" + isSelectable
                + ", rangeState=" + rangeState + ", state=" + state + '}';
    }
}
