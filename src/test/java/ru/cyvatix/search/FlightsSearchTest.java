package ru.cyvatix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.RobolectricTestRunner;

import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup;
import ru.cyvatix.repositories.filters.domain.AgencyFilter;
import ru.cyvatix.repositories.filters.domain.BaggageFilter;
import ru.cyvatix.repositories.filters.domain.base.TicketFilters;

/**
 * A flight search started through SearchManager goes to the flight engine host (served here on
 * localhost:8088 from the example app's com_quaberen_flight_engine_host), is parsed into SearchData
 * and reaches the results; the ticket filters built for it narrow them.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsSearchTest {

    private static final String BAG = "{\"bagsType\":\"BAGGAGE_INCLUDED\",\"maxBags\":1,\"maxBagsKg\":23}";
    private static final String NO_BAG = "{\"bagsType\":\"BAGGAGE_NOT_INCLUDED\"}";

    private HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile String searchBody;

    @Before
    public void serveEngine() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 8088), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            String path = exchange.getRequestURI().getPath();
            String answer = "{}";
            if (path.equals("/v1/flight_search")) {
                searchBody = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                answer = "{\"search_id\":\"s-1\"}";
            } else if (path.equals("/v1/flight_search_results")) {
                answer = "[" + resultsChunk() + ",{\"search_id\":\"s-1\"}]";
            }
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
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
    public void searchReachesTheEngineAndItsTicketsReachTheResultsByPrice() {
        AppComponent app = search(false);

        assertEquals(CyvatixSearchStatus.FINISHED, app.searchManager().getSearchStatus());
        assertTrue(requests.get(0), requests.get(0).startsWith("POST /v1/flight_search"));
        assertTrue(requests.contains("GET /v1/flight_search_results?uuid=s-1"));
        JsonObject body = JsonParser.parseString(searchBody).getAsJsonObject();
        JsonObject segment = body.getAsJsonArray("segments").get(0).getAsJsonObject();
        assertEquals("MOW", segment.get("origin").getAsString());
        assertEquals("LED", segment.get("destination").getAsString());
        assertEquals("2027-01-15", segment.get("date").getAsString());
        assertEquals(2, body.getAsJsonObject("passengers").get("adults").getAsInt());

        // The proposal without offers is dropped, the one sold only by the hidden gate too, the
        // hidden gate's cheaper offer does not count for "two", and "one"'s offer without baggage
        // info is shown like any other.
        assertEquals("[three, two, one]", signs(app.searchDataRepository().getFilteredProposals()));
        assertEquals("[3000, 4000, 5000]", prices(app.searchDataRepository().getFilteredProposals()));
    }

    @Test
    public void filtersNarrowTheResultsAndGiveThemBackWhenSwitchedOff() {
        AppComponent app = search(false);
        TicketFilters filters = app.filtersRepository().getTicketFilters();
        List<Proposal> proposals = app.searchDataRepository().getSearchData().getProposals();
        BaggageFilter baggage = filters.findFilter(BaggageFilter.class, -1);

        // Baggage: only offers with checked baggage stay, and the price is the cheapest of those.
        baggage.setEnabled(true);
        List<Proposal> withBaggage = filters.apply(proposals).getProposals();
        assertEquals("[one, two]", signs(withBaggage));
        assertEquals("[6500, 4000]", prices(withBaggage));

        baggage.setEnabled(false);
        assertEquals("[one, two, three]", signs(filters.apply(proposals).getProposals()));
        assertEquals("[5000, 4000, 3000]", prices(filters.apply(proposals).getProposals()));

        // Agencies: switching one off drops its offers, and the tickets only it sells.
        AgenciesFilterGroup agencies = filters.findFilter(AgenciesFilterGroup.class, -1);
        AgencyFilter agencyA = agencies.getItems().get(0);
        assertEquals("Agency A", agencyA.getAgency().getLabel());
        agencyA.setEnabled(false);
        assertEquals("[one, two]", signs(filters.apply(proposals).getProposals()));
        assertEquals("[6500, 4000]", prices(filters.apply(proposals).getProposals()));

        agencyA.setEnabled(true);
        assertEquals("[5000, 4000, 3000]", prices(filters.apply(proposals).getProposals()));
    }

    @Test
    public void aSearchWithoutStopsShowsOnlyDirectTickets() {
        AppComponent app = search(true);

        List<String> direct = new ArrayList<>();
        for (Proposal proposal : app.searchDataRepository().getFilteredProposals()) direct.add(proposal.getSign());
        Collections.sort(direct);
        assertEquals("[one, two]", direct.toString());
    }

    private static AppComponent search(boolean removeStops) {
        AppComponent app = AppComponent.Companion.get();
        SearchParams params = new SearchParams.Builder()
                .addSegment("MOW", "LED", "2027-01-15")
                .passengers(new Passengers(2, 0, 0))
                .currency("rub")
                .build();
        app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm.INSTANCE, removeStops);
        long end = System.currentTimeMillis() + 20_000;
        // FINISHED is set before the results are filtered and saved, so wait for the saved results.
        while (app.searchManager().getSearchStatus() != CyvatixSearchStatus.ERROR
                && app.searchDataRepository().getFiltersResult() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return app;
    }

    private static String signs(List<Proposal> proposals) {
        List<String> signs = new ArrayList<>();
        for (Proposal proposal : proposals) signs.add(proposal.getSign());
        return signs.toString();
    }

    private static String prices(List<Proposal> proposals) {
        List<Long> prices = new ArrayList<>();
        for (Proposal proposal : proposals) prices.add(proposal.getTotalPriceWithFilters());
        return prices.toString();
    }

    private static String flight(String from, String to, String carrier, int number) {
        return "{\"number\":\"" + number + "\",\"operating_carrier\":\"" + carrier + "\",\"marketing_carrier\":\""
                + carrier + "\",\"departure\":\"" + from + "\",\"arrival\":\"" + to
                + "\",\"departure_date\":\"2027-01-15\",\"departure_time\":\"08:00\",\"arrival_date\":\"2027-01-15\","
                + "\"arrival_time\":\"09:30\",\"local_departure_timestamp\":1800000000,"
                + "\"local_arrival_timestamp\":1800005400,\"duration\":90,\"delay\":0}";
    }

    /** An offer; bags holds one baggage per flight, or is null for an offer without baggage info. */
    private static String offer(long price, String... bags) {
        String baggage = "";
        if (bags.length > 0) {
            baggage = ",\"baggage\":{\"proposalSegmentBaggageInfoList\":[{\"flightsBaggageInfo\":["
                    + String.join(",", bags) + "]}],\"baggageInfo\":" + bags[bags.length - 1] + "}";
        }
        return "{\"price\":" + price + ",\"currency\":\"rub\",\"unified_price\":" + price + ",\"url\":1" + baggage + "}";
    }

    private static String proposal(String sign, String carrier, String flights, String terms) {
        return "{\"sign\":\"" + sign + "\",\"validating_carrier\":\"" + carrier + "\",\"segment\":[{\"flight\":["
                + flights + "]}],\"terms\":{" + terms + "}}";
    }

    private static String airport(String city) {
        return "{\"name\":\"" + city + "\",\"city\":\"" + city + "\",\"country\":\"Russia\",\"country_code\":\"RU\","
                + "\"time_zone\":\"Europe/Moscow\"}";
    }

    private static String resultsChunk() {
        String proposals = String.join(",",
                proposal("one", "SU", flight("SVO", "LED", "SU", 10),
                        "\"12\":{\"a\":" + offer(5000) + "},\"34\":{\"b\":" + offer(6500, BAG) + "}"),
                proposal("two", "S7", flight("DME", "LED", "S7", 20),
                        "\"34\":{\"c\":" + offer(4000, BAG) + "},\"56\":{\"d\":" + offer(3500, BAG) + "}"),
                proposal("three", "FV", flight("VKO", "KZN", "FV", 30) + "," + flight("KZN", "LED", "FV", 31),
                        "\"12\":{\"e\":" + offer(3000, NO_BAG, NO_BAG) + "}"),
                proposal("hidden", "UT", flight("VKO", "LED", "UT", 40), "\"56\":{\"f\":" + offer(2000, BAG) + "}"),
                proposal("unsold", "SU", flight("SVO", "LED", "SU", 50), ""));
        return "{\"search_id\":\"s-1\",\"chunk_id\":\"c-1\",\"proposals\":[" + proposals + "],"
                + "\"airports\":{\"SVO\":" + airport("Moscow") + ",\"DME\":" + airport("Moscow") + ",\"VKO\":"
                + airport("Moscow") + ",\"KZN\":" + airport("Kazan") + ",\"LED\":" + airport("Saint Petersburg") + "},"
                + "\"airlines\":{\"SU\":{\"id\":\"SU\",\"name\":\"Aeroflot\"},\"S7\":{\"id\":\"S7\",\"name\":\"S7\"},"
                + "\"FV\":{\"id\":\"FV\",\"name\":\"Rossiya\"},\"UT\":{\"id\":\"UT\",\"name\":\"UTair\"}},"
                + "\"gates_info\":{\"12\":{\"id\":\"12\",\"label\":\"Agency A\"},\"34\":{\"id\":\"34\",\"label\":\"Agency B\"},"
                + "\"56\":{\"id\":\"56\",\"label\":\"Agency C\",\"is_hidden\":true}},"
                + "\"currency_rates\":{\"rub\":1.0}}";
    }
}
