/*
 * Drives the app's hotel search end to end under Robolectric against an in-process HTTP server
 * running HotelsApi, then checks what the server received and what the filters repository makes of
 * the results. Class initialization starts the server on a free port, and LocalApiApp writes that
 * port into the developer apiUrl before the app's own onCreate runs. Requests pass through
 * Recorder, which fills the static calls log and keeps the last parsed search-create body in
 * created for the assertions. Most tests fetch Amsterdam through autocomplete, run searchFromForm,
 * then poll with waitFor, since answers come back over HTTP on server threads.
 */
package com.calbelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.calbelor.analytics.Constants;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsInteractor;
import com.calbelor.analytics.search.di.SearchAnalyticsComponent;
import com.calbelor.api.di.NetworkComponent;
import com.calbelor.api.model.City;
import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.app.ApplicationApi;
import com.calbelor.app.di.ApplicationComponent;
import com.calbelor.common.search.SearchExtKt;
import com.calbelor.core.db.di.CoreDatabaseComponent;
import com.calbelor.core.db.di.CoreDatabaseModule;
import com.calbelor.core.developer.di.CoreDeveloperComponent;
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.di.CoreFiltersComponent;
import com.calbelor.core.filters.filter.RatingFilter;
import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.core.search.di.CoreSearchComponent;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.GodHotel;
import com.calbelor.sdk.model.Search;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.SearchParamsFactory;
import com.calbelor.sdk.model.params.AdditionalData;
import com.calbelor.sdk.model.params.CalendarData;
import com.calbelor.sdk.model.params.DestinationData;
import com.calbelor.sdk.model.params.GuestsData;
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterInteractor;
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterViewModel;
import com.google.protobuf.ByteString;
import com.quaberen.travel.backend.HotelsApi;
import com.quaberen.travel.sdk.TravelApp;
import com.sun.net.httpserver.Filter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import kotlin.ranges.RangesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

/**
 * The hotels search as the app runs it after start (TravelApp.onCreate -> CalbelorDependencies): the search form's
 * params go to the hotels API (the stand-in HotelsApi on a local HttpServer, pointed at through the developer
 * setting apiUrl), the results for the data's city come back as GodHotels, and the filters repository filters and
 * sorts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HotelsSearchTest.LocalApiApp.class)
public class HotelsSearchTest {

    /**
     * Records the calls that reach the stand-in hotels API and the search the app creates, then hands
     * each to the API.
     */
    private static final class Recorder extends Filter {
        /**
         * Runs on a server thread for every request on the root context. The URI, query included,
         * is logged first, so calls holds every request in arrival order, whether or not HotelsApi
         * answers it well.
         */
        @Override
        public void doFilter(HttpExchange exchange, Chain chain) throws IOException {
            calls.add(exchange.getRequestURI().toString());
            // Compared on the path alone, so a create request with a query string is still caught.
            if (exchange.getRequestURI().getPath().equals("/search/create")) {
                // Reading the body consumes the exchange's request stream, which HotelsApi still
                // needs further down the chain.
                byte[] body = ByteString.readFrom(exchange.getRequestBody()).toByteArray();
                // Each create request overwrites the previous one, so the assertions see the last
                // search the app started.
                created = SearchCreateRequest.parseFrom(body);
                // Puts a fresh stream over the same bytes back on the exchange so the handler can
                // read the whole body again; the null output argument leaves the response stream
                // unchanged.
                exchange.setStreams(new ByteArrayInputStream(body), null);
            }
            chain.doFilter(exchange);
        }

        @Override
        public String description() {
            return "records the calls";
        }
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
            // The server is bound to port 0, so its port is only known at run time and the URL is
            // built from SERVER's actual address. It must be written before super.onCreate, which
            // builds the API from this setting.
            new DeveloperPreferencesImpl(this).getApiUrl().set("http://localhost:" + SERVER.getAddress().getPort() + "/");
            super.onCreate();
        }
    }

    /**
     * Synchronized because server threads add to it while the test thread reads it.
     */
    private static final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile so the test thread sees the request written by the server thread that parsed it.
     */
    private static volatile SearchCreateRequest created;
    /**
     * Started once during class initialization and never stopped; its daemon threads do not keep
     * the JVM alive after the tests.
     */
    private static final HttpServer SERVER = startServer();

    private static HttpServer startServer() {
        try {
            // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
            // A cached pool serves concurrent requests, such as the search create and its result
            // polls, on separate threads.
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            }));
            // The root context catches every path without a longer matching context. Recorder runs
            // before HotelsApi, so each request is logged before it is answered.
            server.createContext("/", new HotelsApi()).getFilters().add(new Recorder());
            server.start();
            return server;
        } catch (IOException e) {
            // A static initializer cannot throw the checked IOException. A failed bind therefore
            // surfaces as an initialization error of the class, and every test fails.
            throw new IllegalStateException(e);
        }
    }

    /** The data's city as the destination picker offers it when the user types "Amst". */
    private static City amsterdam() {
        // The autocomplete call uses the same engine as the app's configured hotels search mode
        // and asks for up to 50 cities.
        String engine = ApplicationComponent.Companion.get().buildInfo().getHotelsSearchMode().getEngine();
        List<City> cities = NetworkComponent.Companion.get().calbelorApi().autocomplete("Amst", engine, 50)
                .blockingGet().getCities();
        // The test fails here, not later, if the first suggestion for "Amst" is anything other
        // than Amsterdam.
        assertEquals("Amsterdam", cities.get(0).getName());
        return cities.get(0);
    }

    /** What the search form does on "Search": store the params, then start the city search. */
    private FiltersRepository searchFromForm(City city, LocalDate checkIn) throws InterruptedException {
        ApplicationApi app = ApplicationComponent.Companion.get();
        CalbelorSdkApi sdk = CalbelorSdkComponent.Companion.get();
        FiltersRepository filtersRepository = CoreFiltersComponent.Companion.get().filtersRepository();
        // The params the later asserts check: check-out two days after check-in, 3 guests that
        // reach the request as the first room's adults, and EUR as the currency.
        sdk.searchPreferences().getSearchParams().set(new SearchParams(
                new DestinationData.City(city),
                new CalendarData(checkIn, checkIn.plusDays(2), System.currentTimeMillis()),
                new GuestsData(3, Collections.emptyList()),
                new AdditionalData("EUR", null),
                System.currentTimeMillis()));
        // The same filters repository is passed in and returned, so the caller sees the filtered
        // list of this very search.
        SearchExtKt.startCitySearch(sdk.searchRepository(), app.buildInfo(), app.remoteConfigRepository(),
                sdk.searchPreferences(), app.appPreferences(),
                CoreDeveloperComponent.Companion.get().developerPreferences(), filtersRepository);
        // Non-final results keep the loop polling. An Error result throws from inside the
        // supplier, ending the wait at once with the search's own error instead of a timeout.
        waitFor(() -> {
            Search search = sdk.searchRepository().getSearchStream().getValue();
            if (search instanceof Search.Error) throw new AssertionError(((Search.Error) search).getError());
            return search instanceof Search.Results && ((Search.Results) search).isFinal();
        });
        // The filters are set up from the results before the filtered list comes out.
        int found = ((Search.Results) sdk.searchRepository().getSearchStream().getValue()).getHotels().size();
        // The filtered list must have as many ids as the results have hotels: with 5 results, it
        // waits for five space-separated ids.
        waitFor(() -> ids(filtersRepository).split(" ").length == found);
        return filtersRepository;
    }

    /**
     * Polls every 50 ms without idling any looper and gives up after 30 seconds with an
     * AssertionError.
     */
    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.get()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    /**
     * Builds the filtered list's hotel ids in list order, separated by spaces; a null list gives
     * an empty string. The trim drops the trailing space.
     */
    private static String ids(FiltersRepository repository) {
        List<GodHotel> hotels = repository.getFilteredAndSortedHotelsStream().getValue();
        StringBuilder out = new StringBuilder();
        if (hotels != null) for (GodHotel hotel : hotels) out.append(hotel.getHotel().getId()).append(' ');
        return out.toString().trim();
    }

    /**
     * On a timeout it asserts once more with assertEquals, so the failure shows the expected and
     * actual ids instead of only "timed out".
     */
    private static void waitForIds(FiltersRepository repository, String expected) throws InterruptedException {
        try {
            waitFor(() -> expected.equals(ids(repository)));
        } catch (AssertionError e) {
            assertEquals(expected, ids(repository));
        }
    }

    @Test
    public void formParamsReachTheApiAndTheResultsAreFilteredAndSorted() throws InterruptedException {
        // Ten days ahead keeps the dates in the future on any run day.
        LocalDate checkIn = LocalDate.now().plusDays(10);
        City amsterdam = amsterdam();
        FiltersRepository filters = searchFromForm(amsterdam, checkIn);

        // LocalDate.toString gives the ISO form, so the request must carry the dates as yyyy-MM-dd
        // strings.
        assertEquals(checkIn.toString(), created.getCheckIn());
        assertEquals(checkIn.plusDays(2).toString(), created.getCheckOut());
        assertEquals(3, created.getRooms(0).getAdults());
        assertEquals("EUR", created.getCurrency());
        assertEquals(amsterdam.getId(), created.getTargetLocationId());
        // The picked city is both the target and the only location searched.
        assertEquals(Collections.singletonList(amsterdam.getId()), created.getLocationsIdsList());

        Search.Results results = (Search.Results) CalbelorSdkComponent.Companion.get().searchRepository()
                .getSearchStream().getValue();
        String searchId = results.getSearchInfo().getSearchId();
        // The whole call log is the failure message, so a missing result poll shows what did reach
        // the server. startsWith allows more query parameters after the search id.
        assertTrue(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("/search/result?search_id=" + searchId)));
        // The city's five hotels; the one whose rooms take at most two guests has no offer for three.
        assertEquals(5, results.getHotels().size());
        for (GodHotel hotel : results.getHotels()) {
            // For each hotel, offers are expected exactly when its id is not 10102. For 10102 the
            // expected value is false, so its offers must be empty; the hotel's name labels any
            // failure.
            assertEquals(hotel.getHotel().getName(), hotel.getHotel().getId() != 10102, !hotel.getOffers().isEmpty());
        }

        // Rated 8 or more: 10101 (8.9, 1240 reviews), 10103 (9.3, 640), 10105 (8.4, 150).
        filters.getFilters().getRatingFilter().setParams(new RatingFilter.Params(80));
        // The filter and the sort change one after the other, and waitForIds polls until the
        // repository's filtered stream shows both.
        filters.getSort().setType(Sort.Type.ByPrice.INSTANCE);
        waitForIds(filters, "10105 10101 10103");

        // Under the same rating filter, the review counts 1240, 640 and 150 give this order, from
        // most reviews to fewest.
        filters.getSort().setType(Sort.Type.ByReviewsCount.INSTANCE);
        waitForIds(filters, "10101 10103 10105");
    }

    @Test
    public void reviewsCountSliderMapsOntoTheReviewCountsOfTheResults() throws InterruptedException {
        FiltersRepository filters = searchFromForm(amsterdam(), LocalDate.now().plusDays(3));
        ReviewsCountFilterInteractor interactor = new ReviewsCountFilterInteractor(
                filters.getFilters(), CalbelorSdkComponent.Companion.get().searchRepository());

        // Counts 150, 310, 640, 1240, 2100: the slider's 0..1 spans 150..2100, so 0.5 is 1125.
        interactor.changeSliderRange(RangesKt.rangeTo(0.5, 1.0));
        // The filter's range starts at the count the slider position maps to: 150 + 0.5 × (2100 −
        // 150) = 1125.
        assertEquals(1125, filters.getFilters().getReviewsCountFilter().getParams().getReviewsCountRange().getStart()
                .intValue());
        // And back: the view gets the slider at 0.5..1 over counts 1125..2100, the filter on.
        ReviewsCountFilterViewModel.FilterModel model =
                (ReviewsCountFilterViewModel.FilterModel) interactor.viewModel().blockingFirst();
        assertTrue(model.isEnabled());
        assertEquals(0.5, model.getSliderRange().getStart(), 1e-9);
        assertEquals(2100, model.getTrackingModel().getReviewsCountRange().getEndInclusive().intValue());
        filters.getSort().setType(Sort.Type.ByPrice.INSTANCE);
        // From 1125 up, only the counts 1240 (10101) and 2100 remain, so two of the five hotels
        // are left; 2100 must be 10104, the only id not given another count in the first test.
        // They are listed in price order.
        waitForIds(filters, "10104 10101");

        interactor.resetFilter();
        // After the reset all five hotels are back in price order, and 10102, the one without
        // offers, comes last.
        waitForIds(filters, "10104 10105 10101 10103 10102");
    }

    @Test
    public void aPriceUnderTheAbbreviationDividerIsShownAsItIs() {
        // Roubles are shortened from 1,000 on (the data's divider and suffix); 800 roubles stay 800.
        CalbelorSdkComponent.Companion.get().currencyRepository().observeCurrencies().blockingGet();
        PriceFormatter formatter = CoreSearchComponent.Companion.get().priceFormatter();
        // 2500 is over the divider, so it is shortened to one decimal with the suffix: 2.5K.
        assertEquals("\u20bd2.5K", formatter.format(2500.0, "RUB", true, true, 0));
        assertEquals("\u20bd800", formatter.format(800.0, "RUB", true, true, 0));
    }

    /** The example app started while the hotels API answers its first currency request with an error. */
    public static class CurrenciesDownApp extends LocalApiApp {
        @Override
        public void onCreate() {
            // Set before the app starts, so the very first currency request made during startup is
            // the one that fails.
            failCurrencies.set(true);
            super.onCreate();
        }
    }

    /**
     * Shared between the app and the server handler. getAndSet(false) clears it on the first
     * request it sees, so exactly one request fails.
     */
    private static final AtomicBoolean failCurrencies = new AtomicBoolean();

    static {
        HotelsApi api = new HotelsApi();
        // This context is longer than the root one, so currency requests bypass Recorder and are
        // not in calls. When not failing, they go to a separate HotelsApi instance.
        SERVER.createContext("/currency/info", exchange -> {
            if (failCurrencies.getAndSet(false)) {
                // A length of -1 sends the 503 with no body.
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            } else {
                api.handle(exchange);
            }
        });
    }

    @Test
    @Config(application = CurrenciesDownApp.class)
    public void currenciesAreAskedAgainAfterAFailedFirstLoad() throws InterruptedException {
        // The start's load (HotelsPreferencesObserver) fails and then sets the hotels currency.
        waitFor(() -> !failCurrencies.get());
        waitFor(() -> CoreProfileComponent.Companion.get().profilePreferences().getCurrency().isSet());
        CurrencyRepository currencies = CalbelorSdkComponent.Companion.get().currencyRepository();
        // A non-empty list shows that a later request succeeded after the 503.
        assertFalse("no currencies after the failed first load", currencies.observeCurrencies().blockingGet().isEmpty());
        assertNotNull(currencies.getCurrency("RUB"));
    }

    @Test
    public void aFirstSearchWithTheFormDefaultsIsReportedAsDefault() throws InterruptedException {
        SearchAnalyticsApi analytics = SearchAnalyticsComponent.Companion.get();
        analytics.searchAnaliticsInteractor();
        ApplicationApi app = ApplicationComponent.Companion.get();
        CalbelorSdkApi sdk = CalbelorSdkComponent.Companion.get();
        // The form's default params, built from the app's resources, are stored just as
        // searchFromForm stores its own.
        sdk.searchPreferences().getSearchParams().set(SearchParamsFactory.INSTANCE.createDefaultSearchFormData(
                RuntimeEnvironment.getApplication().getResources()));
        SearchExtKt.startCitySearch(sdk.searchRepository(), app.buildInfo(), app.remoteConfigRepository(),
                sdk.searchPreferences(), app.appPreferences(),
                CoreDeveloperComponent.Companion.get().developerPreferences(),
                CoreFiltersComponent.Companion.get().filtersRepository());
        // Waits until the analytics have recorded whether the search counts as default, then
        // checks that it does.
        waitFor(() -> analytics.searchAnaliticsData().getSearchDefault().isSet());
        assertTrue("the first search, with the form's defaults, is not reported as default",
                analytics.searchAnaliticsData().getSearchDefault().get());
    }

    @Test
    public void aHotelSeenInTheLastSearchCountsAgainInTheNext() throws InterruptedException {
        SearchAnalyticsApi analytics = SearchAnalyticsComponent.Companion.get();
        SearchAnalyticsInteractor interactor = analytics.searchAnaliticsInteractor();
        City amsterdam = amsterdam();
        String lastSearchId = "";
        // Two searches, check-in 10 and then 11 days ahead, so the second is a new search with its
        // own id.
        for (int days = 10; days <= 11; days++) {
            searchFromForm(amsterdam, LocalDate.now().plusDays(days));
            // Copied into an effectively final local so the lambda below can capture it.
            String previous = lastSearchId;
            // Waits until the analytics hold a search id other than the previous search's, meaning
            // this search has been registered.
            waitFor(() -> !previous.equals(analytics.searchAnaliticsData().getSearchId().get()));
            Search.Results results = (Search.Results) CalbelorSdkComponent.Companion.get().searchRepository()
                    .getSearchStream().getValue();
            lastSearchId = results.getSearchInfo().getSearchId();
            // Records one impression of the first hotel, from the list, at position 0.
            interactor.trackHotelImpression(results.getHotels().get(0), lastSearchId,
                    Constants.HotelImpressionSource.LIST, 0);
        }
        // The second search starts its counts afresh: the hotel it showed counts once.
        assertEquals(Integer.valueOf(1), analytics.searchAnaliticsData().getUniqueHotelsImpressions().get());
    }

    /** An install whose favorites were saved before the nearest-pois, chain, price and trending columns held values. */
    @Test
    public void favoritesWithoutTheLaterColumnsSurviveTheDatabaseUpgrade() throws IOException {
        Application application = RuntimeEnvironment.getApplication();
        // A version 9 file from the app's own database, taken back to version 7's tables.
        new CoreDatabaseModule().provideDatabase(application).getOpenHelper().getWritableDatabase().close();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                application.getDatabasePath(CoreDatabaseModule.DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Reads the CREATE statement of destination_data so the table can be rebuilt without
        // meta_search_required.
        String destinations = DatabaseUtils.stringForQuery(db, "SELECT sql FROM sqlite_master WHERE name = 'destination_data'", null);
        db.execSQL("DROP TABLE destination_data");
        // The replace needs the exact column text, backticks and trailing ", " included. If the
        // schema text differs, nothing is removed and no error is raised.
        db.execSQL(destinations.replace("`meta_search_required` INTEGER, ", ""));
        db.execSQL("DROP TABLE favorite_hotels");
        db.execSQL("DROP TABLE favorite_search_params");
        // The tables the older schema had, each with a single column.
        db.execSQL("CREATE TABLE proposals (id INTEGER)");
        db.execSQL("CREATE TABLE gates_additional_info (gate_id INTEGER)");
        String columns = "hotel_id,hotel_name,hotel_latin_name,hotel_full_name,hotel_latin_full_name,hotel_median_min_price,"
                + "hotel_description,hotel_address,hotel_coordinates,hotel_check_in_time,hotel_check_out_time,hotel_popularity,"
                + "hotel_popularity2,hotel_rating,hotel_stars,hotel_year_opened,hotel_year_renovated,hotel_room_count,"
                + "hotel_reviews_count,hotel_rentals_type,hotel_trust_you,hotel_districts,hotel_known_guests,"
                + "hotel_amenities_short,hotel_amenities_v2,hotel_photo_ids,hotel_photo_ids_by,hotel_property_type,"
                + "hotel_extended_property_type,hotel_scoring,hotel_distance_to_center,hotel_pois,hotel_nearest_pois,"
                + "hotel_badges,hotel_price_group,hotel_chain,hotel_poi_scores,hotel_trending_speed,hotel_city_id,"
                + "hotel_city_code,hotel_city_name,hotel_city_latin_name,hotel_city_full_name,hotel_city_parent_names,"
                + "hotel_city_latin_full_name,hotel_city_country_id,hotel_city_country_code,hotel_city_country_name,"
                + "hotel_city_latin_country_name,hotel_city_center_coordinates,hotel_city_iatas,hotel_city_seasons,"
                + "hotel_city_hotels_count,hotel_city_state_code,badges,rank,search_params_check_in,search_params_check_out,"
                + "search_params_adults,search_params_kids,search_params_currency,search_params_allowEnGates";
        // The favorites table is rebuilt with untyped columns and hotel_id as its primary key.
        db.execSQL("CREATE TABLE favorite_hotels (" + columns + ", PRIMARY KEY(hotel_id))");
        ContentValues favorite = new ContentValues();
        // Every column gets "0", then hotel_id gets 10101 and the four listed columns get null,
        // the way a row saved before they held values would look.
        for (String column : columns.split(",")) favorite.put(column, "0");
        favorite.put("hotel_id", 10101);
        for (String column : new String[] {"hotel_median_min_price", "hotel_nearest_pois", "hotel_chain", "hotel_trending_speed"}) {
            favorite.putNull(column);
        }
        db.insertOrThrow("favorite_hotels", null, favorite);
        // Stamping version 7 makes the next open run the migrations from 7 up to the current
        // version on this file.
        db.setVersion(7);
        db.close();

        // Opening the favorites storage runs the migration. The one saved row must come through
        // with its id, 10101.
        List<Integer> ids = CoreDatabaseComponent.Companion.get().favoritesStorage().observeHotelsIds().blockingFirst();
        assertEquals(Collections.singletonList(10101), ids);
    }
}
