/*
 * Assembles the objects behind the subscription ticket screen. A nested Factory null-checks its
 * three arguments and builds the component. The constructor stores the app component and fragment
 * module, then wires providers in initialize. getSubscriptionTicketPresenter is the entry point:
 * it calls private builder methods that construct a fresh tree of interactors, routers and
 * statistics objects from dependencies read out of AppComponent. Three objects are memoized per
 * component instance through DoubleCheck: the ticket hints repository, the ticket details data
 * provider and the proposal ticket storage. Every presenter built from one component shares those
 * three, while everything else is rebuilt on each call.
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
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.repositories.ticket.TicketHintsRepository;
import ru.cyvatix.repositories.ticket.TicketHintsRepository_Factory;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage_Factory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.ticketdetails.interactor.SubscriptionTicketInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsDataProvider;
import ru.cyvatix.screen.ticketdetails.interactor.TicketItemsBuilder;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SubscriptionTicketDetailsDataProvider;
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SubscriptionTicketDetailsDataProvider_Factory;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintProvider;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.AirportChangingDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.NightLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.RecheckBaggageDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.ShortLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.SightseeingLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.VisaRequiredDetector;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsScheduleMapper;
import ru.cyvatix.screen.ticketdetails.presenter.SubscriptionTicketPresenter;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;
import ru.cyvatix.utils.url_generator.TicketUrlGenerator;

/**
 * Implements the SubscriptionTicketComponent contract; the constructor is private, so instances
 * come only from the Factory returned by factory().
 */
public final class DaggerSubscriptionTicketComponent implements SubscriptionTicketComponent {
  /**
   * App-wide dependency source read by each builder method at call time; every read goes through
   * Preconditions.checkNotNull, so a null accessor result fails with a NullPointerException
   * carrying the given message instead of reaching a constructor.
   */
  private final AppComponent appComponent;

  /**
   * The provider fields are assigned once in initialize and only read afterwards; several of them
   * are thin adapters over appComponent whose job is to feed the memoizing factories.
   */
  private Provider<MobileIntelligenceApi.Service> mobileIntelligenceServiceProvider;

  private Provider<AppPreferences> appPreferencesProvider;

  private Provider<DeviceDataProvider> deviceDataProvider;

  private Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  private Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private Provider<TicketHintsRepository> ticketHintsRepositoryProvider;

  private Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private Provider<PlacesRepository> placesRepositoryProvider;

  /**
   * Holds the ticket id given to the factory; it reaches
   * SubscriptionTicketDetailsDataProvider_Factory together with the database handler and places
   * repository providers.
   */
  private Provider<String> subscriptionTicketIdProvider;

  /**
   * Unmemoized factory; the builder methods never read it directly, only through the memoizing
   * wrapper stored in ticketDetailsDataProvider.
   */
  private Provider<SubscriptionTicketDetailsDataProvider> subscriptionTicketDetailsDataProvider;

  /**
   * Memoized and typed as the TicketDetailsDataProvider interface; SightseeingLayoverDetector and
   * TicketItemsBuilder both call get() on it, so one presenter build receives one shared data
   * provider object.
   */
  private Provider<TicketDetailsDataProvider> ticketDetailsDataProvider;

  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Memoized per component, so TicketStatisticsInteractor instances from repeated presenter builds
   * share one storage.
   */
  private Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  /**
   * Kept so both routers can pass it to FragmentModule_ProvideMainActivityProviderFactory each
   * time they are built.
   */
  private final FragmentModule fragmentModule;

  private DaggerSubscriptionTicketComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam, String subscriptionTicketIdParam) {
    // Both fields are set before initialize runs; the builder methods depend on them, while
    // initialize itself reads only its parameters.
    this.appComponent = appComponentParam;
    this.fragmentModule = fragmentModuleParam;
    // Must finish before any builder method runs, because those methods dereference provider
    // fields that stay null until initialize assigns them; the private constructor enforces that
    // order.
    initialize(fragmentModuleParam, appComponentParam, subscriptionTicketIdParam);
  }

  /**
   * Returns a new stateless Factory on each call; callers then call create with the app component,
   * fragment module and ticket id.
   */
  public static SubscriptionTicketComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Like the other private get methods, this builds a new instance on every call with no caching;
   * only the DoubleCheck-wrapped providers keep state between calls.
   */
  private SubscriptionsStatistics getSubscriptionsStatistics() {
    return new SubscriptionsStatistics(Preconditions.checkNotNull(appComponent.eventBus(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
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

  private SightseeingLayoverDetector getSightseeingLayoverDetector() {
    // This is the one detector that needs ticket data; it reads the memoized
    // ticketDetailsDataProvider, so it sees the same object as the TicketItemsBuilder built in the
    // same presenter call.
    return new SightseeingLayoverDetector(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get());
  }

  private VisaRequiredDetector getVisaRequiredDetector() {
    return new VisaRequiredDetector(Preconditions.checkNotNull(appComponent.visaRequiredLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  private LayoverHintProvider getLayoverHintProvider() {
    // Each call creates a new hint provider with six new detectors. RecheckBaggageDetector is
    // created with new directly because its constructor takes no arguments.
    return new LayoverHintProvider(getAirportChangingDetector(), getNightLayoverDetector(), new RecheckBaggageDetector(), getShortLayoverDetector(), getSightseeingLayoverDetector(), getVisaRequiredDetector());
  }

  private TicketDetailsScheduleMapper getTicketDetailsScheduleMapper() {
    // Currency conversion and price formatting both come from appComponent; a new mapper is made
    // for every TicketItemsBuilder.
    return new TicketDetailsScheduleMapper(Preconditions.checkNotNull(appComponent.priceCurrencyConverter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.priceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  private SubscriptionAvailabilityInteractor getSubscriptionAvailabilityInteractor() {
    return new SubscriptionAvailabilityInteractor(Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the item builder from fresh helpers plus appComponent values. SaleUpRepository is
   * created with new each time. baggageInfoRepository, appPreferences and appBuildInfo are
   * requested from appComponent again rather than through the adapter providers, so whether they
   * match the instances held elsewhere depends on how AppComponent supplies them.
   */
  private TicketItemsBuilder getTicketItemsBuilder() {
    return new TicketItemsBuilder(Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), new SaleUpRepository(), Preconditions.checkNotNull(appComponent.subscriptionTasksRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mediaBannerRepository(), "Cannot return null from a non-@Nullable component method"), getLayoverHintProvider(), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), ticketDetailsDataProvider.get(), getTicketDetailsScheduleMapper(), Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"), getSubscriptionAvailabilityInteractor());
  }

  /**
   * ticketHintsRepositoryProvider.get() returns the memoized repository, which is built on first
   * request from five adapter providers. The other arguments come straight from appComponent or
   * from fresh builders, including a complete TicketItemsBuilder and its layover detectors.
   */
  private SubscriptionTicketInteractor getSubscriptionTicketInteractor() {
    return new SubscriptionTicketInteractor(Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"), ticketHintsRepositoryProvider.get(), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionTasksRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsUpdateRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.ticketSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), getSubscriptionsStatistics(), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), getTicketItemsBuilder());
  }

  private TicketUrlGenerator getTicketUrlGenerator() {
    return new TicketUrlGenerator(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketSharingInteractor getTicketSharingInteractor() {
    // Sharing gets a new TicketUrlGenerator on each build, paired with the app's URL shortener.
    return new TicketSharingInteractor(getTicketUrlGenerator(), Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  private AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketDetailsRouter getTicketDetailsRouter() {
    // Both routers receive the result of provideMainActivityProvider for the same fragmentModule;
    // this one also gets a new AuthRouter built over the same appRouter accessor.
    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(), Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketMailRouter getTicketMailRouter() {
    // Unlike TicketDetailsRouter, this router takes the Application object from appComponent
    // rather than the app router.
    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrowserStatistics getBrowserStatistics() {
    // browserStatisticsPersistentData is requested twice per presenter build: once here and once
    // directly for BrowserStatisticsInteractor.
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketStatisticsInteractor getTicketStatisticsInteractor() {
    // Combines the memoized proposal storage with new ResultsStatistics and
    // BrowserStatisticsInteractor objects. searchDataRepository here comes straight from
    // appComponent, while the proposal storage was built through searchDataRepositoryProvider.
    return new TicketStatisticsInteractor(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.clientBadgesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assignment order matters because each factory captures the provider field values at the moment
   * it is created. For example, moving the ticket hints assignment above the five adapter
   * assignments would hand null providers to TicketHintsRepository_Factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModuleParam,
      final AppComponent appComponentParam, final String subscriptionTicketIdParam) {
    // The adapter providers defer each appComponent call until get(), so initialize itself fetches
    // nothing from the app component.
    this.mobileIntelligenceServiceProvider = new MobileIntelligenceServiceProvider(appComponentParam);
    this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
    this.deviceDataProvider = new DeviceDataProviderProvider(appComponentParam);
    this.mobileIntelligenceRepositoryProvider = new MobileIntelligenceRepositoryProvider(appComponentParam);
    this.baggageInfoRepositoryProvider = new BaggageInfoRepositoryProvider(appComponentParam);
    // DoubleCheck calls the factory on the first get() and returns that same repository
    // afterwards, making it a single instance per component.
    this.ticketHintsRepositoryProvider = DoubleCheck.provider(TicketHintsRepository_Factory.create(mobileIntelligenceServiceProvider, appPreferencesProvider, deviceDataProvider, mobileIntelligenceRepositoryProvider, baggageInfoRepositoryProvider));
    this.subscriptionsDBHandlerProvider = new SubscriptionsDBHandlerProvider(appComponentParam);
    this.placesRepositoryProvider = new PlacesRepositoryProvider(appComponentParam);
    // Wraps the ticket id, already null-checked by the Factory, as a provider of a fixed value.
    this.subscriptionTicketIdProvider = InstanceFactory.create(subscriptionTicketIdParam);
    this.subscriptionTicketDetailsDataProvider = SubscriptionTicketDetailsDataProvider_Factory.create(subscriptionsDBHandlerProvider, placesRepositoryProvider, subscriptionTicketIdProvider);
    // The raw cast retypes the concrete factory as a Provider of the interface type, which is why
    // initialize suppresses unchecked warnings. Wrapping in DoubleCheck means the first get()
    // fixes the data provider for the component's lifetime.
    this.ticketDetailsDataProvider = DoubleCheck.provider((Provider) subscriptionTicketDetailsDataProvider);
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(appComponentParam);
    // Memoized like the hints repository; the storage is created on first use by
    // getTicketStatisticsInteractor.
    this.proposalTicketStorageProvider = DoubleCheck.provider(ProposalTicketStorage_Factory.create(searchDataRepositoryProvider));
  }

  /**
   * Each call returns a new presenter with new interactors and routers. Calling it twice on one
   * component gives two presenters that share the hints repository, ticket details data provider
   * and proposal storage. A null from any appComponent accessor along the way throws
   * NullPointerException before a presenter is returned.
   */
  @Override
  public SubscriptionTicketPresenter getSubscriptionTicketPresenter() {
    return new SubscriptionTicketPresenter(getSubscriptionTicketInteractor(), getTicketSharingInteractor(), getTicketDetailsRouter(), getTicketMailRouter(), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.performanceTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), getTicketStatisticsInteractor());
  }

  /**
   * Stateless; create null-checks all three arguments and passes them to the private constructor,
   * whose parameter order puts fragmentModule before appComponent, unlike create.
   */
  private static final class Factory implements SubscriptionTicketComponent.Factory {
    @Override
    public SubscriptionTicketComponent create(AppComponent appComponent,
        FragmentModule fragmentModule, String subscriptionTicketId) {
      // A null argument fails here with NullPointerException, before any field or provider is set.
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(fragmentModule);
      Preconditions.checkNotNull(subscriptionTicketId);
      return new DaggerSubscriptionTicketComponent(fragmentModule, appComponent, subscriptionTicketId);
    }
  }

  /**
   * Adapts an appComponent accessor to Provider for TicketHintsRepository_Factory; each get()
   * queries appComponent again and null-checks the result, with no caching of its own.
   */
  private static class MobileIntelligenceServiceProvider implements Provider<MobileIntelligenceApi.Service> {
    private final AppComponent appComponent;

    MobileIntelligenceServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceApi.Service get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same adapter pattern; the mobile intelligence service, preferences, device data, mobile
   * intelligence repository and baggage adapters are passed only to the ticket hints factory.
   */
  private static class AppPreferencesProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    AppPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Serves the device data provider for the hints factory; the builder methods instead read
   * appComponent.deviceDataProvider() directly.
   */
  private static class DeviceDataProviderProvider implements Provider<DeviceDataProvider> {
    private final AppComponent appComponent;

    DeviceDataProviderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeviceDataProvider get() {
      return Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MobileIntelligenceRepositoryProvider implements Provider<MobileIntelligenceRepository> {
    private final AppComponent appComponent;

    MobileIntelligenceRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileIntelligenceRepository get() {
      return Preconditions.checkNotNull(appComponent.mobileIntelligenceRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapter used only by the ticket hints factory; TicketItemsBuilder and the statistics classes
   * get baggage info straight from appComponent.
   */
  private static class BaggageInfoRepositoryProvider implements Provider<BaggageInfoRepository> {
    private final AppComponent appComponent;

    BaggageInfoRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BaggageInfoRepository get() {
      return Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter, the places adapter and the ticket id provider are the three inputs of
   * SubscriptionTicketDetailsDataProvider_Factory.
   */
  private static class SubscriptionsDBHandlerProvider implements Provider<SubscriptionsDBHandler> {
    private final AppComponent appComponent;

    SubscriptionsDBHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SubscriptionsDBHandler get() {
      return Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds the details data provider factory; the sightseeing detector and SubscriptionsStatistics
   * read placesRepository from appComponent directly.
   */
  private static class PlacesRepositoryProvider implements Provider<PlacesRepository> {
    private final AppComponent appComponent;

    PlacesRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PlacesRepository get() {
      return Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by ProposalTicketStorage_Factory; the presenter and TicketStatisticsInteractor
   * request searchDataRepository from appComponent directly instead.
   */
  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    private final AppComponent appComponent;

    SearchDataRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      return Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
