/*
 * Contract of the date picker screen. loadCalendar hands over the whole state in one call: type,
 * bounds, current and selected dates, display flags, prices and passenger count. selectDates,
 * highlightDates, clearCalendarPrices, setHeaderTitle and updateCalendar then adjust individual
 * parts.
 */
package ru.cyvatix.screen.calendar.view;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import com.hannesdorfmann.mosby.mvp.MvpView;
import java.util.Date;
import java.util.List;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;

/**
 * The date picker of the search form: the calendar, its selected dates and their prices.
 */
public interface CalendarPickerMvpView extends MvpView {

    void clearCalendarPrices();

    void highlightDates(CalendarPricesModel pricesModel);

    void loadCalendar(int calendarType, Date firstCalendarDate, Date lastCalendarDate, @Nullable Date currentDate, List<Date> selectedDates, boolean showFaq, boolean showPriceCalView, CalendarPricesModel calendarPricesModel, boolean showPrices, int passengersCount, boolean returnEnabled, boolean scrollToCurrentMonth);

    void selectDates(List<Date> selectedDates);

    void setHeaderTitle(@StringRes int headerTitle);

    void updateCalendar();
}
