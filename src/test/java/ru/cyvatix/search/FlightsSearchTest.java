package ru.cyvatix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.jakewharton.rxrelay2.PublishRelay;
import com.quaberen.travel.backend.LocalBackend;

import cyvatix.common.statistics.api.CompositeTracker;
import cyvatix.common.statistics.api.StatisticsEvent;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import kotlin.Unit;

import okhttp3.Dns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ru.cyvatix.api.directflights.DirectFlightsData;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.CyvatixSDK;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.searching.SearchEvent;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup;
import ru.cyvatix.repositories.filters.domain.AgencyFilter;
import ru.cyvatix.repositories.filters.domain.BaggageFilter;
import ru.cyvatix.repositories.filters.domain.base.TicketFilters;
import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.calendar.view.CalendarPickerView;
import ru.cyvatix.screen.offers.domain.OffersDirection;
import ru.cyvatix.screen.offers.presentation.adapter.AllOffersAdapter;
import ru.cyvatix.screen.offers.presentation.model.OffersListItem;
import ru.cyvatix.screen.results.adapters.ResultsAdapter;
import ru.cyvatix.screen.results.viewmodel.ResultItem;
import ru.cyvatix.screen.searching.SimpleSearchingFragment;
import ru.cyvatix.screen.searching.view.DirectFlightsDialog;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.results.AlternativeRouteDialog;

/**
 * A flight search started through SearchManager goes to the flight engine host (the example app's
 * com_quaberen_flight_engine_host, served by the stand-in back end over its data set), is parsed into SearchData
 * and reaches the results, priced for the passengers; the ticket filters built for it narrow them. A user
 * does the same from the app's start: the form, the airport selector, the calendar, the passengers, the
 * searching screen, the results, their filters, a ticket, its agencies and the agency's page.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsSearchTest {

    /** A Tuesday a week ahead or more: the data's Moscow - Saint Petersburg flights of Tuesdays. */
    private static final String TUESDAY =
            LocalDate.now().plusWeeks(1).with(TemporalAdjusters.next(DayOfWeek.TUESDAY)).toString();

    @Test
    public void theDaysTicketsReachTheResultsByPriceForThePassengers() {
        AppComponent app = search("MOW", "LED", false);

        assertEquals(CyvatixSearchStatus.FINISHED, app.searchManager().getSearchStatus());
        // Each ticket's cheapest fare for 2 adults and a child, e.g. DP30: 3 x 2500 at Agency B.
        List<Proposal> results = app.searchDataRepository().getFilteredProposals();
        assertEquals("[DP30, FV40+FV41, U6263, S720, SU12, SU10]", flights(results));
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(results));
    }

    @Test
    public void aRouteWithoutFlightsGivesNoTickets() {
        AppComponent app = search("LED", "AER", false);

        assertTrue(app.searchManager().isSearchFinishedWithNoResults());
    }

    @Test
    public void filtersNarrowTheResultsAndGiveThemBackWhenSwitchedOff() {
        AppComponent app = search("MOW", "LED", false);
        TicketFilters filters = app.filtersRepository().getTicketFilters();
        List<Proposal> proposals = app.searchDataRepository().getSearchData().getProposals();
        BaggageFilter baggage = filters.findFilter(BaggageFilter.class, -1);

        // Baggage: only fares with checked baggage stay, and the price is the cheapest of those.
        baggage.setEnabled(true);
        assertEquals("[FV40+FV41, U6263, S720, SU10]", flights(filters.apply(proposals).getProposals()));
        assertEquals("[9350, 10730, 14300, 18430]", prices(filters.apply(proposals).getProposals()));
        baggage.setEnabled(false);
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(filters.apply(proposals).getProposals()));

        // Agencies: switching one off drops its fares, and the tickets only it sells.
        AgenciesFilterGroup agencies = filters.findFilter(AgenciesFilterGroup.class, -1);
        AgencyFilter agencyA = null;
        for (AgencyFilter agency : agencies.getItems()) if (agency.getAgency().getLabel().equals("Agency A")) agencyA = agency;
        agencyA.setEnabled(false);
        assertEquals("[DP30, U6263, S720, SU12, SU10]", flights(filters.apply(proposals).getProposals()));
        assertEquals("[7500, 10730, 14300, 13200, 14850]", prices(filters.apply(proposals).getProposals()));
        agencyA.setEnabled(true);
        assertEquals("[7500, 9350, 10730, 11830, 13200, 14850]", prices(filters.apply(proposals).getProposals()));
    }

    @Test
    public void aSearchWithoutStopsShowsOnlyDirectTickets() {
        AppComponent app = search("MOW", "LED", true);

        assertEquals("[DP30, U6263, S720, SU12, SU10]", flights(app.searchDataRepository().getFilteredProposals()));
    }

    @Test
    public void aSearchWhoseEngineNeverSendsTheLastChunkEndsAtTheTimeout() {
        // A slow engine: every poll gets more results, none the last (empty) chunk.
        LocalBackend.mount(null, "/stuck/", exchange -> LocalBackend.sendJson(exchange, 200,
                exchange.getRequestURI().getPath().endsWith("/flight_search") ? "{\"search_id\": \"stuck\"}"
                        : "[{\"search_id\": \"stuck\", \"gates_info\": {\"1\": {}}}]"));
        SearchParams params = new SearchParams.Builder().addSegment("MOW", "LED", TUESDAY)
                .passengers(new Passengers(1, 0, 0)).currency("rub").build();
        // The search's 90 seconds pass on a test clock; the app's other threads keep the real schedulers.
        TestScheduler time = new TestScheduler();
        Thread test = Thread.currentThread();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Thread.currentThread() == test ? time : scheduler);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Thread.currentThread() == test ? time : scheduler);
        try {
            TestObserver<SearchEvent> events = CyvatixSDK.getInstance()
                    .startTicketSearch(params, Dns.SYSTEM, Collections.emptyList(), "http://localhost:8088/stuck/").test();
            time.advanceTimeBy(91, TimeUnit.SECONDS);
            events.assertError(TimeoutException.class);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void aUserSearchesFromTheFormAndOpensTheAgencyPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Class<?>> screens = new ArrayList<>();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                screens.add(f.getClass());
            }
        }, true);

        // Places (the first rows: the cities) picked from typed queries fill the form; the same city
        // twice keeps its message.
        pickPlace(activity, "flDeparture", "Mos", "MOW");
        pickPlace(activity, "flArrival", "Mos", "SVO");
        click(find(activity, "searchButton"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(ru.cyvatix.base.R.string.search_toast_destinations_equality),
                ShadowToast.getTextOfLatestToast());
        pickPlace(activity, "flArrival", "Sai", "LED");
        assertEquals("[MOW, LED]", texts(activity, "tvDirectionIata"));

        // One way, on the Tuesday.
        LocalDate tuesday = LocalDate.parse(TUESDAY);
        removeReturn(activity);
        pickDeparture(activity, tuesday);
        assertTrue(texts(activity, "tvDate"), texts(activity, "tvDate").startsWith("[" + tuesday.getDayOfMonth() + " "
                + tuesday.getMonth().getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())));

        click(find(activity, "passengersView"));
        waitFor(() -> find(activity, "countAdults") != null);
        click(find(find(activity, "countAdults"), "btnIncrement"));
        click(find(activity, "btnClosePassengers"));
        waitFor(() -> "[2 passengers, economy]".equals(texts(activity, "passengersTitle")));

        // Search: the searching screen, then the day's six tickets.
        click(find(activity, "searchButton"));
        waitFor(() -> find(activity, "fapActions") != null && tickets(activity).size() == 6);
        assertTrue(screens.toString(), screens.contains(SimpleSearchingFragment.class));

        // Filters: with baggage only, four tickets are left; a tap on S7's box takes its S720 off.
        click(withText(activity, "Filters"));
        waitFor(() -> find(activity, "cbOnlyWithBaggage") != null);
        click(find(activity, "cbOnlyWithBaggage"));
        waitFor(() -> "[Show 4 tickets]".equals(texts(activity, "btnApply")));
        click(filterRow(activity, "Airlines"));
        click(find((View) filterRow(activity, "S7 Airlines").getParent(), "checkBox"));
        click(find(activity, "btnApply"));
        waitFor(() -> "[Show 3 tickets]".equals(texts(activity, "btnApply")));
        // Airports: a tap on VKO's box and one on DME's name take their tickets out alike: SVO's is left.
        click(filterRow(activity, "Airports"));
        waitFor(() -> withText(activity, "VKO Moscow") != null);
        View vko = withText(activity, "VKO Moscow");
        while (!vko.isClickable()) vko = (View) vko.getParent();
        tap(find(vko, "checkBox"));
        tap(withText(activity, "DME Moscow"));
        click(find(activity, "btnApply"));
        waitFor(() -> "[Show 1 ticket]".equals(texts(activity, "btnApply")));
        click(find(activity, "btnApply"));
        waitFor(() -> tickets(activity).size() == 1);

        // A ticket, its agencies, and Buy opens the agency's page; Back leaves it without a crash.
        click(results(activity).getChildAt(tickets(activity).get(0)));
        waitFor(() -> find(activity, "content") != null);
        click(find(activity, "content"));
        waitFor(() -> find(activity, "termInfo") != null || find(activity, "termsInfo") != null);
        int buy = activity.getResources().getIdentifier("btnBuy", "id", activity.getPackageName());
        click(first(find(activity, "recyclerView"), v -> v.getId() == buy));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        ActivityController<BrowserActivity> page = Robolectric.buildActivity(BrowserActivity.class, browser).setup();
        waitFor(() -> String.valueOf(shadowOf(webView(page.get())).getLastLoadedUrl()).contains("/booking?click="));
        page.get().onBackPressed();
        idle();
        assertTrue(page.get().isFinishing());
        page.pause().stop().destroy();
    }

    @Test
    public void aSearchWithDirectFlightsOffersItsSmartFiltersAndApplyKeepsTheirTimeOfDay() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pickPlace(activity, "flDeparture", "Mos", "MOW");
        pickPlace(activity, "flArrival", "Sai", "LED");
        removeReturn(activity);
        pickDeparture(activity, LocalDate.parse(TUESDAY).minusDays(1));
        click(find(activity, "searchButton"));

        // Monday's cheapest direct flight, U6263, leaves at 15:40: its time of day (12:00-18:00) is offered.
        waitFor(() -> find(activity, "smartPopUpMessage") != null);
        assertEquals("[Show direct flights to LED in the day only]", texts(activity, "smartPopUpMessage"));
        click(find(activity, "smartPopUpApply"));
        waitFor(() -> tickets(activity).size() == 1);
        assertEquals("[U6263]", flights(AppComponent.Companion.get().searchDataRepository().getFilteredProposals()));
    }

    @Test
    public void aTownWithoutAnAirportOffersItsClosestAirports() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(find(activity, "flDeparture"));
        ((TextView) find(activity, "editTextMessage")).setText("Zeleno");
        // No place of that name has flights: the airports near it, with their distances from it.
        waitFor(() -> !"[]".equals(texts(activity, "tvDistanceToAirport")));
        assertEquals("[SVO, VKO, DME]", texts(activity, "tvIata"));
        assertEquals("[9.1 mi to the city Zelenograd, 27.2 mi to the city Zelenograd, 48.8 mi to the city Zelenograd]",
                texts(activity, "tvDistanceToAirport"));
        click(withText(activity, "SVO"));
        waitFor(() -> find(activity, "rvSelectedAirport") == null);
        assertTrue(texts(activity, "tvDirectionIata"), texts(activity, "tvDirectionIata").startsWith("[SVO"));
    }

    @Test
    public void aCountryPickedInTheAirportSelectorListsItsCities() {
        // The country's screen opens in place of the airport selector, with the country's cities, priced ones first.
        // Their prices are from the form's origin, the start's recommendation (Moscow): the screen opens once it is in.
        waitFor(() -> IatasFetcherRepository.getPreferences().getLong(IatasFetcherRepository.SHARED_PREF_RECOMMENDATION_PRICE, 0) != 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(find(activity, "flArrival"));
        ((TextView) find(activity, "editTextMessage")).setText("Russia");
        View places = find(activity, "rvSelectedAirport");
        Predicate<View> country = v -> v instanceof TextView && "Russia".equals(text(v));
        waitFor(() -> first(places, country) != null);
        click(first(places, country));
        waitFor(() -> find(activity, "rvCountryCities") != null && texts(activity, "tvIata").contains("KZN"));
        assertTrue(texts(activity, "tvBottomSubname"), texts(activity, "tvBottomSubname").contains("from 90\u00a0$"));
    }

    @Test
    public void withNoConnectionATypedNameKeepsThePlacesOnTheDevice() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(find(activity, "flDeparture"));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((TextView) find(activity, "editTextMessage")).setText("Kaz");
        waitFor(() -> !"[]".equals(texts(activity, "tvError")));
        Thread.sleep(500);
        idle();
        // The places the device knows stay listed, the missing connection said below them.
        assertEquals("[No internet connection]", texts(activity, "tvError"));
        assertTrue(texts(activity, "tvIata"), texts(activity, "tvIata").startsWith("[KZN"));
    }

    @Test
    public void aFlightLinkOpensItsResultsOnAFreshInstall() {
        // The link is read before the start's refresh of the places ends: the bundled places name Kazan.
        Activity activity = openKazanMoscowLink().get();
        assertTrue(texts(activity, "tvParams"), texts(activity, "tvParams").startsWith("[KZN • MOW"));
    }

    @Test
    public void theCheaperRouteDialogShowsTheSearchDatesBehindUtc() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"));
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // As ResultsRouter shows it for a round trip of 10 - 15 June.
            activity.getDialogDelegate().createDialog(AlternativeRouteDialog.Companion.create("Moscow", "Sochi",
                    org.threeten.bp.LocalDate.of(2021, 6, 10), org.threeten.bp.LocalDate.of(2021, 6, 15), () -> Unit.INSTANCE));
            idle();
            String message = text(activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView()
                    .findViewById(ru.cyvatix.base.R.id.tvMessage));
            assertTrue(message, message.matches("Moscow - Sochi\nJun 10\\W+15, 2021"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aNearestDatesRoundTripInAScrollingSheetShowsItsDatesInsideItsRow() {
        View row = nearestDatesRoundTripRow(org.threeten.bp.LocalDate.of(2021, 6, 15));

        View dates = row.findViewById(ru.cyvatix.base.R.id.tvDates);
        assertTrue("dates end at " + dates.getBottom(), dates.getBottom() <= row.getHeight());
    }

    @Test
    public void aNearestDatesRoundTripLongerThanTheRowsWeeksDrawsNoSelection() {
        // A stay of 46 days, more than the row's grid shows: no day of it is selected.
        View row = nearestDatesRoundTripRow(org.threeten.bp.LocalDate.of(2021, 7, 25));

        List<Path> shapes = new ArrayList<>();
        row.findViewById(ru.cyvatix.base.R.id.dateRange).draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                shapes.add(path);
            }
        });
        assertEquals("selection shapes drawn", 0, shapes.size());
    }

    /**
     * The cheaper nearest dates' round trip from 10 June 2021 back on the given day, as OffersFragment's adapter
     * shows it, laid out in a vertical scroll container.
     */
    private static View nearestDatesRoundTripRow(org.threeten.bp.LocalDate back) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllOffersAdapter adapter = new AllOffersAdapter(PublishRelay.create());
        adapter.setItems(Collections.singletonList(new OffersListItem.RoundTripOfferListItem(new OffersDirection("MOW", "Moscow",
                "AER", "Sochi", org.threeten.bp.LocalDate.of(2021, 6, 10), back, 5000L, true, "Y"))));
        ScrollView sheet = new ScrollView(activity);
        RecyclerView.ViewHolder row = adapter.createViewHolder(sheet, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        sheet.addView(row.itemView);
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.layout(0, 0, 1080, 1920);
        return row.itemView;
    }

    @Test
    public void theNoConnectionBannerShownOnReturnSitsInItsPlaceAfterAnAnimatedHide() {
        ActivityController<MainActivity> controller = openKazanMoscowLink();
        MainActivity activity = controller.get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();

        // The connection drops and comes back while the results are open: the banner slides in and out.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // Back in the app with no connection, the banner shows at its place, below the search's bar.
        controller.pause();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller.resume();
        idle();
        View banner = find(activity, "noInternetView");
        assertNotNull(banner);
        assertEquals(banner.getTop(), banner.getY(), 0f);
    }

    @Test
    public void aLinkOfTheAppsSchemeWithTheSearchInItsPathOpensItsResults() {
        // The SDK's own scheme (empty: TravelApp's launchMainScheme), the route and day in the path as a web link has them.
        String link = "://search/KZN" + LocalDate.parse(TUESDAY).format(DateTimeFormatter.ofPattern("ddMM")) + "MOW1?start_search=true";
        Activity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        waitFor(() -> find(activity, "fapActions") != null && tickets(activity).size() > 0);
        assertTrue(texts(activity, "tvParams"), texts(activity, "tvParams").startsWith("[KZN • MOW"));
    }

    @Test
    public void aTicketWhoseOffersCarryNoBaggageInfoListsItsAgencies() {
        Activity activity = openKazanMoscowLink().get();
        // The first ticket's offers as the engine sends them without their "baggage"; the other tickets' carry it.
        String sign = ((ResultItem.TicketViewModel) ((ResultsAdapter) results(activity).getAdapter()).getItems()
                .get(tickets(activity).get(0))).getTicketHash();
        for (Proposal proposal : AppComponent.Companion.get().searchDataRepository().getSearchData().getProposals()) {
            if (!proposal.getSign().equals(sign)) continue;
            for (Map<String, Terms> gate : proposal.getTerms().values()) for (Terms terms : gate.values()) terms.setBaggageInfo(null);
        }
        click(results(activity).getChildAt(tickets(activity).get(0)));
        waitFor(() -> find(activity, "content") != null);
        click(find(activity, "content"));
        waitFor(() -> find(activity, "termInfo") != null || find(activity, "termsInfo") != null);
    }

    /** The app started from a link to the Tuesday's Kazan - Moscow flights, once their results are listed. */
    private static ActivityController<MainActivity> openKazanMoscowLink() {
        String link = "https://travel.example.com/search/KZN" + LocalDate.parse(TUESDAY).format(DateTimeFormatter.ofPattern("ddMM")) + "MOW1";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        waitFor(() -> find(controller.get(), "fapActions") != null && tickets(controller.get()).size() > 0);
        return controller;
    }

    private static void pickPlace(Activity activity, String field, String query, String iata) {
        click(find(activity, field));
        ((TextView) find(activity, "editTextMessage")).setText(query);
        View places = find(activity, "rvSelectedAirport");
        Predicate<View> place = v -> v instanceof TextView && iata.equals(text(v));
        waitFor(() -> first(places, place) != null);
        click(first(places, place));
        waitFor(() -> find(activity, "rvSelectedAirport") == null);
    }

    /** The return date that the start's recommended search set, if the form shows it, is removed. */
    private static void removeReturn(Activity activity) {
        if (find(activity, "btnRemoveReturn") != null) click(find(activity, "btnRemoveReturn"));
    }

    /** The calendar shows the months; scrolled to the day's month, the day becomes the departure. */
    private static void pickDeparture(Activity activity, LocalDate day) {
        click(find(activity, "departureDateView"));
        waitFor(() -> find(activity, "calendarPickerView") != null);
        ((CalendarPickerView) find(activity, "calendarPickerView")).scrollToDate(java.sql.Date.valueOf(day));
        idle();
        click(dayCell(activity, day.format(DateTimeFormatter.ofPattern("LLLL yyyy", Locale.getDefault())),
                String.valueOf(day.getDayOfMonth())));
        waitFor(() -> find(activity, "calendarPickerView") == null);
    }

    private static RecyclerView results(Activity activity) {
        return (RecyclerView) find(activity, "recyclerView");
    }

    /** The positions of the tickets among the results' items. */
    private static List<Integer> tickets(Activity activity) {
        List<Integer> tickets = new ArrayList<>();
        RecyclerView results = results(activity);
        if (results == null) return tickets;
        List<ResultItem> items = ((ResultsAdapter) results.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i) instanceof ResultItem.TicketViewModel) tickets.add(i);
        return tickets;
    }

    private static WebView webView(Activity activity) {
        return (WebView) last(activity.getWindow().getDecorView(), v -> v instanceof WebView);
    }

    private static View dayCell(Activity activity, String month, String day) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> last(root, v -> v instanceof TextView && month.equals(text(v))) != null);
        View title = last(root, v -> v instanceof TextView && month.equals(text(v)));
        View monthView = (View) title.getParent().getParent();
        return last(monthView, v -> v.getClass().getSimpleName().equals("CalendarCellView") && v.isEnabled()
                && day.equals(text(v)));
    }

    private static View withText(Activity activity, String text) {
        return last(activity.getWindow().getDecorView(), v -> v instanceof TextView && text.equals(text(v)));
    }

    /** The filters' list scrolled until a row shows the text. */
    private static View filterRow(Activity activity, String text) {
        waitFor(() -> {
            if (withText(activity, text) != null) return true;
            if (find(activity, "rlFiltersList") != null) find(activity, "rlFiltersList").scrollBy(0, 100);
            return false;
        });
        return withText(activity, text);
    }

    private static View find(Activity activity, String id) {
        return find(activity.getWindow().getDecorView(), id);
    }

    private static View find(View root, String id) {
        int resId = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        return last(root, v -> v.getId() == resId);
    }

    /** The first shown view that matches: the top one of a list. */
    private static View first(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (test.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = first(((ViewGroup) view).getChildAt(i), test);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** The last shown view that matches, in drawing order: the one of the screen on top. */
    private static View last(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) return null;
        View found = test.test(view) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = last(((ViewGroup) view).getChildAt(i), test);
                if (child != null) found = child;
            }
        }
        return found;
    }

    private static String texts(Activity activity, String id) {
        List<String> texts = new ArrayList<>();
        int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        collect(activity.getWindow().getDecorView(), resId, texts);
        return texts.toString();
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) texts.add(text(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, texts);
        }
    }

    private static String text(View view) {
        return String.valueOf(((TextView) view).getText());
    }

    /** Clicks the view, or its nearest clickable parent, as a tap on it would. */
    private static void click(View view) {
        assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** A finger's tap on the middle of the view: the view there that takes touches gets it. */
    private static void tap(View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        float x = xy[0] + view.getWidth() / 2f, y = xy[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen did not come");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Lets the main looper run what the tap started and the animations that follow. */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private static AppComponent search(String origin, String destination, boolean removeStops) {
        AppComponent app = AppComponent.Companion.get();
        SearchParams params = new SearchParams.Builder()
                .addSegment(origin, destination, TUESDAY)
                .passengers(new Passengers(2, 1, 0))
                .currency("rub")
                .build();
        app.searchManager().prepareAndStartSearch(params, SearchSource.SearchForm.INSTANCE, removeStops);
        long end = System.currentTimeMillis() + 20_000;
        // FINISHED is set before the results are filtered and saved, and ERROR before its code: wait for either.
        while (app.searchInfo().getErrorCode() == 0
                && app.searchDataRepository().getFiltersResult() == null && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return app;
    }

    private static String flights(List<Proposal> proposals) {
        List<String> tickets = new ArrayList<>();
        for (Proposal proposal : proposals) {
            StringBuilder ticket = new StringBuilder();
            for (Flight flight : proposal.getAllFlights()) {
                ticket.append(ticket.length() == 0 ? "" : "+").append(flight.getOperatingCarrier()).append(flight.getNumber());
            }
            tickets.add(ticket.toString());
        }
        return tickets.toString();
    }

    private static String prices(List<Proposal> proposals) {
        List<Long> prices = new ArrayList<>();
        for (Proposal proposal : proposals) prices.add(proposal.getTotalPriceWithFilters());
        return prices.toString();
    }

    @Test
    public void theDirectFlightsDialogComesBackWithTheAppMadeAgainFromItsSavedState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // As SearchingRouter shows it for a search without tickets on a route with direct flights on Tuesdays.
        DirectFlightsData directFlights = new DirectFlightsData();
        directFlights.setDepartDates(Collections.singletonList(java.sql.Date.valueOf(TUESDAY)));
        controller.get().getDialogDelegate().createDialog(DirectFlightsDialog.Companion.create(directFlights, null));
        idle();
        // Android destroys the activity in the background (as with "Don't keep activities") and makes it again.
        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state).destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("dialog").requireView()
                .findViewById(ru.cyvatix.base.R.id.wvDepartureDates));
    }

    @Test
    public void aSearchWhoseFaresAreAllAtAHiddenAgencyIsStillReportedAsASuccess() {
        List<Object> events = new java.util.concurrent.CopyOnWriteArrayList<>();
        ((CompositeTracker) AppComponent.Companion.get().statisticsTracker()).addInterceptor(chain -> {
            events.addAll(chain.getEvents().keySet());
            return chain.proceed(chain.getEvents());
        });
        // Kazan - Sochi's one flight, FV60, is sold by hidden Agency H only: the results are empty.
        String link = "https://travel.example.com/search/KZN" + LocalDate.parse(TUESDAY).format(DateTimeFormatter.ofPattern("ddMM")) + "AER1";
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        waitFor(() -> events.contains(StatisticsEvent.SearchSuccess.INSTANCE));
    }
}
