/*
 * Builds the dependency graph for the Sapsan train screen. The nested Factory rejects null inputs
 * and then constructs the component. The constructor stores those inputs and sets up the two
 * providers the component keeps. Each getSapsanTrainPresenter call builds a new presenter by
 * walking the private get* helpers. These construct new detectors, interactors, routers and
 * statistics objects every time and fetch app-wide dependencies from AppComponent, throwing
 * NullPointerException if any of them returns null. The only state shared across helpers is the
 * ProposalTicketStorage, held in a DoubleCheck provider. As a result, the interactor, presenter,
 * buy-params composer, statistics interactor and data providers of one component all receive the
 * same storage instance.
 */
package ru.cyvatix.screen.sapsan_ticket.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.saleup.SaleUpRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage_Factory;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatistics;
import ru.cyvatix.screen.purchase_browser.statistics.BrowserStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatistics;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainInteractor;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter;
import ru.cyvatix.screen.ticketdetails.interactor.TicketBuyParamsComposer;
import ru.cyvatix.screen.ticketdetails.interactor.TicketItemsBuilder;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;
import ru.cyvatix.screen.ticketdetails.interactor.dataprovider.SearchResultTicketDetailsDataProvider;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.LayoverHintProvider;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.AirportChangingDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.NightLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.RecheckBaggageDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.ShortLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.SightseeingLayoverDetector;
import ru.cyvatix.screen.ticketdetails.interactor.layoverhints.detectors.VisaRequiredDetector;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsParams;
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsScheduleMapper;
import ru.cyvatix.screen.ticketdetails.router.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.router.TicketMailRouter;
import ru.cyvatix.screen.ticketdetails.statistics.TicketStatisticsInteractor;
import ru.cyvatix.utils.url_generator.TicketUrlGenerator;

public final class DaggerSapsanTrainComponent implements SapsanTrainComponent {
  /**
   * The source of every app-wide dependency. Helpers call it again each time they run, and nothing
   * taken from it is cached in this class.
   */
  private final AppComponent appComponent;

  /**
   * Used only when building SearchResultTicketDetailsDataProvider, so every data provider built
   * here receives this same params object.
   */
  private final TicketDetailsParams ticketParams;

  /**
   * Used only to get the main activity provider for TicketDetailsRouter and TicketMailRouter.
   */
  private final FragmentModule fragmentModule;

  /**
   * Feeds only ProposalTicketStorage_Factory. Every other helper calls
   * appComponent.searchDataRepository() directly instead of going through this provider.
   */
  private Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * Assigned in initialize and memoized by DoubleCheck, so the storage is created on its first
   * get() and reused for the component's lifetime. It is null until initialize runs.
   */
  private Provider<ProposalTicketStorage> proposalTicketStorageProvider;

  /**
   * Private, so instances come only from the nested Factory. The fields are assigned before
   * initialize, and initialize must run last because every helper depends on
   * proposalTicketStorageProvider being set.
   */
  private DaggerSapsanTrainComponent(final FragmentModule fragmentModule,
      final AppComponent appComponent, final TicketDetailsParams ticketParams) {
    this.appComponent = appComponent;
    this.ticketParams = ticketParams;
    this.fragmentModule = fragmentModule;
    initialize(fragmentModule, appComponent, ticketParams);
  }

  /**
   * Returns a new stateless Factory each time. Every component created through it is independent
   * and has its own storage.
   */
  public static SapsanTrainComponent.Factory factory() {
    return new DaggerSapsanTrainComponent.Factory();
  }

  /**
   * Each call wraps the airport-change checker from AppComponent in a new detector.
   */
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
   * Called twice per TicketItemsBuilder: once inside getSightseeingLayoverDetector and once
   * directly. The two data providers are separate objects, but they share the memoized storage and
   * ticketParams.
   */
  private SearchResultTicketDetailsDataProvider getSearchResultTicketDetailsDataProvider() {
    return new SearchResultTicketDetailsDataProvider(proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), ticketParams);
  }

  /**
   * Besides the two AppComponent values, it builds its own SearchResultTicketDetailsDataProvider,
   * which is why each TicketItemsBuilder ends up with two of them.
   */
  private SightseeingLayoverDetector getSightseeingLayoverDetector() {
    return new SightseeingLayoverDetector(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"), getSearchResultTicketDetailsDataProvider());
  }

  private VisaRequiredDetector getVisaRequiredDetector() {
    return new VisaRequiredDetector(Preconditions.checkNotNull(appComponent.visaRequiredLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds all six detectors fresh, in this positional order. RecheckBaggageDetector takes no
   * dependencies, so it is created with new instead of through a helper.
   */
  private LayoverHintProvider getLayoverHintProvider() {
    return new LayoverHintProvider(getAirportChangingDetector(), getNightLayoverDetector(), new RecheckBaggageDetector(), getShortLayoverDetector(), getSightseeingLayoverDetector(), getVisaRequiredDetector());
  }

  /**
   * Pairs the currency converter with the price formatter from AppComponent. A new mapper is built
   * each call.
   */
  private TicketDetailsScheduleMapper getTicketDetailsScheduleMapper() {
    return new TicketDetailsScheduleMapper(Preconditions.checkNotNull(appComponent.priceCurrencyConverter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.priceFormatter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a new interactor from the feature flags and build info.
   */
  private SubscriptionAvailabilityInteractor getSubscriptionAvailabilityInteractor() {
    return new SubscriptionAvailabilityInteractor(Preconditions.checkNotNull(appComponent.featureFlagsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The largest subgraph in the component. It creates a new SaleUpRepository directly instead of
   * fetching one from AppComponent, and it triggers the layover detectors, two data providers, the
   * schedule mapper and the subscription interactor on every call.
   */
  private TicketItemsBuilder getTicketItemsBuilder() {
    return new TicketItemsBuilder(Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), new SaleUpRepository(), Preconditions.checkNotNull(appComponent.subscriptionTasksRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mediaBannerRepository(), "Cannot return null from a non-@Nullable component method"), getLayoverHintProvider(), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), getSearchResultTicketDetailsDataProvider(), getTicketDetailsScheduleMapper(), Preconditions.checkNotNull(appComponent.airlinesInfoRepository(), "Cannot return null from a non-@Nullable component method"), getSubscriptionAvailabilityInteractor());
  }

  /**
   * Uses the same argument order as SapsanTrainInteractor_Factory.newInstance. The storage comes
   * from the memoized provider, so the interactor shares it with the presenter built alongside it.
   */
  private SapsanTrainInteractor getSapsanTrainInteractor() {
    return new SapsanTrainInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), getTicketItemsBuilder());
  }

  /**
   * Combines build info, locale and user identification prefs from AppComponent into a new URL
   * generator.
   */
  private TicketUrlGenerator getTicketUrlGenerator() {
    return new TicketUrlGenerator(Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.localeRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userIdentificationPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call gets its own TicketUrlGenerator together with the URL shortener from AppComponent.
   */
  private TicketSharingInteractor getTicketSharingInteractor() {
    return new TicketSharingInteractor(getTicketUrlGenerator(), Preconditions.checkNotNull(appComponent.urlShortener(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Receives the memoized storage as its third argument, so purchase parameters are composed from
   * the same storage the interactor reads.
   */
  private TicketBuyParamsComposer getTicketBuyParamsComposer() {
    return new TicketBuyParamsComposer(Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.buyRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built anew for every TicketDetailsRouter and not shared with any other object here.
   */
  private AuthRouter getAuthRouter() {
    return new AuthRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The main activity provider comes from FragmentModule through its static factory method, once
   * per router built. The router also receives its own AuthRouter.
   */
  private TicketDetailsRouter getTicketDetailsRouter() {
    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.hotelsSearchInteractor(), "Cannot return null from a non-@Nullable component method"), getAuthRouter(), Preconditions.checkNotNull(appComponent.abTestsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the application object and the fragment module's main activity provider, plus the
   * referring-screen repository.
   */
  private TicketMailRouter getTicketMailRouter() {
    return new TicketMailRouter(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built anew for each TicketStatisticsInteractor from three AppComponent values.
   */
  private ResultsStatistics getResultsStatistics() {
    return new ResultsStatistics(Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads browserStatisticsPersistentData, which BrowserStatisticsInteractor is also given
   * directly.
   */
  private BrowserStatistics getBrowserStatistics() {
    return new BrowserStatistics(Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Eleven constructor arguments, all from AppComponent except the BrowserStatistics built just
   * for it.
   */
  private BrowserStatisticsInteractor getBrowserStatisticsInteractor() {
    return new BrowserStatisticsInteractor(Preconditions.checkNotNull(appComponent.asAppStatistics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), getBrowserStatistics(), Preconditions.checkNotNull(appComponent.browserStatisticsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.gtmManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.assistedBookingTypeProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.documentsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call builds a ResultsStatistics and the whole BrowserStatisticsInteractor chain. It also
   * takes the memoized storage, so statistics see the same proposal data as the screen.
   */
  private TicketStatisticsInteractor getTicketStatisticsInteractor() {
    return new TicketStatisticsInteractor(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.baggageInfoRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resultsStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getResultsStatistics(), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.subscriptionsDBHandler(), "Cannot return null from a non-@Nullable component method"), proposalTicketStorageProvider.get(), Preconditions.checkNotNull(appComponent.filtersStatsPersistentData(), "Cannot return null from a non-@Nullable component method"), getBrowserStatisticsInteractor(), Preconditions.checkNotNull(appComponent.planesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.clientBadgesRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sightseeingLayoverChecker(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The order matters: searchDataRepositoryProvider must exist before it is passed to
   * ProposalTicketStorage_Factory.create. The DoubleCheck wrapper means one presenter build makes
   * six storage get() calls but constructs the storage only once. Those six calls are one each for
   * the interactor, presenter, composer and statistics interactor, plus two for the data
   * providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModule, final AppComponent appComponent,
      final TicketDetailsParams ticketParams) {
    this.searchDataRepositoryProvider = new SearchDataRepositoryProvider(appComponent);
    this.proposalTicketStorageProvider = DoubleCheck.provider(ProposalTicketStorage_Factory.create(searchDataRepositoryProvider));
  }

  @Override
  public SapsanTrainPresenter getSapsanTrainPresenter() {
    // Arguments are evaluated left to right, so the interactor graph is built first. If
    // AppComponent returns null at any step, a NullPointerException is thrown partway and no
    // presenter is returned. Two calls give two presenters with separate interactors and routers
    // that share one storage.
    return new SapsanTrainPresenter(getSapsanTrainInteractor(), proposalTicketStorageProvider.get(), getTicketSharingInteractor(), getTicketBuyParamsComposer(), getTicketDetailsRouter(), getTicketMailRouter(), getTicketStatisticsInteractor());
  }

  /**
   * Forwards every get() to AppComponent with no caching. The memoizing happens in the DoubleCheck
   * that wraps the storage factory, not here.
   */
  private static class SearchDataRepositoryProvider implements Provider<SearchDataRepository> {
    private final AppComponent appComponent;

    SearchDataRepositoryProvider(final AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchDataRepository get() {
      // Throws NullPointerException with this message if AppComponent returns null.
      return Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Checks all three inputs before construction, so a null input throws NullPointerException and
   * no half-built component is created. Note that create takes appComponent before fragmentModule,
   * while the constructor takes them the other way round.
   */
  private static final class Factory implements SapsanTrainComponent.Factory {
    @Override
    public SapsanTrainComponent create(final AppComponent appComponent,
        final FragmentModule fragmentModule, final TicketDetailsParams ticketParams) {
      Preconditions.checkNotNull(appComponent);
      Preconditions.checkNotNull(fragmentModule);
      Preconditions.checkNotNull(ticketParams);
      return new DaggerSapsanTrainComponent(fragmentModule, appComponent, ticketParams);
    }
  }
}
