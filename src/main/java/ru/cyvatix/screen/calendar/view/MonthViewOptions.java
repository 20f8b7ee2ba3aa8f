/*
 * Bundles the settings that MonthView.create takes into one object with public final fields. The
 * decorators list is stored as the same reference that was passed in, so later changes to that
 * list are seen here.
 */
package ru.cyvatix.screen.calendar.view;

import java.util.List;
import java.util.Locale;

/**
 * Settings for MonthView.create; zero rowHeight or dayBackgroundResId keeps the layout defaults.
 */
public class MonthViewOptions {

    public final MonthView.Listener listener;
    public final int rowHeight;
    public final int dayBackgroundResId;
    public final int dayTextColorResId;
    public final int titleTextColor;
    public final List<CalendarCellDecorator> decorators;
    public final Locale locale;
    public final boolean showPrices;

    public MonthViewOptions(MonthView.Listener listener, int rowHeight, int dayBackgroundResId, int dayTextColorResId,
                            int titleTextColor, List<CalendarCellDecorator> decorators, Locale locale, boolean showPrices) {
        this.listener = listener;
        this.rowHeight = rowHeight;
        this.dayBackgroundResId = dayBackgroundResId;
        this.dayTextColorResId = dayTextColorResId;
        this.titleTextColor = titleTextColor;
        this.decorators = decorators;
        this.locale = locale;
        this.showPrices = showPrices;
    }
}
