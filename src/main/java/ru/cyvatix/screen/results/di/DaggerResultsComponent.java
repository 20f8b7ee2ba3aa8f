/*
 * Wires together everything a ResultsPresenter needs, taking shared dependencies from an
 * AppComponent and a few values from ResultsModule and FragmentModule. The nested Builder collects
 * the AppComponent and FragmentModule, creates a ResultsModule itself, and hands all three to the
 * private constructor. After that, getResultsPresenter is the only instance method that returns
 * objects. It calls the private getters, which call one another depth-first, left to right, so one
 * presenter request walks the whole tree from leaves such as getPassengers up to the presenter. No
 * getter keeps what it builds: each call constructs new instances, and the three component and
 * module fields are the only shared state. Every object taken from the AppComponent passes through
 * Preconditions.checkNotNull, so a null from any provision method fails with a
 * NullPointerException while the graph is being built.
 */
package ru.cyvatix.screen.results.di;

import dagger.internal.Preconditions;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.filters.statistics.FiltersStatistics;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.results.ResultsInteractor;
import ru.cyvatix.screen.results.ResultsPresenter;
import ru.cyvatix.screen.results.ResultsRouter;
import ru.cyvatix.screen.results.stats.ResultsLegacyStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor;
import ru.cyvatix.screen.results.tips.AlternativeFlightInteractor;
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectDatesSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.DirectFlightsSuggestionProvider;
import ru.cyvatix.screen.results.tips.delegates.HotelsSearchSuggestionProvider;
import ru.cyvatix.screen.results.viewmodel.ResultsSuggestionViewModelMapper;
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;
import ru.cyvatix.search.PassengerPriceCalculator;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.sort.SortFactory;
import ru.cyvatix.utils.PassengerPriceHintFormatter;

/**
 * Implements ResultsComponent with no scoping and no cached instances. Objects that might look
 * like single shared helpers inside the results graph, such as PassengerPriceCalculator, are
 * rebuilt at every place that needs one. Instances can only be created through builder(), since
 * the constructor is private.
 */
public final class DaggerResultsComponent implements ResultsComponent {
  /**
   * Source of every application-wide dependency. Each getter reads from it on demand, so whatever
   * AppComponent returns at that moment is what gets wired, and a null there stops construction.
   */
  private final AppComponent appComponent;

  /**
   * Always a new ResultsModule made in Builder.build(). Only getPassengers uses it, passing it to
   * the passengers provider together with the search params repository.
   */
  private final ResultsModule resultsModule;

  /**
   * Supplied by the caller through the builder. Only getResultsRouter reads it, turning it into
   * the main-activity provider argument.
   */
  private final FragmentModule fragmentModule;

  /**
   * Parameter order differs from field order. Builder.build() is the only caller, and it
   * guarantees that none of the three arguments is null.
   */
  private DaggerResultsComponent(FragmentModule fragmentModuleParam,
      ResultsModule resultsModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.resultsModule = resultsModuleParam;
    this.fragmentModule = fragmentModuleParam;
  }

  /**
   * Both appComponent and fragmentModule must be set on the returned builder before build(). The
   * ResultsModule cannot be supplied from outside.
   */
  public static ResultsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new AuthRouter from the app router and the device data provider.
   * getResultsPresenter is its only caller.
   */
  private AuthRouter getAuthRouter() {
    return new AuthRouter(
        Preconditions.checkNotNull(
            appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Delegates to the module's provider, passing the current search params repository. It is
   * reached ten times per getResultsPresenter call: nine times through getPassengerPriceCalculator
   * and once through getPassengerPriceHintFormatter. Nothing here reuses the result between those
   * calls.
   */
  private Passengers getPassengers() {
    return ResultsModule_ProvidePassengersFactory.providePassengers(
        resultsModule, Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines app preferences with a fresh getPassengers() result, and no instance is shared. One
   * getResultsPresenter call builds nine of them: two for the presenter's cheaper-routes provider,
   * five under getResultsInteractor (two each for the cheaper-dates and cheaper-routes tip
   * providers, plus one for the suggestion mapper) and two for getResultsRouter.
   */
  private PassengerPriceCalculator getPassengerPriceCalculator() {
    return new PassengerPriceCalculator(Preconditions.checkNotNull(
        appComponent.appPreferences(),
        "Cannot return null from a non-@Nullable component method"), getPassengers());
  }

  /**
   * Builds the interactor with its own PassengerPriceCalculator. Each presenter gets four separate
   * instances: one in the presenter's cheaper-routes provider, one each in the tip cards'
   * cheaper-dates and cheaper-routes providers, and one in the router. State held in one of them
   * is not visible to the others.
   */
  private AlternativeFlightInteractor getAlternativeFlightInteractor() {
    return new AlternativeFlightInteractor(
        Preconditions.checkNotNull(
            appComponent.alternativeFlightsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getPassengerPriceCalculator(),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called twice per presenter, once directly for ResultsPresenter and once inside
   * getHackedTipCardsProvider, which yields two distinct providers. The price calculator passed
   * here is also a different object from the one inside its AlternativeFlightInteractor.
   */
  private CheaperRoutesSuggestionProvider getCheaperRoutesSuggestionProvider() {
    return new CheaperRoutesSuggestionProvider(
        getAlternativeFlightInteractor(),
        getPassengerPriceCalculator(),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs the statistics tracker with the referring-screen repository. Only
   * getFiltersStatisticsInteractor uses it.
   */
  private FiltersStatistics getFiltersStatistics() {
    return new FiltersStatistics(
        Preconditions.checkNotNull(
            appComponent.statisticsTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Results and filters persistent data are separate provisions and go into the first and last
   * argument slots, with the new FiltersStatistics in the second slot.
   */
  private FiltersStatisticsInteractor getFiltersStatisticsInteractor() {
    return new FiltersStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        getFiltersStatistics(),
        Preconditions.checkNotNull(
            appComponent.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.filtersStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call wraps the badges interactor in a new SortFactory. It is reached only through
   * getSearchStatisticsInteractor.
   */
  private SortFactory getSortFactory() {
    return new SortFactory(Preconditions.checkNotNull(
        appComponent.badgesInteractor(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes twelve constructor arguments. All of them come from the AppComponent except the
   * SortFactory in tenth position. The checks run left to right and each one throws at once, so
   * the first null provision in this list is the one reported.
   */
  private SearchStatisticsInteractor getSearchStatisticsInteractor() {
    return new SearchStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.badgesInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandTicketRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.planesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        getSortFactory(),
        Preconditions.checkNotNull(
            appComponent.statsPrefsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.subscriptionsDBHandler(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs only the places repository and the overnight-stopover checker. One instance is built per
   * ResultsViewModelBuilder.
   */
  private SegmentViewModelBuilder getSegmentViewModelBuilder() {
    return new SegmentViewModelBuilder(
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.overnightStopoverChecker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Has the same shape as the cheaper-routes provider: a fresh AlternativeFlightInteractor, a
   * second and separate PassengerPriceCalculator, then search metrics and search params.
   */
  private CheaperDatesSuggestionProvider getCheaperDatesSuggestionProvider() {
    return new CheaperDatesSuggestionProvider(
        getAlternativeFlightInteractor(),
        getPassengerPriceCalculator(),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built only from AppComponent provisions, with no price calculator, so it does not touch
   * ResultsModule.
   */
  private DirectDatesSuggestionProvider getDirectDatesSuggestionProvider() {
    return new DirectDatesSuggestionProvider(
        Preconditions.checkNotNull(
            appComponent.alternativeDirectFlightsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses only the search params and places provisions.
   */
  private HotelsSearchSuggestionProvider getHotelsSearchSuggestionProvider() {
    return new HotelsSearchSuggestionProvider(
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads the direct-tickets schedule interactor together with the A/B test and feature-flag
   * repositories.
   */
  private DirectFlightsSuggestionProvider getDirectFlightsSuggestionProvider() {
    return new DirectFlightsSuggestionProvider(
        Preconditions.checkNotNull(
            appComponent.directTicketsScheduleInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.abTestsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.featureFlagsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the five suggestion providers in a fixed positional order that must match
   * HackedTipCardsProvider's constructor. The cheaper-routes provider made here is not the one
   * given to ResultsPresenter.
   */
  private HackedTipCardsProvider getHackedTipCardsProvider() {
    return new HackedTipCardsProvider(
        getCheaperDatesSuggestionProvider(),
        getCheaperRoutesSuggestionProvider(),
        getDirectDatesSuggestionProvider(),
        getHotelsSearchSuggestionProvider(),
        getDirectFlightsSuggestionProvider());
  }

  /**
   * Gets one more independent PassengerPriceCalculator, alongside the places, search data and
   * search params provisions.
   */
  private ResultsSuggestionViewModelMapper getResultsSuggestionViewModelMapper() {
    return new ResultsSuggestionViewModelMapper(
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getPassengerPriceCalculator(),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes sixteen arguments: thirteen come straight from the AppComponent and three are built here
   * (the segment builder, the tip-cards provider and the suggestion mapper). Building it triggers
   * the whole tip-provider subtree, so it accounts for five of the nine price calculators made per
   * presenter.
   */
  private ResultsViewModelBuilder getResultsViewModelBuilder() {
    return new ResultsViewModelBuilder(
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.badgesInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandTicketRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.colorProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.mediaBannerRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.sightseeingLayoverChecker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchMetricsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getSegmentViewModelBuilder(),
        Preconditions.checkNotNull(
            appComponent.stringProvider(),
            "Cannot return null from a non-@Nullable component method"),
        getHackedTipCardsProvider(),
        getResultsSuggestionViewModelMapper());
  }

  /**
   * The heaviest branch. Besides fourteen AppComponent provisions, it builds a
   * SearchStatisticsInteractor and a ResultsViewModelBuilder, and the latter carries the entire
   * tip-card subtree.
   */
  private ResultsInteractor getResultsInteractor() {
    return new ResultsInteractor(
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.commonSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.deviceDataProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.alternativeDirectFlightsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.directionSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.getFilterPresetsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.filtersRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchInfo(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getSearchStatisticsInteractor(),
        Preconditions.checkNotNull(
            appComponent.smartFiltersRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.ticketSubscriptionsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getResultsViewModelBuilder());
  }

  /**
   * Pairs search params with the gtmManager provision.
   */
  private ResultsLegacyStatisticsInteractor getResultsLegacyStatisticsInteractor() {
    return new ResultsLegacyStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.gtmManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Makes its own getPassengers() call, separate from the ones behind every
   * PassengerPriceCalculator, and combines it with app preferences and the string provider.
   */
  private PassengerPriceHintFormatter getPassengerPriceHintFormatter() {
    return new PassengerPriceHintFormatter(
        Preconditions.checkNotNull(
            appComponent.appPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        getPassengers(),
        Preconditions.checkNotNull(
            appComponent.stringProvider(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only user of fragmentModule: its first argument comes from the FragmentModule factory. The
   * rest are app provisions plus a new AlternativeFlightInteractor, a new PassengerPriceCalculator
   * and a hint formatter, none of them shared with other branches.
   */
  private ResultsRouter getResultsRouter() {
    return new ResultsRouter(
        FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule),
        Preconditions.checkNotNull(
            appComponent.appRouter(),
            "Cannot return null from a non-@Nullable component method"),
        getAlternativeFlightInteractor(),
        Preconditions.checkNotNull(
            appComponent.hotelsSearchInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.placesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getPassengerPriceCalculator(),
        getPassengerPriceHintFormatter(),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes four app provisions. browserStatisticsPersistentData is passed here and also directly to
   * BrowserStatisticsInteractor.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(
        Preconditions.checkNotNull(
            appComponent.browserStatisticsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.statisticsMapper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.statisticsTracker(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the freshly built BrowserStatistics in third position. Everything else, including
   * rxSchedulers, comes from the AppComponent.
   */
  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.asAppStatistics(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.baggageInfoRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getBrowserStatistics(),
        Preconditions.checkNotNull(
            appComponent.browserStatisticsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.gtmManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.assistedBookingTypeProvider(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.documentsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the mapper, the tracker and search statistics, in that order.
   */
  private ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(
        Preconditions.checkNotNull(
            appComponent.statisticsMapper(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.statisticsTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchStatistics(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a BrowserStatisticsInteractor (and through it a BrowserStatistics) plus a
   * ResultsStatistics, interleaved with ten app provisions. The argument order must follow the
   * constructor.
   */
  private ResultsStatisticsInteractor getResultsStatisticsInteractor() {
    return new ResultsStatisticsInteractor(
        Preconditions.checkNotNull(
            appComponent.badgesInteractor(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.baggageInfoRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandTicketRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getBrowserStatisticsInteractor(),
        Preconditions.checkNotNull(
            appComponent.filtersStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.sightseeingLayoverChecker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.planesRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.referringScreenRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getResultsStatistics(),
        Preconditions.checkNotNull(
            appComponent.resultsStatsPersistentData(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines feature flags with app build info.
   */
  private SubscriptionAvailabilityInteractor getSubscriptionAvailabilityInteractor() {
    return new SubscriptionAvailabilityInteractor(
        Preconditions.checkNotNull(
            appComponent.featureFlagsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call returns a brand-new ResultsPresenter and rebuilds its entire dependency tree, so a
   * caller needing one presenter should keep the returned instance. The twenty-two arguments are
   * evaluated left to right. Construction order, and which null check fails first, therefore
   * follow the order below.
   */
  @Override
  public ResultsPresenter getResultsPresenter() {
    return new ResultsPresenter(
        getAuthRouter(),
        Preconditions.checkNotNull(
            appComponent.brandTicketBuyInfoFactory(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandTicketRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.appBuildInfo(),
            "Cannot return null from a non-@Nullable component method"),
        getCheaperRoutesSuggestionProvider(),
        Preconditions.checkNotNull(
            appComponent.eventBus(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.featureFlagsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getFiltersStatisticsInteractor(),
        getResultsInteractor(),
        Preconditions.checkNotNull(
            appComponent.mediaBannerRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.performanceTracker(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.profileStorage(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.remoteConfigRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getResultsLegacyStatisticsInteractor(),
        getResultsRouter(),
        Preconditions.checkNotNull(
            appComponent.rxSchedulers(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchDataRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.searchParamsRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.statisticsTracker(),
            "Cannot return null from a non-@Nullable component method"),
        getResultsStatisticsInteractor(),
        Preconditions.checkNotNull(
            appComponent.buyRepository(),
            "Cannot return null from a non-@Nullable component method"),
        getSubscriptionAvailabilityInteractor());
  }

  /**
   * Collects the two required inputs. Setters can be called in any order and more than once, with
   * the last value winning. build() may also run repeatedly, each time producing a separate
   * component that shares the same AppComponent and FragmentModule but has its own ResultsModule.
   */
  private static final class Builder implements ResultsComponent.Builder {
    /**
     * Stays null until appComponent(...) is called, and build() refuses to proceed while it is
     * null.
     */
    private AppComponent appComponent;

    /**
     * Stays null until fragmentModule(...) is called, and build() checks it after appComponent.
     */
    private FragmentModule fragmentModule;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at the call site with a NullPointerException. An explicitly null argument
      // fails here, while a value that was never set fails later in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Same null rule as appComponent: a null argument fails immediately instead of being stored.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    @Override
    public ResultsComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type.
      // appComponent is checked first, so when both are missing the error names AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      // ResultsModule is created here with its no-argument constructor, not taken from the caller.
      // The arguments go in the constructor's fragment, results, app order.
      return new DaggerResultsComponent(fragmentModule, new ResultsModule(), appComponent);
    }
  }
}
