/*
 * Saves search params for the month two ahead and builds CalendarPickerInteractor through its
 * generated factory from the app's own dependencies. It then asks for that month's depart prices
 * and compares the model's three day lists with weekdays worked out here. A last check asks the
 * repository's cache for another day of the same month.
 */
package ru.cyvatix.repositories.pricecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor_Factory;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;

/**
 * The date picker's month prices: the month matrix is loaded from the min-prices service (the stand-in back end,
 * whose cheapest Moscow - Saint Petersburg fare is the Tuesday, Thursday and Saturday one) once per month
 * (MinPricesRepository) and sorted per day into below / at / above the month's average.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCalendarTest {

    @Test
    public void monthPricesAreLoadedOnceAndSortedPerDay() throws Exception {
        // First day of the month two ahead. ym is its year-month, used to put the searched day on
        // the 10th.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 2);
        month.set(Calendar.DAY_OF_MONTH, 1);
        String ym = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        AppComponent app = AppComponent.Companion.get();
        app.searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(new Segment(ym + "-10", "MOW", "LED"))
                .passengers(new Passengers(1, 0, 0))
                .tripClass("Y")
                .build());
        // newInstance takes the dependencies directly, here the app component's, so the interactor
        // gets the same storage just written.
        CalendarPickerInteractor interactor = CalendarPickerInteractor_Factory.newInstance(app.sharedPreferences(),
                app.minPricesRepository(), app.searchParamsStorage(), app.placesRepository(), app.appBuildInfo());
        CalendarPricesModel model = new CalendarPricesModel();

        // Asks for day 17 of the month; the checks below expect every day of that month to be
        // sorted.
        month.set(Calendar.DAY_OF_MONTH, 17);
        interactor.loadDepartPricesForMonth(model, month.getTime()).blockingGet();

        List<Date> cheapDays = new ArrayList<>();
        List<Date> otherDays = new ArrayList<>();
        // A clone, so walking the days leaves month on day 17. The loop stops once the month rolls
        // over.
        Calendar day = (Calendar) month.clone();
        for (day.set(Calendar.DAY_OF_MONTH, 1); day.get(Calendar.MONTH) == month.get(Calendar.MONTH); day.add(Calendar.DAY_OF_MONTH, 1)) {
            int weekday = day.get(Calendar.DAY_OF_WEEK);
            // Formatting then parsing drops the time of day, giving midnight in the default zone,
            // which the model's dates must match for equals.
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            boolean cheap = weekday == Calendar.TUESDAY || weekday == Calendar.THURSDAY || weekday == Calendar.SATURDAY;
            (cheap ? cheapDays : otherDays).add(date);
        }
        // List equality depends on order, so each model list must run from the first of the month
        // upwards.
        assertEquals(cheapDays, model.getAllDatesBelowAveragePrice());
        assertEquals(otherDays, model.getAllDatesAboveAveragePrice());
        assertTrue(model.getAllDatesEqualsAveragePrice().isEmpty());

        // The month is kept: another day of it comes from the cache.
        month.set(Calendar.DAY_OF_MONTH, 3);
        assertNotNull(app.minPricesRepository().getDepartPricesForMonthFromCache(month.getTime()));
    }
}
