package ru.cyvatix.screen.calendar.view;

import java.util.Date;

/**
 * Lets a caller restyle a day cell after MonthView has bound it.
 */
public interface CalendarCellDecorator {

    /**
     * Called after the cell is bound, so changes made here override the default styling.
     */
    void decorate(CalendarCellView cellView, Date date);
}
