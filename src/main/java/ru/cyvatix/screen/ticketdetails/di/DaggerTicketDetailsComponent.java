/*
 * Builds the object graph behind the ticket details screen and hands out a ready presenter through
 * getTicketDetailsPresenter. The nested Factory checks its three inputs for null and calls the
 * private constructor, which stores them and runs initialize to wire the provider fields. Every
 * presenter request then builds a new chain of interactors, routers and statistics helpers,
 * pulling app-wide objects from AppComponent on each call. Only three objects are kept per
 * component instance through Dagger's DoubleCheck: the ticket hints repository, the proposal
 * ticket storage and the ticket details data provider. Every builder method reads those provider
 * fields, so initialize must finish before any of them runs.
 */
package ru.cyvatix.screen.ticketdetails.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.saleup.SaleUpRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository_Factory;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage_Factory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketItemsBuilder;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SearchResultTicketDetailsDataProvider;
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SearchResultTicketDetailsDataProvider_Factory;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintProvider;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.AirportChangingDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.NightLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.RecheckBaggageDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.ShortLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.SightseeingLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.VisaRequiredDetector;
import ru.cyvatix.screen.ticketdetails.interactor.schedule.TicketDetailsScheduleInteractor;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsScheduleMapper;
import ru.cyvatix.screen.ticketdetails.presenter.TicketDetailsPresenter;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.url_generator.TicketUrlGenerator;

/**
 * One instance serves one set of ticket parameters; objects memoized here are shared by every
 * presenter it builds, and everything else is rebuilt per request.
 */
public final class DaggerTicketDetailsComponent implements TicketDetailsComponent {
  /**
   * Assigned in initialize and null before it; like the other mobile-intelligence and device
   * providers, only TicketHintsRepository_Factory reads it.
   */
  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * Unlike the fields below it, this value is never requested directly by the builder methods; it
   * is only passed to TicketHintsRepository_Factory.
   */
  private Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  private Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  /**
   * A DoubleCheck-memoized provider: the first get builds the repository and later gets return
   * that same object for the life of this component.
   */
  private Provider<TicketHintsRepository> ticketHintsRepositoryProvider;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Memoized, so the ticket buy params composer, the statistics interactor and the search-result
   * data provider all receive one shared storage object.
   */
  private Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  private Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Wraps the fixed ticketParams instance so it can be fed to a provider-based factory; each get
   * returns that same instance.
   */
  private Provider<TicketDetailsParams> ticketParamsProvider;

  /**
   * Not memoized by itself; each direct get would build a new data provider, so callers go through
   * ticketDetailsDataProvider instead.
   */
  private Provider<SearchResultTicketDetailsDataProvider> searchResultTicketDetailsDataProvider;

  /**
   * The single shared data provider: the schedule interactor, the sightseeing detector, the items
   * builder and the details interactor all get the same object from it, so two presenters built
   * here still share one data provider.
   */
  private Provider<TicketDetailsDataProvider> ticketDetailsDataProvider;

  /**
   * Read on every router build, where it is handed to
   * FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider.
   */
  private final FragmentModule fragmentModule;

  /**
   * Source of every app-wide dependency; its methods are called again on each build, so any object
   * it returns is requested anew every time.
   */
  private final AppComponent appComponent;

  /**
   * Passed as-is to each new TicketDetailsInteractor, and also wrapped by ticketParamsProvider
   * during initialize.
   */
  private final TicketDetailsParams ticketParams;

  /**
   * Private so that instances come only from Factory, which has already rejected null arguments.
   */
  private DaggerTicketDetailsComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam,
      TicketDetailsParams ticketParamsParam) {
    this.appComponent = appComponentParam;
    this.ticketParams = ticketParamsParam;
    this.fragmentModule = fragmentModuleParam;
    // The fields are set before this call, but initialize works only from its own parameters; the
    // builder methods depend on the provider fields it assigns.
    initialize(fragmentModuleParam, appComponentParam, ticketParamsParam);
  }

  /**
   * Returns a new stateless Factory on each call; the only state lives in the components it
   * creates.
   */
  public static TicketDetailsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements TicketDetailsComponent.Factory {
    /**
     * The parameter order here (app component, module, params) differs from the constructor's
     * (module, app component, params); the call below reorders them to match.
     */
    public TicketDetailsComponent create(AppComponent appComponent,
        FragmentModule fragmentModule, TicketDetailsParams ticketDetailsParams) {
      // Each check throws NullPointerException at once, so a null input fails here rather than
      // later inside a builder method or provider.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(fragmentModule);
      Preconditions.checkNotNull(ticketDetailsParams);
      return new DaggerTicketDetailsComponent(fragmentModule, appComponent, ticketDetailsParams);
    }
  }

  /**
   * Adapts one AppComponent method to a Provider; it holds no cached value, so each get asks
   * AppComponent again.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    AppPreferencesProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public AppPreferences get() {
      // A null from AppComponent becomes a NullPointerException with this message; the six other
      // adapter classes below apply the same check to their own AppComponent methods.
      return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BaggageInfoRepositoryProvider implements Provider<BaggageInfoRepository> {
    private final AppComponent appComponent;

    BaggageInfoRepositoryProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public BaggageInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeviceDataProviderProvider implements Provider<DeviceDataProvider> {
    private final AppComponent appComponent;

    DeviceDataProviderProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MobileIntelligenceRepositoryProvider implements Provider<MobileIntelligenceRepository> {
    private final AppComponent appComponent;

    MobileIntelligenceRepositoryProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public MobileIntelligenceRepository get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fed only into the memoized hints repository factory, so in practice its get is reached only
   * while that repository is first being built, if the factory asks for it then.
   */
  private static class MobileIntelligenceServiceProvider implements Provider<MobileIntelligenceApi.Service> {
    private final AppComponent appComponent;

    MobileIntelligenceServiceProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public MobileIntelligenceApi.Service get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    private final AppComponent appComponent;

    SearchDataRepositoryProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public SearchDataRepository get() {
      return Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SearchParamsRepositoryProvider implements Provider<SearchParamsRepository> {
    private final AppComponent appComponent;

    SearchParamsRepositoryProvider(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    public SearchParamsRepository get() {
      return Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Builds a new schedule interactor per call, pairing a fresh AppComponent lookup with the shared
   * memoized data provider.
   */
  private TicketDetailsScheduleInteractor getTicketDetailsScheduleInteractor() {
    return new TicketDetailsScheduleInteractor(Preconditions.checkNotNull(appComponent.directTicketsScheduleInteractor(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get());
  }

  private AirportChangingDetector getAirportChangingDetector() {
    return new AirportChangingDetector(Preconditions.checkNotNull(appComponent.airportChangeStopoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  private NightLayoverDetector getNightLayoverDetector() {
    return new NightLayoverDetector(Preconditions.checkNotNull(appComponent.overnightStopoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShortLayoverDetector getShortLayoverDetector() {
    return new ShortLayoverDetector(Preconditions.checkNotNull(appComponent.shortStopoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The only detector that also needs the ticket data; it receives the same shared data provider
   * as the items builder and the details interactor.
   */
  private SightseeingLayoverDetector getSightseeingLayoverDetector() {
    return new SightseeingLayoverDetector(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get());
  }

  private VisaRequiredDetector getVisaRequiredDetector() {
    return new VisaRequiredDetector(Preconditions.checkNotNull(appComponent.visaRequiredLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a new set of six detectors; RecheckBaggageDetector is the only one
   * constructed with no arguments, so it needs nothing from AppComponent.
   */
  private LayoverHintProvider getLayoverHintProvider() {
    return new LayoverHintProvider(getAirportChangingDetector(), getNightLayoverDetector(), new RecheckBaggageDetector(), getShortLayoverDetector(), getSightseeingLayoverDetector(), getVisaRequiredDetector());
  }

  /**
   * Rebuilt on each items-builder build; both price helpers are fetched from AppComponent each
   * time.
   */
  private TicketDetailsScheduleMapper getTicketDetailsScheduleMapper() {
    return new TicketDetailsScheduleMapper(Preconditions.checkNotNull(appComponent.priceCurrencyConverter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.priceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called only from getTicketItemsBuilder, so appBuildInfo is requested twice per items builder:
   * once for the builder itself and once here.
   */
  private SubscriptionAvailabilityInteractor getSubscriptionAvailabilityInteractor() {
    return new SubscriptionAvailabilityInteractor(Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a new SaleUpRepository directly each time rather than taking one from AppComponent,
   * and pulls in the layover hint provider, the schedule mapper and the subscription interactor,
   * each built fresh.
   */
  private TicketItemsBuilder getTicketItemsBuilder() {
    return new TicketItemsBuilder(Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), new SaleUpRepository(), Preconditions.checkNotNull(appComponent.subscriptionTasksRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mediaBannerRepository(), "Cannot return null from a non-@Nullable component method"), getLayoverHintProvider(), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get(), getTicketDetailsScheduleMapper(), Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"), getSubscriptionAvailabilityInteractor());
  }

  /**
   * The heaviest builder: it takes the memoized hints repository and data provider, the
   * component's ticketParams and fresh schedule and items helpers, so one call also builds the
   * full layover detector set. Any null from these AppComponent methods stops construction with a
   * NullPointerException.
   */
  private TicketDetailsInteractor getTicketDetailsInteractor() {
    return new TicketDetailsInteractor(Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), ticketHintsRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get(), getTicketDetailsScheduleInteractor(), ticketParams, Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), getTicketItemsBuilder());
  }

  /**
   * Fresh generator per sharing interactor; all three inputs come from AppComponent lookups made
   * at this moment.
   */
  private TicketUrlGenerator getTicketUrlGenerator() {
    return new TicketUrlGenerator(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a new URL generator with the app's URL shortener; built once per presenter.
   */
  private TicketSharingInteractor getTicketSharingInteractor() {
    return new TicketSharingInteractor(getTicketUrlGenerator(), Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shares the memoized proposal ticket storage with the statistics interactor and, through its
   * factory, with the data provider.
   */
  private TicketBuyParamsComposer getTicketBuyParamsComposer() {
    return new TicketBuyParamsComposer(Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built only as an input to getTicketDetailsRouter, so every ticket details router gets its own
   * AuthRouter.
   */
  private AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The main activity provider is produced from fragmentModule again on each call; the mail router
   * below does the same, so each presenter build makes two such calls.
   */
  private TicketDetailsRouter getTicketDetailsRouter() {
    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(), Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs the application object as well as the fragment-level activity provider, both looked up
   * at build time.
   */
  private TicketMailRouter getTicketMailRouter() {
    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by getTicketStatisticsInteractor, so one statistics helper is made per presenter.
   */
  private ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only reached through getBrowserStatisticsInteractor; statisticsMapper, statisticsTracker and
   * searchStatistics are fetched here and again by getResultsStatistics in the same presenter
   * build.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes eleven arguments, ten straight from AppComponent and one BrowserStatistics built just
   * above; it is created per presenter as part of the statistics chain.
   */
  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the shared proposal ticket storage and requests sightseeingLayoverChecker again,
   * separately from the sightseeing detector. Counting this method, getTicketItemsBuilder,
   * getTicketDetailsInteractor and getBrowserStatisticsInteractor, one presenter build calls
   * appComponent.baggageInfoRepository() four times directly.
   */
  private TicketStatisticsInteractor getTicketStatisticsInteractor() {
    return new TicketStatisticsInteractor(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.clientBadgesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The unchecked warning comes from the raw Provider cast in the last assignment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam,
      final TicketDetailsParams ticketParamsParam) {
    // Order matters: each field is read at the moment it is passed to a create call, so every
    // provider must be assigned before the line that uses it, or that factory would receive null.
    this.mobileIntelligenceServiceProvider = new MobileIntelligenceServiceProvider(appComponentParam);
    this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
    this.deviceDataProvider = new DeviceDataProviderProvider(appComponentParam);
    this.mobileIntelligenceRepositoryProvider = new MobileIntelligenceRepositoryProvider(appComponentParam);
    this.baggageInfoRepositoryProvider = new BaggageInfoRepositoryProvider(appComponentParam);
    // Five providers go into the factory and DoubleCheck wraps it, so the repository is built
    // lazily on the first get and reused afterwards.
    this.ticketHintsRepositoryProvider = DoubleCheck.provider(TicketHintsRepository_Factory.create(mobileIntelligenceServiceProvider, appPreferencesProvider, deviceDataProvider, mobileIntelligenceRepositoryProvider, baggageInfoRepositoryProvider));
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(appComponentParam);
    // Memoized around a factory that depends only on the search data provider adapter assigned
    // just above.
    this.proposalTicketStorageProvider = DoubleCheck.provider(ProposalTicketStorage_Factory.create(searchDataRepositoryProvider));
    this.searchParamsRepositoryProvider = new SearchParamsRepositoryProvider(appComponentParam);
    // InstanceFactory.create rejects a null instance, though Factory.create has already checked
    // ticketParams.
    this.ticketParamsProvider = InstanceFactory.create(ticketParamsParam);
    // Needs the storage, the two search repositories and the params; it must come after all four
    // assignments above, and is left unmemoized here.
    this.searchResultTicketDetailsDataProvider = SearchResultTicketDetailsDataProvider_Factory.create(proposalTicketStorageProvider, searchDataRepositoryProvider, searchParamsRepositoryProvider, ticketParamsProvider);
    // The raw cast lets the provider typed for SearchResultTicketDetailsDataProvider be stored as
    // a Provider<TicketDetailsDataProvider>; DoubleCheck makes every later get return the one
    // instance built on the first call.
    this.ticketDetailsDataProvider = DoubleCheck.provider((Provider) searchResultTicketDetailsDataProvider);
  }

  /**
   * Each call returns a new presenter with a new interactor, router and statistics graph; only the
   * three memoized objects carry over between calls.
   */
  @Override
  public TicketDetailsPresenter getTicketDetailsPresenter() {
    // Arguments are evaluated left to right, so getTicketDetailsInteractor runs first and triggers
    // the first get on the shared data provider and hints repository if nothing has yet. A null
    // from any AppComponent method anywhere in the chain throws before the presenter is built.
    return new TicketDetailsPresenter(getTicketDetailsInteractor(), getTicketSharingInteractor(), getTicketBuyParamsComposer(), getTicketDetailsRouter(), getTicketMailRouter(), getTicketStatisticsInteractor(), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mediaBannerRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"));
  }
}
