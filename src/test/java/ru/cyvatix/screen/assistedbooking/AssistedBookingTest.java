package ru.cyvatix.screen.assistedbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.views.TextInputLayout;

/**
 * A search result sold by an assisted gate, opened as the results open a ticket: its Buy leads to
 * the assisted booking, whose first step checks passengers and contacts, whose payment refuses a
 * card failing the Luhn check and books and pays with a valid one, showing the PNR.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h5000dp")
public class AssistedBookingTest {

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void serveEngine() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 8088), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            requests.add(exchange.getRequestMethod() + " " + path + " " + (scanner.hasNext() ? scanner.next() : ""));
            byte[] bytes = Engine.answer(path).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopEngine() {
        server.stop(0);
    }

    @Test
    public void buyOnAnAssistedGateBooksAndPaysInTheApp() throws Exception {
        AppComponent app = AppComponent.Companion.get();
        // Ural Airlines is offered with its developer switch on
        app.devSettings().getAssistedBookingUralAirlines().set(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchParams params = new SearchParams.Builder()
                .addSegment("MOW", "LED", "2027-01-15")
                .passengers(new Passengers(1, 0, 0))
                .currency("rub")
                .build();
        app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm.INSTANCE, false);
        for (int i = 0; i < 200 && app.searchDataRepository().getFiltersResult() == null; i++) {
            Thread.sleep(50);
        }
        main.appRouter.openScreen(TicketDetailsFragment.Companion.create(new TicketDetailsParams("u6-263", false)), true);
        idle();

        click(main, "btnBuy");
        Intent assisted = shadowOf(main).getNextStartedActivity();
        assertEquals(AssistedBookingActivity.class.getName(), assisted.getComponent().getClassName());

        Activity booking = Robolectric.buildActivity(AssistedBookingActivity.class, assisted).setup().get();
        idle();
        assertTrue(requests.toString(), requests.contains("POST /assisted/v2/searches/s-1/proposals/7701/orders "
                + "{\"click_id\":\"555\",\"url\":\"https://ural.example/book\",\"params\":{}}"));

        // The empty form: passengers and contacts are marked, nothing is booked
        click(booking, "buyButton");
        assertTrue(field(booking, "etLastName").hasError());
        assertTrue(field(booking, "etBirthday").hasError());
        assertTrue(field(booking, "etAssistedEmail").hasError());
        assertTrue(field(booking, "etAssistedPhone").hasError());
        assertNotNull(find(booking, "buyButton"));

        type(booking, "etLastName", "Ivanova");
        type(booking, "etFirstName", "Anna");
        click(booking, "btnFemale");
        type(booking, "etBirthday", "14.03.1985");
        type(booking, "etDocumentNumber", "C01X00T47");
        type(booking, "etDocumentDate", "01.01.2035");
        type(booking, "etAssistedEmail", "anna@mail.example");
        type(booking, "etAssistedPhone", "+79161234567");
        click(booking, "buyButton");
        assertNotNull("the payment step", find(booking, "vCreditCard"));

        // A card failing the Luhn check is refused before any call
        type(booking, "etCardNumber", "4111111111111112");
        type(booking, "etCardDate", "1230");
        type(booking, "etCvv", "123");
        click(booking, "btnBuy");
        assertTrue(field(booking, "etCardNumber").hasError());
        assertFalse(requests.toString(), requests.toString().contains("orders/ord-1/book"));

        type(booking, "etCardNumber", "4111111111111111");
        click(booking, "btnBuy");
        String book = first("POST /assisted/v2/orders/ord-1/book");
        assertTrue(book, book.contains("\"first_name\":\"Anna\"") && book.contains("\"email\":\"anna@mail.example\""));
        assertTrue(first("POST /assisted/v2/orders/ord-1/pay").contains("\"number\":\"4111111111111111\""));
        assertEquals("PNR7QX", ((TextView) find(booking, "tvPnrNumber")).getText().toString());
    }

    private String first(String prefix) {
        synchronized (requests) {
            for (String request : requests) if (request.startsWith(prefix)) return request;
        }
        throw new AssertionError(prefix + " not in " + requests);
    }

    /** Lets the main looper, the io threads and the forms' 300 ms debounce run. */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    private static void click(Activity activity, String id) throws InterruptedException {
        View view = find(activity, id);
        assertNotNull(id, view);
        view.performClick();
        idle();
    }

    private static void type(Activity activity, String id, String text) throws InterruptedException {
        EditText input = (EditText) field(activity, id).getChildAt(2);
        input.requestFocus();
        input.setText(text);
        input.clearFocus();
        idle();
    }

    private static TextInputLayout field(Activity activity, String id) {
        return (TextInputLayout) find(activity, id);
    }

    private static View find(Activity activity, String id) {
        return find(activity.getWindow().getDecorView(), activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static View find(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The flight engine's answers: one proposal, sold by the assisted gate 77, and its order. */
    private static final class Engine {

        static String answer(String path) {
            if (path.equals("/v1/flight_search")) return "{\"search_id\":\"s-1\"}";
            if (path.equals("/v1/flight_search_results")) return "[" + results() + ",{\"search_id\":\"s-1\"}]";
            if (path.startsWith("/assisted/v2/searches/s-1/clicks/")) {
                return "{\"click_id\":555,\"str_click_id\":\"555\",\"url\":\"https://ural.example/book\"}";
            }
            if (path.startsWith("/assisted/v2/searches/s-1/proposals/")) return order();
            if (path.endsWith("/book")) return "{\"status\":\"success\",\"success\":{}}";
            if (path.endsWith("/pay")) return "{\"status\":\"success\",\"success\":{\"id\":\"PNR7QX\"}}";
            return "{}";
        }

        private static String results() {
            String flight = "{\"number\":\"263\",\"operating_carrier\":\"U6\",\"marketing_carrier\":\"U6\",\"departure\":\"SVO\","
                    + "\"arrival\":\"LED\",\"departure_date\":\"2027-01-15\",\"departure_time\":\"08:00\",\"arrival_date\":\"2027-01-15\","
                    + "\"arrival_time\":\"09:30\",\"local_departure_timestamp\":1800000000,\"local_arrival_timestamp\":1800005400,"
                    + "\"duration\":90,\"delay\":0}";
            String proposal = "{\"sign\":\"u6-263\",\"validating_carrier\":\"U6\",\"segment\":[{\"flight\":[" + flight + "]}],"
                    + "\"terms\":{\"77\":{\"t\":{\"price\":4200,\"currency\":\"rub\",\"unified_price\":4200,\"url\":7701}}}}";
            String airport = "\"country\":\"Russia\",\"country_code\":\"RU\",\"time_zone\":\"Europe/Moscow\"";
            return "{\"search_id\":\"s-1\",\"chunk_id\":\"c-1\",\"proposals\":[" + proposal + "],\"airports\":{"
                    + "\"SVO\":{\"name\":\"Sheremetyevo\",\"city\":\"Moscow\"," + airport + "},"
                    + "\"LED\":{\"name\":\"Pulkovo\",\"city\":\"Saint Petersburg\"," + airport + "}},"
                    + "\"airlines\":{\"U6\":{\"id\":\"U6\",\"name\":\"Ural Airlines\"}},"
                    + "\"gates_info\":{\"77\":{\"id\":\"77\",\"label\":\"Ural Airlines\",\"assisted_booking\":\"ural-airlines\"}},"
                    + "\"currency_rates\":{\"rub\":1.0}}";
        }

        private static String order() {
            String flight = "{\"number\":\"263\",\"arrival\":\"LED\",\"arrival_date\":\"2027-01-15\",\"arrival_time\":\"09:30\","
                    + "\"arrival_timestamp\":1800005400,\"local_arrival_timestamp\":1800005400,\"delay\":0,\"departure\":\"SVO\","
                    + "\"departure_date\":\"2027-01-15\",\"departure_time\":\"08:00\",\"departure_timestamp\":1800000000,"
                    + "\"local_departure_timestamp\":1800000000,\"duration\":90,\"marketing_carrier\":\"U6\","
                    + "\"operating_carrier\":\"U6\",\"operated_by\":\"U6\",\"rating\":4.0,\"trip_class\":\"Y\"}";
            String ticket = "{\"terms\":{\"77\":{\"currency\":\"rub\",\"price\":4200,\"unified_price\":4200,\"url\":7701}},"
                    + "\"xterms\":{},\"validating_carrier\":\"U6\",\"segment\":[{\"flight\":[" + flight + "]}],"
                    + "\"total_duration\":90,\"stops_airports\":[\"SVO\",\"LED\"],\"is_charter\":false,\"max_stops\":0,"
                    + "\"max_stop_duration\":0,\"carriers\":[\"U6\"],\"segment_durations\":[90],"
                    + "\"segments_time\":[[1800000000,1800005400]],\"segments_airports\":[[\"SVO\",\"LED\"]],\"sign\":\"u6-263\","
                    + "\"is_direct\":true,\"flight_weight\":1.0,\"popularity\":1.0}";
            String airport = "\"country\":\"Russia\",\"country_code\":\"RU\",\"time_zone\":\"Europe/Moscow\",\"rates\":0,"
                    + "\"average_rate\":0,\"cases\":{},\"coordinates\":{}";
            String tariffs = "[{\"id\":\"std\",\"name\":\"Standard\",\"link\":\"https://ural.example/rules\",\"tariff_code\":\"STD\","
                    + "\"features\":{\"main\":[],\"baggage\":\"23\",\"handbags\":\"10\"}}]";
            String prices = "{\"currency\":\"rub\",\"tariffs\":[{\"id\":\"std\",\"price_info\":{\"total_amount\":4200,"
                    + "\"taxes_amount\":700,\"base_amount\":3500}}]}";
            return "{\"status\":\"success\",\"success\":{\"order_id\":\"ord-1\",\"ticket\":" + ticket + ",\"airports\":{"
                    + "\"SVO\":{\"name\":\"Sheremetyevo\",\"city\":\"Moscow\",\"city_code\":\"MOW\"," + airport + "},"
                    + "\"LED\":{\"name\":\"Pulkovo\",\"city\":\"Saint Petersburg\",\"city_code\":\"LED\"," + airport + "}},"
                    + "\"airlines\":{\"U6\":{\"id\":262,\"name\":\"Ural Airlines\",\"average_rate\":4.0,\"rates\":10}},"
                    + "\"selected_tariff_id\":\"std\",\"agent_info\":{\"id\":77,\"label\":\"Ural Airlines\","
                    + "\"primary_color\":\"#D32F2F\",\"secondary_color\":\"#FFFFFF\",\"legal_url\":\"https://ural.example/legal\","
                    + "\"international_number\":\"+7 800 770 0262\",\"contact_number\":\"+7 800 770 0262\","
                    + "\"tariff_link\":\"https://ural.example/rules\",\"features\":{\"reprice_allowed\":false}},"
                    + "\"passengers_count\":{\"adults\":1,\"children\":0,\"infants\":0},\"tariffs\":" + tariffs
                    + ",\"tariffs_price_info\":" + prices + ",\"currency_rates\":{\"rub\":1.0}}}";
        }
    }
}
