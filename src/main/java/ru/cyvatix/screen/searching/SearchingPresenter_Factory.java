/*
 * Builds a SearchingPresenter from seventeen dependencies. They include the RateInteractor,
 * SearchingInteractor, SearchingRouter and SearchingStatsInteractor types that the other factories
 * in this package produce. The rest are preferences, network error strings, an event bus, feature
 * flags, remote config, performance tracking, support and app-rate routing, subscription
 * availability and support contacts. The factory stores providers only; get() resolves all of them
 * and forwards the results to newInstance, which calls the presenter constructor. Since the
 * presenter's inputs come from providers, one get() here may cause those providers to build their
 * own objects in turn.
 */
package ru.cyvatix.screen.searching;

import cyvatix.common.performance.PerformanceTracker;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionAvailabilityInteractor;
import ru.cyvatix.screen.faq.SupportRouter;
import ru.cyvatix.screen.information.rate.AppRateRouter;
import ru.cyvatix.screen.searching.suggestions.apprate.AppRateSuggestionInteractor;
import ru.cyvatix.screen.supportcontacts.PresentationSupportContactsProvider;
import ru.cyvatix.utils.AppBuildInfo;

public final class SearchingPresenter_Factory implements Factory<SearchingPresenter> {
  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<NetworkErrorStringComposer> errorStringComposerProvider;

  /**
   * The field is named for an event bus but is typed as a Provider of BusProvider. get() on it
   * returns the BusProvider, which the presenter receives as eventBus.
   */
  private final Provider<BusProvider> eventBusProvider;

  /**
   * This is the same RateInteractor type that RateInteractor_Factory builds. Both it and this
   * presenter also take a SearchingStatsInteractor, so each of them holds one, and whether it is
   * the same instance depends on how the two providers are bound.
   */
  private final Provider<RateInteractor> rateInteractorProvider;

  private final Provider<SearchingInteractor> searchingInteractorProvider;

  private final Provider<SearchingRouter> searchingRouterProvider;

  private final Provider<SearchingStatsInteractor> searchingStatsInteractorProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SupportRouter> supportRouterProvider;

  private final Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider;

  private final Provider<AppRateSuggestionInteractor> appRateSuggestionInteractorProvider;

  private final Provider<AppRateRouter> appRateRouterProvider;

  /**
   * Named supportContactsProvider but holds a Provider of PresentationSupportContactsProvider, so
   * get() returns the contacts provider object that the presenter keeps under the same name.
   */
  private final Provider<PresentationSupportContactsProvider> supportContactsProvider;

  public SearchingPresenter_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider,
      Provider<BusProvider> eventBusProvider, Provider<RateInteractor> rateInteractorProvider,
      Provider<SearchingInteractor> searchingInteractorProvider,
      Provider<SearchingRouter> searchingRouterProvider,
      Provider<SearchingStatsInteractor> searchingStatsInteractorProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SupportRouter> supportRouterProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider,
      Provider<AppRateSuggestionInteractor> appRateSuggestionInteractorProvider,
      Provider<AppRateRouter> appRateRouterProvider,
      Provider<PresentationSupportContactsProvider> supportContactsProvider) {
    // These are assignments only. No provider is called or null-checked, so a missing or null
    // binding shows up first at get().
    this.appPreferencesProvider = appPreferencesProvider;
    this.errorStringComposerProvider = errorStringComposerProvider;
    this.eventBusProvider = eventBusProvider;
    this.rateInteractorProvider = rateInteractorProvider;
    this.searchingInteractorProvider = searchingInteractorProvider;
    this.searchingRouterProvider = searchingRouterProvider;
    this.searchingStatsInteractorProvider = searchingStatsInteractorProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.supportRouterProvider = supportRouterProvider;
    this.subscriptionAvailabilityInteractorProvider = subscriptionAvailabilityInteractorProvider;
    this.appRateSuggestionInteractorProvider = appRateSuggestionInteractorProvider;
    this.appRateRouterProvider = appRateRouterProvider;
    this.supportContactsProvider = supportContactsProvider;
  }

  @Override
  public SearchingPresenter get() {
    // Each call resolves all seventeen providers in declaration order and returns a fresh
    // presenter, so repeated calls do not share presenter state. An exception from any provider
    // aborts the call before the presenter is constructed.
    return newInstance(appPreferencesProvider.get(), errorStringComposerProvider.get(), eventBusProvider.get(), rateInteractorProvider.get(), searchingInteractorProvider.get(), searchingRouterProvider.get(), searchingStatsInteractorProvider.get(), searchParamsRepositoryProvider.get(), buildInfoProvider.get(), featureFlagsRepositoryProvider.get(), performanceTrackerProvider.get(), remoteConfigRepositoryProvider.get(), supportRouterProvider.get(), subscriptionAvailabilityInteractorProvider.get(), appRateSuggestionInteractorProvider.get(), appRateRouterProvider.get(), supportContactsProvider.get());
  }

  /**
   * Equivalent to the constructor; its parameter order is the same as the field order above.
   */
  public static SearchingPresenter_Factory create(Provider<AppPreferences> appPreferencesProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider,
      Provider<BusProvider> eventBusProvider, Provider<RateInteractor> rateInteractorProvider,
      Provider<SearchingInteractor> searchingInteractorProvider,
      Provider<SearchingRouter> searchingRouterProvider,
      Provider<SearchingStatsInteractor> searchingStatsInteractorProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SupportRouter> supportRouterProvider,
      Provider<SubscriptionAvailabilityInteractor> subscriptionAvailabilityInteractorProvider,
      Provider<AppRateSuggestionInteractor> appRateSuggestionInteractorProvider,
      Provider<AppRateRouter> appRateRouterProvider,
      Provider<PresentationSupportContactsProvider> supportContactsProvider) {
    return new SearchingPresenter_Factory(appPreferencesProvider, errorStringComposerProvider, eventBusProvider, rateInteractorProvider, searchingInteractorProvider, searchingRouterProvider, searchingStatsInteractorProvider, searchParamsRepositoryProvider, buildInfoProvider, featureFlagsRepositoryProvider, performanceTrackerProvider, remoteConfigRepositoryProvider, supportRouterProvider, subscriptionAvailabilityInteractorProvider, appRateSuggestionInteractorProvider, appRateRouterProvider, supportContactsProvider);
  }

  /**
   * Builds the presenter directly from ready objects with no providers in between, for callers
   * that already hold every dependency. The seventeen parameter types are all distinct, so
   * argument order is checked at compile time rather than by convention.
   */
  public static SearchingPresenter newInstance(AppPreferences appPreferences,
      NetworkErrorStringComposer errorStringComposer, BusProvider eventBus,
      RateInteractor rateInteractor, SearchingInteractor searchingInteractor,
      SearchingRouter searchingRouter, SearchingStatsInteractor searchingStatsInteractor,
      SearchParamsRepository searchParamsRepository, AppBuildInfo buildInfo,
      FeatureFlagsRepository featureFlagsRepository, PerformanceTracker performanceTracker,
      AsRemoteConfigRepository remoteConfigRepository, SupportRouter supportRouter,
      SubscriptionAvailabilityInteractor subscriptionAvailabilityInteractor,
      AppRateSuggestionInteractor appRateSuggestionInteractor, AppRateRouter appRateRouter,
      PresentationSupportContactsProvider supportContactsProvider) {
    // The arguments go through unchanged in the order declared, and the factory keeps no reference
    // to the presenter it returns.
    return new SearchingPresenter(appPreferences, errorStringComposer, eventBus, rateInteractor, searchingInteractor, searchingRouter, searchingStatsInteractor, searchParamsRepository, buildInfo, featureFlagsRepository, performanceTracker, remoteConfigRepository, supportRouter, subscriptionAvailabilityInteractor, appRateSuggestionInteractor, appRateRouter, supportContactsProvider);
  }
}
