package ru.cyvatix.repositories.pricecalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.api.LocalHttpsHost;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor_Factory;
import ru.cyvatix.screen.calendar.interactor.CalendarPickerInteractor;
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel;

/**
 * The date picker's month prices: the month matrix is loaded once per month (MinPricesRepository)
 * and sorted per day into below / at / above the month's average, keyed by (year, month) as the
 * calendar view reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class PriceCalendarTest {

    private static final String HOST = "min-prices.service.example";
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void trust() throws Exception {
        LocalHttpsHost.trustOwnCertificateFor(HOST);
    }

    @AfterClass
    public static void stop() {
        LocalHttpsHost.stop();
    }

    @Test
    public void monthPricesAreLoadedOnceAndSortedPerDay() throws Exception {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, 2);
        month.set(Calendar.DAY_OF_MONTH, 1);
        String ym = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        String body = "{\"data\":[" + day(ym, "05", 9000) + "," + day(ym, "12", 10000) + "," + day(ym, "20", 11000) + "]}";
        LocalHttpsHost.serve(exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        }, HOST);

        AppComponent app = AppComponent.Companion.get();
        app.searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(new Segment(ym + "-10", "MOW", "LED"))
                .passengers(new Passengers(1, 0, 0))
                .tripClass("Y")
                .build());
        CalendarPickerInteractor interactor = CalendarPickerInteractor_Factory.newInstance(app.sharedPreferences(),
                app.minPricesRepository(), app.searchParamsStorage(), app.placesRepository(), app.appBuildInfo());
        CalendarPricesModel model = new CalendarPricesModel();

        month.set(Calendar.DAY_OF_MONTH, 17);
        interactor.loadDepartPricesForMonth(model, month.getTime()).blockingGet();

        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/v2/prices/month-matrix?"));
        assertTrue(requests.get(0), requests.get(0).contains("depart_month=" + ym + "-01"));
        // Average 10000 with a 7% band: 9000 is below, 10000 at, 11000 above.
        assertEquals(10000, model.getAveragePrice(month.get(Calendar.YEAR), month.get(Calendar.MONTH)));
        assertEquals(Collections.singletonList(date(ym, "05")), model.getAllDatesBelowAveragePrice());
        assertEquals(Collections.singletonList(date(ym, "12")), model.getAllDatesEqualsAveragePrice());
        assertEquals(Collections.singletonList(date(ym, "20")), model.getAllDatesAboveAveragePrice());

        // Another day of the same month comes from the cache.
        month.set(Calendar.DAY_OF_MONTH, 3);
        interactor.loadDepartPricesForMonth(new CalendarPricesModel(), month.getTime()).blockingGet();
        assertEquals(1, requests.size());
    }

    private static String day(String ym, String day, int price) {
        return "{\"depart_date\":\"" + ym + "-" + day + "\",\"return_date\":null,\"value\":" + price + "}";
    }

    private static Date date(String ym, String day) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd").parse(ym + "-" + day);
    }
}
