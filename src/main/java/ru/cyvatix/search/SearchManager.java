/*
 * Runs a ticket search from request to results. prepareAndStartSearch rewrites the params with
 * their source and saves them, then restartSearch stops any running search, and startSearch
 * subscribes to the SDK event stream with a chosen host and a fresh interceptor list. A final
 * event (type 0) of a non-complex search is held until a badges request completes.
 * handleSearchEventReceived then updates the running ticket count and minimum price and, on the
 * final event, builds filters, marks badges, stores the filtered results and posts a finished
 * event. searchTicketsStatus, searchInfo and searchDisposable are shared by all paths: errors and
 * empty results set ERROR and report to statistics, and stopSearch reports CANCELED only while a
 * search is running.
 */
package ru.cyvatix.search;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.performance.PerformanceLoggingKt;
import cyvatix.common.performance.PerformanceMetric;
import cyvatix.common.performance.PerformanceTracker;

import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Dns;
import okhttp3.Interceptor;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.api.AppsflyerHeaderInterceptor;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.api.HostsConfig;
import ru.cyvatix.api.JwtHeaderInterceptor;
import ru.cyvatix.api.SearchInterceptor;
import ru.cyvatix.api.authorization.UnauthorizedInterceptor;
import ru.cyvatix.api.history.converters.HistoryItemConverter;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.CyvatixSDKInterface;
import ru.cyvatix.core.http.exception.ConnectionException;
import ru.cyvatix.core.http.exception.ParseException;
import ru.cyvatix.core.http.exception.ServerException;
import ru.cyvatix.core.search.CyvatixSearchStatus;
import ru.cyvatix.core.search.object.GateData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.Terms;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.core.search.parsing.SearchDataParser;
import ru.cyvatix.core.search.searching.SearchEvent;
import ru.cyvatix.dependencies.qualifier.DnsBypassInterceptor;
import ru.cyvatix.dependencies.qualifier.LoggingInterceptor;
import ru.cyvatix.dependencies.qualifier.OkHttpErrorInterceptor;
import ru.cyvatix.otto_events.NoResultsEvent;
import ru.cyvatix.otto_events.SearchErrorEvent;
import ru.cyvatix.otto_events.SearchFinishedEvent;
import ru.cyvatix.otto_events.SearchFoundTicketsCountChangedEvent;
import ru.cyvatix.otto_events.search.HistoryItemAddedEvent;
import ru.cyvatix.preferences.DevSettings;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.results.badges.BadgesRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.repositories.statistics.TrackerManager;
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.badges.TicketBadgeMarker;
import ru.cyvatix.search.searchsource.SearchSourceStore;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.utils.AppBuildInfo;
import ru.cyvatix.utils.MarketingTracker;

import timber.log.Timber;

/**
 * Scoped as a singleton in the injection graph, so the status, config and disposables held here
 * are shared by every caller that has this manager injected.
 */
@Singleton
public class SearchManager {

    private static final String TAG = "SearchManager";
    /**
     * Used only by handleSearchError as the error code of the SearchErrorEvent posted when
     * processing a finished result throws, paired with HTTP code 200.
     */
    private static final int FILTERING_ERROR_CODE = 777;
    /**
     * Preference key written by saveSearchParams: true when the last saved params were open-jaw,
     * false otherwise.
     */
    public static final String LAST_SEARCH_IS_COMPLEX = "last_search_is_complex";
    /**
     * Preference key that sendSearchStartedEvents sets to 0 at the start of each search.
     */
    public static final String SHARED_PREF_RECOMMENDATION_PRICE = "search_recommendation_price";

    private final TrackerManager trackerManager = TrackerManager.getInstance();
    /**
     * Holds the SDK search subscription and the background start actions. unsubscribeAll clears it
     * on stop, error and no results; clear() disposes the contents but leaves the container usable
     * for the next search.
     */
    private final CompositeDisposable searchDisposable = new CompositeDisposable();
    private final CyvatixSDKInterface cyvatixSDK;
    private final SharedPreferences preferences;
    private final SearchDataRepository searchDataRepository;
    private final SearchMetricsRepository searchMetricsRepository;
    private final FiltersRepository filtersRepository;
    private final FilterPresetsRepository filtersPresetRepository;
    private final SearchParamsStorage searchParamsStorage;
    private final SubscriptionsUpdateRepository subscriptionsUpdateRepository;
    private final SearchStartHandler searchStartHandler;
    private final HistoryRepository historyRepository;
    private final JwtHeaderInterceptor jwtHeaderInterceptor;
    private final UnauthorizedInterceptor unauthorizedInterceptor;
    private final Interceptor dnsBypassInterceptor;
    private final Interceptor okHttpErrorInterceptor;
    private final AppsflyerHeaderInterceptor appsflyerHeaderInterceptor;
    private final Interceptor loggingInterceptor;
    private final StatsPrefsRepository statsPrefsRepository;
    private final CurrencyRatesRepository currencyRatesRepository;
    private final BusProvider eventBus;
    private final GtmManager gtmManager;
    private final AppRouter appRouter;
    private final SearchParamsRepository searchParamsRepository;
    private final Dns dns;
    private final SearchResultsHandler searchResultsHandler;
    private final TicketBadgeMarker ticketBadgeMarker;
    private final BadgesInteractor badgesInteractor;
    private final BadgesRepository badgesRepository;
    private final AppBuildInfo appBuildInfo;
    private final HostsConfig hostsConfig;
    private final DevSettings devSettings;
    private final PerformanceTracker performanceTracker;
    private final RxSchedulers rxSchedulers;
    private final SearchSourceStore searchSourceStore;

    private SearchStatisticsInteractor statsInteractor;
    private SearchInfo searchInfo;

    /**
     * Set in prepareSearchParams and read by saveSearchParams and handleTicketCountChanged; a
     * direct startSearch call keeps the value from the previous prepared search.
     */
    private boolean isMetropolis;
    /**
     * Starts IDLE. It becomes SEARCHING in startSearch, FINISHED in handleReadyToDisplay, ERROR on
     * failure or empty results, and CANCELED in stopSearch.
     */
    private CyvatixSearchStatus searchTicketsStatus = CyvatixSearchStatus.IDLE;
    /**
     * Replaced by createInterceptors on every search, so only the latest search's interceptor is
     * referenced.
     */
    private SearchInterceptor searchInterceptor;

    /**
     * Overwritten by each prepareAndStartSearch call, including with null; read for the selected
     * ticket hash when results arrive.
     */
    @Nullable
    private SearchConfig searchConfig;

    /**
     * Set to true by every startSearch; nothing in this class sets it back to false.
     */
    public boolean isFirstResultsDisplay;

    /**
     * The constructor only stores the injected collaborators. Its one side effect is registering
     * statsInteractor with SearchDataParser, so incorrect proposals reported by the parser are
     * counted in search statistics.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Inject
    public SearchManager(
            CyvatixSDKInterface cyvatixSDK,
            SharedPreferences preferences,
            DevSettings devSettings,
            SearchDataRepository searchDataRepository,
            SearchMetricsRepository searchMetricsRepository,
            FiltersRepository filtersRepository,
            FilterPresetsRepository filtersPresetRepository,
            SearchParamsStorage searchParamsStorage,
            SubscriptionsUpdateRepository subscriptionsUpdateRepository,
            SearchStartHandler searchStartHandler,
            HistoryRepository historyRepository,
            JwtHeaderInterceptor jwtHeaderInterceptor,
            UnauthorizedInterceptor unauthorizedInterceptor,
            AppsflyerHeaderInterceptor appsflyerHeaderInterceptor,
            @LoggingInterceptor Interceptor loggingInterceptor,
            AsDns dns,
            @DnsBypassInterceptor Interceptor dnsBypassInterceptor,
            @OkHttpErrorInterceptor Interceptor okHttpErrorInterceptor,
            StatsPrefsRepository statsPrefsRepository,
            CurrencyRatesRepository currencyRatesRepository,
            BusProvider eventBus,
            SearchInfo searchInfo,
            SearchParamsRepository searchParamsRepository,
            SearchStatisticsInteractor statsInteractor,
            GtmManager gtmManager,
            SearchResultsHandler searchResultsHandler,
            AppRouter appRouter,
            TicketBadgeMarker ticketBadgeMarker,
            BadgesInteractor badgesInteractor,
            BadgesRepository badgesRepository,
            AppBuildInfo appBuildInfo,
            HostsConfig hostsConfig,
            PerformanceTracker performanceTracker,
            RxSchedulers rxSchedulers,
            SearchSourceStore searchSourceStore
    ) {
        this.cyvatixSDK = cyvatixSDK;
        this.preferences = preferences;
        this.searchDataRepository = searchDataRepository;
        this.searchMetricsRepository = searchMetricsRepository;
        this.filtersRepository = filtersRepository;
        this.filtersPresetRepository = filtersPresetRepository;
        this.searchParamsStorage = searchParamsStorage;
        this.subscriptionsUpdateRepository = subscriptionsUpdateRepository;
        this.searchStartHandler = searchStartHandler;
        this.historyRepository = historyRepository;
        this.jwtHeaderInterceptor = jwtHeaderInterceptor;
        this.unauthorizedInterceptor = unauthorizedInterceptor;
        this.dnsBypassInterceptor = dnsBypassInterceptor;
        this.okHttpErrorInterceptor = okHttpErrorInterceptor;
        this.appsflyerHeaderInterceptor = appsflyerHeaderInterceptor;
        this.loggingInterceptor = loggingInterceptor;
        this.statsPrefsRepository = statsPrefsRepository;
        this.currencyRatesRepository = currencyRatesRepository;
        this.eventBus = eventBus;
        this.gtmManager = gtmManager;
        this.appRouter = appRouter;
        this.statsInteractor = statsInteractor;
        this.searchInfo = searchInfo;
        this.searchParamsRepository = searchParamsRepository;
        this.dns = dns;
        this.searchResultsHandler = searchResultsHandler;
        this.devSettings = devSettings;
        this.ticketBadgeMarker = ticketBadgeMarker;
        this.badgesInteractor = badgesInteractor;
        this.badgesRepository = badgesRepository;
        this.appBuildInfo = appBuildInfo;
        this.hostsConfig = hostsConfig;
        this.performanceTracker = performanceTracker;
        this.rxSchedulers = rxSchedulers;
        this.searchSourceStore = searchSourceStore;

        SearchDataParser.setIncorrectProposalListener(statsInteractor::updateSearchIncorrectProposals);
    }

    /**
     * Order matters: the counters and stored data are reset before subscribing, so events of the
     * new search never mix with results from the previous one.
     */
    public void startSearch(@NonNull SearchParams searchParams) {
        incrementSearchesCount();
        searchInfo.reset();
        searchDataRepository.resetData();

        String host;
        // A non-empty custom host from the developer settings takes precedence; otherwise the
        // configured flight engine host is used. The same host is reused for the badges request.
        if (!devSettings.getCustomSearchHost().get().isEmpty()) {
            host = devSettings.getCustomSearchHost().get();
        } else {
            host = hostsConfig.getFlightEngineHost();
        }

        // Set before subscribing so that an error emitted synchronously during subscribe, which
        // sets ERROR in handleError, is not overwritten afterwards.
        searchTicketsStatus = CyvatixSearchStatus.SEARCHING;

        // Each event goes through tryRequestBadges. Non-final events pass straight through, while
        // the final one waits for the badges request; if that request fails, the error reaches
        // handleError and ends the search.
        searchDisposable.add(cyvatixSDK.startTicketSearch(searchParams, dns, createInterceptors(), host)
                .flatMapSingle(searchEvent -> tryRequestBadges(searchEvent, host))
                .subscribe(this::handleSearchEventReceived, this::handleError)
        );
        searchInfo.searchStarted();
        isFirstResultsDisplay = true;
    }

    /**
     * Unsubscribes first so no further events or pending start actions run. The CANCELED report is
     * sent only when the status is SEARCHING, so calling this after a finished or failed search
     * just clears subscriptions.
     */
    public void stopSearch() {
        unsubscribeAll();
        if (searchTicketsStatus == CyvatixSearchStatus.SEARCHING) {
            Timber.i("Search canceled");
            searchTicketsStatus = CyvatixSearchStatus.CANCELED;
            SearchParams lastSearchParams = cyvatixSDK.getSearchParamsOfLastSearch();
            statsInteractor.sendSearchFinishedEvent(null, lastSearchParams, CyvatixSearchStatus.CANCELED, searchInfo, false);
        }
    }

    /*
     * Resets statistics, stops the current search and starts a new one.
     */
    private void restartSearch(SearchParams searchParams) {
        // Statistics are reset before stopSearch, so a cancel report for the old search is sent
        // from freshly reset statistics data.
        statsInteractor.resetData();
        stopSearch();

        startSearch(searchParams);

        // Added after startSearch because startSearch runs stopSearch first, which clears
        // searchDisposable; adding it earlier would dispose it immediately. It runs on the io
        // scheduler.
        searchDisposable.add(Completable.fromAction(() -> searchStartHandler.onSearchStarted(searchParams))
                .subscribeOn(rxSchedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e)
        );
    }

    /*
     * Unsubscribes from CyvatixSDK search observable.
     */
    private void unsubscribeAll() {
        searchDisposable.clear();
    }

    /**
     * Overloads default to no search config and no stop removal.
     */
    public void prepareAndStartSearch(SearchParams searchParams, SearchSource searchSource) {
        prepareAndStartSearch(searchParams, searchSource, null, false);
    }

    public void prepareAndStartSearch(SearchParams searchParams, SearchSource searchSource, boolean removeStops) {
        prepareAndStartSearch(searchParams, searchSource, null, removeStops);
    }

    public void prepareAndStartSearch(SearchParams searchParams, SearchSource searchSource, @Nullable SearchConfig searchConfig) {
        prepareAndStartSearch(searchParams, searchSource, searchConfig, false);
    }

    /*
     * Starts a new search and sends GTM events.
     */
    public void prepareAndStartSearch(SearchParams searchParams, SearchSource searchSource, @Nullable SearchConfig searchConfig, boolean removeStops) {
        // When requested, a filter preset with stops set to 0 is stored before the search starts.
        if (removeStops) {
            filtersPresetRepository.addFilterPreset("filter_stops", "0");
        }
        // Assigned even when null, so a config from an earlier search is never applied to this
        // one.
        this.searchConfig = searchConfig;
        // Must run before restartSearch: it sets isMetropolis and saves the params that the event
        // handlers and handleSearchError read back.
        SearchParams readySearchParams = prepareSearchParams(searchParams, searchSource);
        searchSourceStore.setLastSearchSource(searchSource);
        restartSearch(readySearchParams);

        // Queued after restartSearch for the same reason as in restartSearch, since its stopSearch
        // clears the disposable. The marketing, tracker, GTM and statistics calls run on the io
        // scheduler.
        searchDisposable.add(Completable.fromAction(() -> sendSearchStartedEvents(searchSource, readySearchParams))
                .subscribeOn(rxSchedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e)
        );

        appRouter.closeSearchForm(true);
    }

    /**
     * True only when no segment has an origin or destination type of "airport". For example, city
     * to city and city to city gives true, while city to city and city to airport gives false; an
     * empty list gives true.
     */
    private boolean isMetropolisSearch(List<Segment> segments) {
        for (Segment segment : segments) {
            if (segment.getOriginTypeString().equals("airport") || segment.getDestinationTypeString().equals("airport")) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private SearchParams prepareSearchParams(SearchParams searchParams, SearchSource searchSource) {
        // Wraps the preparation in a nanosecond timing log keyed by this class name and method.
        return PerformanceLoggingKt.withLogMeasureNanoTime(getClass().getName(), "prepareSearchParams", () -> {
            SearchParams searchParamsWithSource = recreateParamsWithSource(searchParams, searchSource);

            // Computed before saving because saveSearchParams passes isMetropolis to
            // searchParamsRepository.
            isMetropolis = isMetropolisSearch(searchParamsWithSource.getSegments());

            saveSearchParams(searchParamsWithSource);

            return searchParamsWithSource;
        });
    }

    @NonNull
    private SearchParams recreateParamsWithSource(SearchParams searchParams, SearchSource searchSource) {
        // Builds a new SearchParams copied from the given one with only the source replaced, so
        // callers' params are not altered through this builder.
        return new SearchParams.Builder()
                .copyFromExistedSearchParams(searchParams)
                .source(searchSource.getSearchParamsSource())
                .build();
    }

    private void saveSearchParams(SearchParams searchParams) {
        // Open-jaw and simple params go to separate storage slots, and the boolean preference
        // records which kind was saved last.
        boolean isLastSearchComplex = isOpenJawSearch(searchParams);
        if (isLastSearchComplex) {
            searchParamsStorage.saveOpenJawSearchParams(searchParams, true);
        } else {
            searchParamsStorage.saveSimpleSearchParams(searchParams, true);
        }

        preferences.edit()
                .putBoolean(LAST_SEARCH_IS_COMPLEX, isLastSearchComplex)
                .apply();

        searchParamsRepository.setSearchParams(searchParams, isMetropolis);
    }

    public CyvatixSearchStatus getSearchStatus() {
        return searchTicketsStatus;
    }

    /**
     * True for FINISHED, SEARCHING and ERROR; false for IDLE, CANCELED and any other status.
     */
    public boolean isSearchLaunched() {
        return searchTicketsStatus.equals(CyvatixSearchStatus.FINISHED) ||
                searchTicketsStatus.equals(CyvatixSearchStatus.SEARCHING) ||
                searchTicketsStatus.equals(CyvatixSearchStatus.ERROR);
    }

    public boolean isSearchFinishedWithError() {
        return searchTicketsStatus.equals(CyvatixSearchStatus.ERROR);
    }

    /**
     * Code 37 is the one handleNoResults records with searchError(37, 200), so this is true only
     * after an empty result set and not after a network or processing error.
     */
    public boolean isSearchFinishedWithNoResults() {
        return isSearchFinishedWithError() && searchInfo.getErrorCode() == 37;
    }

    @Nullable
    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    private boolean isOpenJawSearch(SearchParams params) {
        return params.getType() == SearchParams.TYPE_OPEN_JAW;
    }

    /**
     * Runs on the io scheduler after the search has started. The recommendation price preference
     * is reset to 0 here.
     */
    private void sendSearchStartedEvents(SearchSource searchSource, SearchParams readySearchParams) {
        MarketingTracker.onSearchStarted();
        trackerManager.trackSearch(readySearchParams);
        gtmManager.pushSearchEvent(readySearchParams);
        preferences.edit().putLong(SearchManager.SHARED_PREF_RECOMMENDATION_PRICE, 0).apply();
        statsInteractor.sendSearchStartedEvent(readySearchParams, searchSource);
    }

    /**
     * Read-modify-write on the preference: with no stored value, getSearchesCount returns 0 and
     * the first search stores 1. The statistics repository keeps its own count, which is
     * incremented separately.
     */
    private void incrementSearchesCount() {
        int searchesCount = getSearchesCount() + 1;
        preferences.edit()
                .putInt("PROPERTY_SEARCHES_COUNT", searchesCount)
                .apply();
        statsPrefsRepository.incrementSearchesCount();
    }

    private int getSearchesCount() {
        return preferences.getInt("PROPERTY_SEARCHES_COUNT", 0);
    }

    /**
     * Type 1 events only refresh the ticket count and minimum price. Type 0 events refresh them
     * and then run the full result processing. Any other type is ignored.
     */
    private void handleSearchEventReceived(SearchEvent searchEvent) {
        int type = searchEvent.getType();
        SearchData searchData = searchEvent.getSearchData();
        if (type == 1) {
            handleTicketCountChanged(searchData);
        } else if (type == 0) {
            handleTicketCountChanged(searchData);
            handleReadyToDisplay(searchData);
        }
    }

    /**
     * Starts the data-processing performance trace; it is not stopped in this class.
     */
    private void handleReadyToDisplay(SearchData searchData) {
        performanceTracker.startTracing(PerformanceMetric.SEARCH_DATA_PROCESSING);
        searchInfo.markSearchTime();
        SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();

        // An empty proposal list takes the no-results path and returns before storing anything, so
        // the repository keeps the data reset by startSearch.
        if (searchData.getProposals().isEmpty()) {
            handleNoResults();
            return;
        }

        // Raw data is stored and added to history, skipped in SDK builds, before hidden gates are
        // removed below.
        searchDataRepository.setSearchData(searchData);
        if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
            addToHistory(searchParams, searchData);
        }

        Timber.i("Search success");
        currencyRatesRepository.updateCurrencyRates(searchData.getCurrencies());

        // Any exception from here on goes to handleSearchError. That sets ERROR and posts an error
        // event, but unlike handleError it does not clear the subscription.
        try {
            // Hidden gates are removed first, so metrics, filters, badges and the filtered list
            // are all computed from visible offers only.
            searchData.setProposals(searchDataRepository.removeHiddenGatesFromProposals(searchData.getProposals()));
            searchMetricsRepository.calculateMetrics(searchData);
            filtersRepository.createFilters(searchParams, searchData);

            // Depends on createFilters having run just before, since it reads the ticket filters
            // built there.
            badgesInteractor.initialize(filtersRepository.getTicketFilters());

            searchInfo.setMetropolyResultsEmpty(filtersRepository.isOneAirportResultsEmpty());
            String selectedTicketHash = searchConfig == null ? null : searchConfig.getSelectedTicketHash();
            ticketBadgeMarker.markTickets(searchData.getProposals(), selectedTicketHash);

            // Set before the subscription update and result saving, so a failure in those steps
            // turns the status back to ERROR in the catch block.
            searchTicketsStatus = CyvatixSearchStatus.FINISHED;

            subscriptionsUpdateRepository.updateAfterSearchFinished(searchData, searchParams);

            // The current ticket filters are applied to the cleaned proposals, and the result is
            // stored with sorting applied before the finished event is posted.
            FiltersResult filteredTickets = filtersRepository.getTicketFilters().apply(searchData.getProposals());
            saveProposals(filteredTickets);
            onSearchFinished();
        } catch (Exception exception) {
            handleSearchError(exception, searchData.getSearchId());
        }
    }

    /**
     * Posts SearchFinishedEvent for all builds; the results handler is called only outside SDK
     * builds.
     */
    private void onSearchFinished() {
        Timber.i("Search finished");
        searchInfo.searchFinished();
        eventBus.post(new SearchFinishedEvent());
        if (appBuildInfo.getAppType() != BuildInfo.AppType.SDK) {
            searchResultsHandler.onTicketResults();
        }
    }

    private void saveProposals(FiltersResult filteredTickets) {
        searchDataRepository.setFiltersResultAndApplySort(filteredTickets);
    }

    /**
     * Reads params from searchParamsRepository, as saved by prepareSearchParams, while the other
     * error paths ask the SDK for the params of its last search.
     */
    private void handleSearchError(Throwable exception, String searchId) {
        searchTicketsStatus = CyvatixSearchStatus.ERROR;
        SearchParams lastSearchParams = searchParamsRepository.getSearchParams();
        statsInteractor.sendSearchFinishedEvent(null, lastSearchParams, CyvatixSearchStatus.ERROR, searchInfo, false);
        eventBus.post(new SearchErrorEvent(FILTERING_ERROR_CODE, 200, searchId, exception));
        Timber.e(exception);
    }

    /**
     * Records code 37 with HTTP 200, which isSearchFinishedWithNoResults checks, and then clears
     * subscriptions so no later events are handled.
     */
    private void handleNoResults() {
        searchTicketsStatus = CyvatixSearchStatus.ERROR;
        eventBus.post(new NoResultsEvent());
        SearchParams lastSearchParams = cyvatixSDK.getSearchParamsOfLastSearch();
        statsInteractor.sendSearchFinishedEvent(null, lastSearchParams, CyvatixSearchStatus.ERROR, searchInfo, true);
        searchInfo.searchError(37, 200);
        unsubscribeAll();
    }

    /**
     * Counts tickets and finds the lowest unified price across visible gates. For a metropolis
     * search every proposal counts; otherwise only proposals that contain the segment IATA codes
     * count and are priced.
     */
    private void handleTicketCountChanged(SearchData searchData) {
        SearchParams searchParams = cyvatixSDK.getSearchParamsOfLastSearch();
        List<Proposal> proposals = searchData.getProposals();
        List<Segment> segments = searchParams.getSegments();
        // For a metropolis search the count is taken up front as the full list size, and the loop
        // below only searches for prices.
        int ticketsCount = isMetropolis ? searchData.getProposals().size() : 0;
        long minPriceValue = Long.MAX_VALUE;

        for (Proposal pr : proposals) {
            if (isMetropolis || pr.isContainsIatas(segments)) {
                if (!isMetropolis) {
                    ticketsCount += 1;
                }
                Set<String> gates = pr.getTerms().keySet();
                for (String gate : gates) {
                    GateData gateData = searchData.getGatesInfo().get(gate);
                    // Gates missing from gatesInfo or marked hidden do not affect the minimum
                    // price.
                    if (gateData == null || gateData.isHidden()) {
                        continue;
                    }
                    Map<String, Terms> values = pr.getTerms().get(gate);

                    if (values == null) {
                        continue;
                    }

                    for (String key : values.keySet()) {
                        Terms terms = values.get(key);
                        if (terms == null) {
                            continue;
                        }

                        minPriceValue = Math.min(minPriceValue, terms.getUnifiedPrice());
                    }
                }
            }
        }
        // Nothing is posted when no ticket matched or no priced terms were found. For example, two
        // matching proposals with prices 5000 and 4200 post count 2 and minimum 4200.
        if (ticketsCount == 0 || minPriceValue == Long.MAX_VALUE) {
            return;
        }
        searchInfo.updateTicketCountAndMinPrice(ticketsCount, minPriceValue);
        eventBus.post(new SearchFoundTicketsCountChangedEvent(ticketsCount, minPriceValue));
    }

    /**
     * Maps the failure type to an error code: connection gives 35, server gives 43, parse gives
     * 44, timeout gives 46, and anything else gives 45. The HTTP code is always -1 here, and a
     * search id is taken only from server and parse exceptions.
     */
    private void handleError(Throwable error) {
        searchTicketsStatus = CyvatixSearchStatus.ERROR;
        int errorCode;
        int httpCode = -1;
        String searchId = null;

        if (error instanceof ConnectionException) {
            errorCode = 35;
        } else if (error instanceof ServerException) {
            errorCode = 43;
            searchId = ((ServerException) error).getSearchId();
        } else if (error instanceof ParseException) {
            errorCode = 44;
            searchId = ((ParseException) error).getSearchId();
        } else if (error instanceof TimeoutException) {
            errorCode = 46;
        } else {
            errorCode = 45;
        }
        Timber.tag(TAG).e(error);
        Timber.tag(TAG).i("Search error with code %d, response code %d", errorCode, httpCode);
        searchInfo.searchError(errorCode, httpCode);
        searchInfo.setException(error);
        eventBus.post(new SearchErrorEvent(errorCode, httpCode, searchId, error));
        // Statistics receive the SDK's last search params. The subscription is cleared afterwards,
        // so later emissions from the same search are ignored.
        statsInteractor.sendSearchFinishedEvent(null, cyvatixSDK.getSearchParamsOfLastSearch(), CyvatixSearchStatus.ERROR, searchInfo, false);
        unsubscribeAll();
    }

    /**
     * Badges are requested only for the type 0 event of a non-complex search, using the last chunk
     * id. On success the same event is emitted once the request completes.
     */
    private Single<SearchEvent> tryRequestBadges(SearchEvent searchEvent, String host) {
        if (searchEvent.getSearchData().isComplexSearch() || searchEvent.getType() != 0) {
            return Single.just(searchEvent);
        }
        return badgesRepository
                .requestBadges(searchEvent.getSearchData().getLastChunkId(), host)
                .toSingleDefault(searchEvent);
    }

    /**
     * This subscription is not added to searchDisposable, so stopSearch does not cancel a history
     * write already in progress. The event is posted on the UI scheduler.
     */
    private void addToHistory(SearchParams searchParams, SearchData searchData) {
        historyRepository.addItemToHistory(HistoryItemConverter.toDbHistoryObject(searchParams, searchData))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(s -> eventBus.post(new HistoryItemAddedEvent()), Timber::e);
    }

    /**
     * Builds a fresh SearchInterceptor per search that reports network errors to statistics,
     * followed by the shared interceptors in a fixed order, beginning with the unauthorized and
     * JWT header interceptors.
     */
    private List<Interceptor> createInterceptors() {
        searchInterceptor = new SearchInterceptor((request, response, e) -> statsInteractor.setNetworkError(request, response, e));
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(searchInterceptor);
        interceptors.add(unauthorizedInterceptor);
        interceptors.add(jwtHeaderInterceptor);
        interceptors.add(appsflyerHeaderInterceptor);
        interceptors.add(dnsBypassInterceptor);
        interceptors.add(okHttpErrorInterceptor);
        return interceptors;
    }
}
