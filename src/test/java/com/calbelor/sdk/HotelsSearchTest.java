package com.calbelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calbelor.api.model.mapper.CityMapper;
import com.calbelor.api.proto.Coords;
import com.calbelor.api.proto.Hotel;
import com.calbelor.api.proto.Location;
import com.calbelor.api.proto.LocationInfoResponse;
import com.calbelor.api.proto.LocationNearestResponse;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SearchCreateResponse;
import com.calbelor.api.proto.SearchDisplayDataResponse;
import com.calbelor.api.proto.SearchResultResponse;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.di.ApplicationComponent;
import com.calbelor.common.search.SearchExtKt;
import com.calbelor.core.developer.di.CoreDeveloperComponent;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.di.CoreFiltersComponent;
import com.calbelor.core.filters.filter.RatingFilter;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.GodHotel;
import com.calbelor.sdk.model.Search;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.params.AdditionalData;
import com.calbelor.sdk.model.params.CalendarData;
import com.calbelor.sdk.model.params.DestinationData;
import com.calbelor.sdk.model.params.GuestsData;
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterInteractor;
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterViewModel;
import com.google.protobuf.MessageLite;
import com.quaberen.travel.sdk.TravelApp;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import kotlin.ranges.RangesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

/**
 * The hotels search as the app runs it after start (TravelApp.onCreate -> CalbelorDependencies): the search form's
 * params go to the hotels API (pointed at a local HttpServer through the developer setting apiUrl),
 * the results come back as GodHotels, and the filters repository filters and sorts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HotelsSearchTest.LocalApiApp.class)
public class HotelsSearchTest {

    private static Location city() {
        return Location.newBuilder().setId(1).setName("Testville")
                .setCenterCoords(Coords.newBuilder().setLat(52.37f).setLon(4.89f)).build();
    }

    private static Hotel hotel(int id, float rating, int reviews) {
        return Hotel.newBuilder().setId(id).setName("Hotel " + id).setLocationId(1).setRating(rating)
                .setRatingReviewsCount(reviews).setStars(3).setPropertyType(Hotel.PropertyType.HOTEL)
                .setLocation(Coords.newBuilder().setLat(52.37f).setLon(4.89f)).build();
    }

    private static SearchResultResponse.HotelProposals offer(double price) {
        return SearchResultResponse.HotelProposals.newBuilder().addProposals(
                SearchResultResponse.Proposal.newBuilder().setGateId(7).setRoomId(1).setName("Room").setPrice(price).build())
                .build();
    }

    private static void serve(HttpServer server, String path, Supplier<MessageLite> answer) {
        server.createContext(path, exchange -> {
            calls.add(exchange.getRequestURI().toString());
            if (path.equals("/search/create")) created = SearchCreateRequest.parseFrom(exchange.getRequestBody());
            byte[] body = answer.get().toByteArray();
            exchange.getResponseHeaders().add("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    /**
     * The example app (App is final: same TravelApp, same tabs), with the developer setting for the
     * hotels API host (read once, when the API is built during onCreate) pointed at the local server.
     */
    public static class LocalApiApp extends TravelApp {
        @Override
        public com.quaberen.travel.sdk.Config getConfig() {
            return new com.quaberen.travel.sdk.Config(new LinkedHashSet<>(Arrays.asList(
                    com.quaberen.travel.sdk.Config.Tab.Hotels.INSTANCE, com.quaberen.travel.sdk.Config.Tab.Flights.INSTANCE,
                    com.quaberen.travel.sdk.Config.Tab.AppInfo.INSTANCE)));
        }

        @Override
        public void onCreate() {
            new DeveloperPreferencesImpl(this).getApiUrl().set("http://localhost:" + SERVER.getAddress().getPort() + "/");
            super.onCreate();
        }
    }

    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private static volatile SearchCreateRequest created;
    private static final HttpServer SERVER = startServer();

    private static HttpServer startServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            }));
            serve(server, "/location/nearest", () -> LocationNearestResponse.newBuilder().addLocations(city()).build());
            serve(server, "/search/create", () -> SearchCreateResponse.newBuilder().setSearchId("s-1").addGatesToShowUser(7)
                    .putGatesInfo(7, SearchCreateResponse.GateInfo.newBuilder().setName("Agency").setImportant(true).build())
                    .build());
            serve(server, "/search/display_data", SearchDisplayDataResponse::getDefaultInstance);
            serve(server, "/location/info", () -> LocationInfoResponse.newBuilder().putLocations(1, city())
                    .putHotels(101, hotel(101, 8.5f, 120)).putHotels(102, hotel(102, 6f, 10))
                    .putHotels(103, hotel(103, 9.1f, 500)).build());
            serve(server, "/search/result", () -> SearchResultResponse.newBuilder().setStop(true)
                    .putGates(7, SearchResultResponse.Gate.newBuilder().setName("Agency").setReceived(true).build())
                    .putHotels(101, offer(100)).putHotels(102, offer(50)).putHotels(103, offer(300)).build());
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the search form does on "Search": store the params, then start the city search. */
    private FiltersRepository searchFromForm(LocalDate checkIn) throws InterruptedException {
        ApplicationApi app = ApplicationComponent.Companion.get();
        CalbelorSdkApi sdk = CalbelorSdkComponent.Companion.get();
        FiltersRepository filtersRepository = CoreFiltersComponent.Companion.get().filtersRepository();
        sdk.searchPreferences().getSearchParams().set(new SearchParams(
                new DestinationData.City(CityMapper.INSTANCE.map(city(), false)),
                new CalendarData(checkIn, checkIn.plusDays(2), System.currentTimeMillis()),
                new GuestsData(3, Collections.emptyList()),
                new AdditionalData("EUR", null),
                System.currentTimeMillis()));
        SearchExtKt.startCitySearch(sdk.searchRepository(), app.buildInfo(), app.remoteConfigRepository(),
                sdk.searchPreferences(), app.appPreferences(),
                CoreDeveloperComponent.Companion.get().developerPreferences(), filtersRepository);
        waitFor(() -> {
            Search search = sdk.searchRepository().getSearchStream().getValue();
            if (search instanceof Search.Error) throw new AssertionError(((Search.Error) search).getError());
            return search instanceof Search.Results && ((Search.Results) search).isFinal();
        });
        // The filters are set up from the results before the filtered list comes out.
        waitFor(() -> ids(filtersRepository).split(" ").length == 3);
        return filtersRepository;
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    private static String ids(FiltersRepository repository) {
        List<GodHotel> hotels = repository.getFilteredAndSortedHotelsStream().getValue();
        StringBuilder out = new StringBuilder();
        if (hotels != null) for (GodHotel hotel : hotels) out.append(hotel.getHotel().getId()).append(' ');
        return out.toString().trim();
    }

    private static void waitForIds(FiltersRepository repository, String expected) throws InterruptedException {
        try {
            waitFor(() -> expected.equals(ids(repository)));
        } catch (AssertionError e) {
            assertEquals(expected, ids(repository));
        }
    }

    @Test
    public void formParamsReachTheApiAndTheResultsAreFilteredAndSorted() throws InterruptedException {
        LocalDate checkIn = LocalDate.now().plusDays(10);
        FiltersRepository filters = searchFromForm(checkIn);

        assertEquals(checkIn.toString(), created.getCheckIn());
        assertEquals(checkIn.plusDays(2).toString(), created.getCheckOut());
        assertEquals(3, created.getRooms(0).getAdults());
        assertEquals("EUR", created.getCurrency());
        assertEquals(1, created.getTargetLocationId());
        assertEquals(Collections.singletonList(1), created.getLocationsIdsList());
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/search/result?search_id=s-1")));

        Search.Results results = (Search.Results) CalbelorSdkComponent.Companion.get().searchRepository()
                .getSearchStream().getValue();
        assertEquals(3, results.getHotels().size());

        filters.getFilters().getRatingFilter().setParams(new RatingFilter.Params(80));
        filters.getSort().setType(Sort.Type.ByPrice.INSTANCE);
        waitForIds(filters, "101 103");

        filters.getSort().setType(Sort.Type.ByReviewsCount.INSTANCE);
        waitForIds(filters, "103 101");
    }

    @Test
    public void reviewsCountSliderMapsOntoTheReviewCountsOfTheResults() throws InterruptedException {
        FiltersRepository filters = searchFromForm(LocalDate.now().plusDays(3));
        ReviewsCountFilterInteractor interactor = new ReviewsCountFilterInteractor(
                filters.getFilters(), CalbelorSdkComponent.Companion.get().searchRepository());

        // Counts 10, 120, 500: the slider's 0..1 spans 10..500, so 0.5 is 255.
        interactor.changeSliderRange(RangesKt.rangeTo(0.5, 1.0));
        assertEquals(255, filters.getFilters().getReviewsCountFilter().getParams().getReviewsCountRange().getStart()
                .intValue());
        // And back: the view gets the slider at 0.5..1 over counts 255..500, the filter on.
        ReviewsCountFilterViewModel.FilterModel model =
                (ReviewsCountFilterViewModel.FilterModel) interactor.viewModel().blockingFirst();
        assertTrue(model.isEnabled());
        assertEquals(0.5, model.getSliderRange().getStart(), 1e-9);
        assertEquals(500, model.getTrackingModel().getReviewsCountRange().getEndInclusive().intValue());
        filters.getSort().setType(Sort.Type.ByPrice.INSTANCE);
        waitForIds(filters, "103");

        interactor.resetFilter();
        waitForIds(filters, "102 101 103");
    }
}
