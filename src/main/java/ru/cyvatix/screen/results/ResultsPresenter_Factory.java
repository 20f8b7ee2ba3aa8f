/*
 * Builds a ResultsPresenter from twenty-two dependencies, each obtained through a javax.inject
 * Provider. The factory records the providers when made through the constructor or create, and
 * resolves them only when get is called. get takes them in field order and passes the results to
 * newInstance, which forwards them by position to the ResultsPresenter constructor. Two of the
 * inputs are providers for ResultsInteractor and ResultsRouter, so ResultsInteractor_Factory and
 * ResultsRouter_Factory can serve as those inputs; when they do, one get here also builds a new
 * interactor and router through them. No presenter is kept, so each get returns a new one.
 */
package ru.cyvatix.screen.results;

import cyvatix.common.performance.PerformanceTracker;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.ads.brandticket.BrandTicketBuyInfoFactory;
import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.buy.BuyRepository;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.screen.auth.AuthRouter;
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsLegacyStatisticsInteractor;
import ru.cyvatix.screen.results.stats.ResultsStatisticsInteractor;
import ru.cyvatix.screen.results.tips.delegates.CheaperRoutesSuggestionProvider;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Field order is alphabetical by field name except that buyRepositoryProvider and
 * subscriptionAvailabilityInteractorProvider come last. Every list in this class follows that
 * exact order, and it must match the ResultsPresenter constructor.
 */
public final class ResultsPresenter_Factory implements Factory<ResultsPresenter> {
  private final Provider<AuthRouter> authRouterProvider;

  private final Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Holds a Provider of CheaperRoutesSuggestionProvider. In newInstance, the parameter
   * cheaperRoutesProvider is the resolved suggestion provider, not a javax.inject Provider.
   */
  private final Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider;

  /**
   * Same naming pattern: this is a Provider of BusProvider, while the newInstance parameter
   * eventBusProvider is the BusProvider object itself.
   */
  private final Provider<BusProvider> eventBusProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<FiltersStatisticsInteractor> filtersStatsInteractorProvider;

  /**
   * get calls this once per presenter. If the provider builds a new object on each call, every
   * presenter gets its own ResultsInteractor.
   */
  private final Provider<ResultsInteractor> interactorProvider;

  private final Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Both this and statsInteractorProvider are resolved on every get, so the presenter receives
   * both a ResultsLegacyStatisticsInteractor and a ResultsStatisticsInteractor.
   */
  private final Provider<ResultsLegacyStatisticsInteractor> resultsLegacyStatisticsInteractorProvider;

  /**
   * Supplies a ResultsRouter, separate from authRouterProvider, which supplies an AuthRouter. Both
   * are passed to the presenter.
   */
  private final Provider<ResultsRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  /**
   * Supplies ResultsStatisticsInteractor, while filtersStatsInteractorProvider supplies
   * FiltersStatisticsInteractor; the similar names refer to different types.
   */
  private final Provider<ResultsStatisticsInteractor> statsInteractorProvider;

  /**
   * Declared after statsInteractorProvider, so get resolves its value twenty-first, just before
   * subscriptionAvailabilityInteractorProvider.
   */
  private final Provider<BuyRepository> buyRepositoryProvider;

  private final Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

  /**
   * Assigns each provider to the same-named field without calling it. A null argument is stored as
   * is and only fails when get reaches that provider.
   */
  public ResultsPresenter_Factory(Provider<AuthRouter> authRouterProvider,
      Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<FiltersStatisticsInteractor> filtersStatsInteractorProvider,
      Provider<ResultsInteractor> interactorProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ResultsLegacyStatisticsInteractor> resultsLegacyStatisticsInteractorProvider,
      Provider<ResultsRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ResultsStatisticsInteractor> statsInteractorProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider) {

    this.authRouterProvider = authRouterProvider;

    this.brandTicketBuyInfoFactoryProvider = brandTicketBuyInfoFactoryProvider;

    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;

    this.buildInfoProvider = buildInfoProvider;

    this.cheaperRoutesProvider = cheaperRoutesProvider;

    this.eventBusProvider = eventBusProvider;

    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;

    this.filtersStatsInteractorProvider = filtersStatsInteractorProvider;

    this.interactorProvider = interactorProvider;

    this.mediaBannerRepositoryProvider = mediaBannerRepositoryProvider;

    this.performanceTrackerProvider = performanceTrackerProvider;

    this.profileStorageProvider = profileStorageProvider;

    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;

    this.resultsLegacyStatisticsInteractorProvider = resultsLegacyStatisticsInteractorProvider;

    this.routerProvider = routerProvider;

    this.rxSchedulersProvider = rxSchedulersProvider;

    this.searchDataRepositoryProvider = searchDataRepositoryProvider;

    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;

    this.statisticsTrackerProvider = statisticsTrackerProvider;

    this.statsInteractorProvider = statsInteractorProvider;

    this.buyRepositoryProvider = buyRepositoryProvider;

    this.subscriptionAvailabilityInteractorProvider = subscriptionAvailabilityInteractorProvider;

  }


  /**
   * No scoping is applied here. A caller needing one shared presenter must keep the instance it
   * receives.
   */
  @Override
  public ResultsPresenter get() {

    // Resolution runs left to right over all twenty-two providers before the constructor call. If
    // the ninth, interactorProvider, throws, the eight before it have already been asked, the
    // thirteen after it are never called, and no presenter exists.
    return
        newInstance(
            authRouterProvider.get(),
            brandTicketBuyInfoFactoryProvider.get(),
            brandTicketRepositoryProvider.get(),
            buildInfoProvider.get(),
            cheaperRoutesProvider.get(),
            eventBusProvider.get(),
            featureFlagsRepositoryProvider.get(),
            filtersStatsInteractorProvider.get(),
            interactorProvider.get(),
            mediaBannerRepositoryProvider.get(),
            performanceTrackerProvider.get(),
            profileStorageProvider.get(),
            remoteConfigRepositoryProvider.get(),
            resultsLegacyStatisticsInteractorProvider.get(),
            routerProvider.get(),
            rxSchedulersProvider.get(),
            searchDataRepositoryProvider.get(),
            searchParamsRepositoryProvider.get(),
            statisticsTrackerProvider.get(),
            statsInteractorProvider.get(),
            buyRepositoryProvider.get(),
            subscriptionAvailabilityInteractorProvider.get()

        )
    ;
  }


  /**
   * Static counterpart of the constructor, with the identical twenty-two parameters in the
   * identical order.
   */
  public static ResultsPresenter_Factory create(Provider<AuthRouter> authRouterProvider,
      Provider<BrandTicketBuyInfoFactory> brandTicketBuyInfoFactoryProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<CheaperRoutesSuggestionProvider> cheaperRoutesProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<FiltersStatisticsInteractor> filtersStatsInteractorProvider,
      Provider<ResultsInteractor> interactorProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ResultsLegacyStatisticsInteractor> resultsLegacyStatisticsInteractorProvider,
      Provider<ResultsRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<ResultsStatisticsInteractor> statsInteractorProvider,
      Provider<BuyRepository> buyRepositoryProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider) {

    return new ResultsPresenter_Factory(
        authRouterProvider,
        brandTicketBuyInfoFactoryProvider,
        brandTicketRepositoryProvider,
        buildInfoProvider,
        cheaperRoutesProvider,
        eventBusProvider,
        featureFlagsRepositoryProvider,
        filtersStatsInteractorProvider,
        interactorProvider,
        mediaBannerRepositoryProvider,
        performanceTrackerProvider,
        profileStorageProvider,
        remoteConfigRepositoryProvider,
        resultsLegacyStatisticsInteractorProvider,
        routerProvider,
        rxSchedulersProvider,
        searchDataRepositoryProvider,
        searchParamsRepositoryProvider,
        statisticsTrackerProvider,
        statsInteractorProvider,
        buyRepositoryProvider,
        subscriptionAvailabilityInteractorProvider

    )

        ;
  }


  /**
   * Builds a presenter from objects already in hand, skipping provider resolution. It adds no
   * checks and hands each argument to the constructor at the same position.
   */
  public static ResultsPresenter newInstance(AuthRouter authRouter,
      BrandTicketBuyInfoFactory brandTicketBuyInfoFactory,
      BrandTicketRepository brandTicketRepository, AppBuildInfo buildInfo,
      CheaperRoutesSuggestionProvider cheaperRoutesProvider, BusProvider eventBusProvider,
      FeatureFlagsRepository featureFlagsRepository,
      FiltersStatisticsInteractor filtersStatsInteractor, ResultsInteractor interactor,
      MediaBannerRepository mediaBannerRepository, PerformanceTracker performanceTracker,
      ProfileStorage profileStorage, AsRemoteConfigRepository remoteConfigRepository,
      ResultsLegacyStatisticsInteractor resultsLegacyStatisticsInteractor, ResultsRouter router,
      RxSchedulers rxSchedulers, SearchDataRepository searchDataRepository,
      SearchParamsRepository searchParamsRepository, StatisticsTracker statisticsTracker,
      ResultsStatisticsInteractor statsInteractor, BuyRepository buyRepository,
      SubscriptionAvailabilityInteractor subscriptionAvailabilityInteractor) {

    // This call's order must equal the ResultsPresenter constructor's parameter order. A new
    // dependency goes in at the matching position here, in get, in create, in both parameter lists
    // and in the fields.
    return new ResultsPresenter(
        authRouter,
        brandTicketBuyInfoFactory,
        brandTicketRepository,
        buildInfo,
        cheaperRoutesProvider,
        eventBusProvider,
        featureFlagsRepository,
        filtersStatsInteractor,
        interactor,
        mediaBannerRepository,
        performanceTracker,
        profileStorage,
        remoteConfigRepository,
        resultsLegacyStatisticsInteractor,
        router,
        rxSchedulers,
        searchDataRepository,
        searchParamsRepository,
        statisticsTracker,
        statsInteractor,
        buyRepository,
        subscriptionAvailabilityInteractor

    )

        ;
  }
}
