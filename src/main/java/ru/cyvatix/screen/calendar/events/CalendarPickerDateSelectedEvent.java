package ru.cyvatix.screen.calendar.events;

import androidx.annotation.Nullable;

/**
 * Posted on the bus when a date is picked in the calendar: the date in the server format, the
 * calendar's type (departure or return) and the request code of the screen that opened it.
 */
public class CalendarPickerDateSelectedEvent {

    /**
     * The fields are final, so an event cannot change after it is posted.
     */
    public final String date;
    public final int calendarType;
    /**
     * requestCode is null when the opener passed none. Subscribers that compare it must handle
     * null.
     */
    @Nullable
    public final String requestCode;

    public CalendarPickerDateSelectedEvent(String date, int calendarType, @Nullable String requestCode) {
        this.date = date;
        this.calendarType = calendarType;
        this.requestCode = requestCode;
    }
}
