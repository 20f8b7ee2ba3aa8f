/*
 * Assembles a CalbelorActivityDelegate for Dagger by holding one Provider per constructor
 * dependency and resolving them on demand. The constructor and create() only store providers, so
 * no dependency is touched until get() runs. get() pulls one value from each provider and hands
 * them to newInstance(). newInstance() is the single place that calls the delegate's constructor.
 * Code that already holds the objects can skip the providers and call newInstance() directly.
 */
package com.calbelor;

import cyvatix.common.navigation.AppRouter;
import cyvatix.common.statistics.appsflyer.AppsFlyer;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.analytics.app.AppAnalyticsData;
import com.calbelor.analytics.app.AppAnalyticsInteractor;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer;
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.location.NearestLocationsProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.deeplink.DeeplinkResolverInteractor;
import com.calbelor.gates.GatesLogosPrefetcher;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a CalbelorActivityDelegate from eighteen injected providers. Each call to get() resolves
 * every provider afresh, so whether a dependency is shared or new depends on how that provider was
 * bound, not on this class.
 */
public final class CalbelorActivityDelegate_Factory implements Factory<CalbelorActivityDelegate> {
  /**
   * Fields store providers, not values. Each is read once per get() call, in the order the fields
   * are passed to newInstance().
   */
  private final Provider<AccountDataSynchronizer> accountDataSynchronizerProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<AppAnalyticsData> appAnalyticsDataProvider;

  private final Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppRouter> appRouterProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AppsFlyer> appsFlyerProvider;

  private final Provider<CurrencyRepository> currencyRepositoryProvider;

  private final Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  private final Provider<FavoritesSynchronizer> favoritesSynchronizerProvider;

  private final Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider;

  /**
   * Yields a LastKnownLocationProvider object, not a location. The same pattern holds for
   * nearestLocationsProvider below, whose provider also returns a type whose name ends in
   * Provider.
   */
  private final Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  private final Provider<NearestLocationsProvider> nearestLocationsProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  private final Provider<SearchResultsNotifier> searchResultsNotifierProvider;

  /**
   * Only assigns fields, keeping the eighteen providers in the exact parameter order so that get()
   * can pass their values by position. A null provider is not rejected here; it fails only when
   * get() calls it, with a NullPointerException.
   */
  public CalbelorActivityDelegate_Factory(
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppsFlyer> appsFlyerProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchResultsNotifier> searchResultsNotifierProvider) {
    this.accountDataSynchronizerProvider = accountDataSynchronizerProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.appAnalyticsDataProvider = appAnalyticsDataProvider;
    this.appAnalyticsInteractorProvider = appAnalyticsInteractorProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appsFlyerProvider = appsFlyerProvider;
    this.currencyRepositoryProvider = currencyRepositoryProvider;
    this.deeplinkResolverInteractorProvider = deeplinkResolverInteractorProvider;
    this.favoritesSynchronizerProvider = favoritesSynchronizerProvider;
    this.gatesLogosPrefetcherProvider = gatesLogosPrefetcherProvider;
    this.lastKnownLocationProvider = lastKnownLocationProvider;
    this.nearestLocationsProvider = nearestLocationsProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
    this.searchResultsNotifierProvider = searchResultsNotifierProvider;
  }

  /**
   * Each call builds a new CalbelorActivityDelegate and nothing is cached, so returning the same
   * instance twice would need caching outside this class.
   */
  @Override
  public CalbelorActivityDelegate get() {
    // Java evaluates the arguments left to right, so a provider that throws stops construction
    // before the later providers are asked. For example, if currencyRepositoryProvider (the ninth)
    // throws, the remaining nine providers are never called and no delegate is built.
    return newInstance(accountDataSynchronizerProvider.get(), appAnalyticsProvider.get(), appAnalyticsDataProvider.get(), appAnalyticsInteractorProvider.get(), appPreferencesProvider.get(), appRouterProvider.get(), buildInfoProvider.get(), appsFlyerProvider.get(), currencyRepositoryProvider.get(), deeplinkResolverInteractorProvider.get(), favoritesSynchronizerProvider.get(), gatesLogosPrefetcherProvider.get(), lastKnownLocationProvider.get(), nearestLocationsProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get(), searchResultsNotifierProvider.get());
  }

  /**
   * Static entry point equal to the constructor. It returns a new factory on every call, so
   * callers that want a single factory must keep the returned instance.
   */
  public static CalbelorActivityDelegate_Factory create(
      Provider<AccountDataSynchronizer> accountDataSynchronizerProvider,
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<AppAnalyticsData> appAnalyticsDataProvider,
      Provider<AppAnalyticsInteractor> appAnalyticsInteractorProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppRouter> appRouterProvider,
      Provider<BuildInfo> buildInfoProvider,
      Provider<AppsFlyer> appsFlyerProvider,
      Provider<CurrencyRepository> currencyRepositoryProvider,
      Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider,
      Provider<FavoritesSynchronizer> favoritesSynchronizerProvider,
      Provider<GatesLogosPrefetcher> gatesLogosPrefetcherProvider,
      Provider<LastKnownLocationProvider> lastKnownLocationProvider,
      Provider<NearestLocationsProvider> nearestLocationsProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider,
      Provider<SearchResultsNotifier> searchResultsNotifierProvider) {
    return new CalbelorActivityDelegate_Factory(accountDataSynchronizerProvider, appAnalyticsProvider, appAnalyticsDataProvider, appAnalyticsInteractorProvider, appPreferencesProvider, appRouterProvider, buildInfoProvider, appsFlyerProvider, currencyRepositoryProvider, deeplinkResolverInteractorProvider, favoritesSynchronizerProvider, gatesLogosPrefetcherProvider, lastKnownLocationProvider, nearestLocationsProvider, profilePreferencesProvider, rxSchedulersProvider, searchPreferencesProvider, searchResultsNotifierProvider);
  }

  /**
   * Builds the delegate directly from already resolved objects, bypassing providers. Argument
   * order must match CalbelorActivityDelegate's constructor, since nothing here checks for null.
   */
  public static CalbelorActivityDelegate newInstance(
      AccountDataSynchronizer accountDataSynchronizer, AppAnalytics appAnalytics,
      AppAnalyticsData appAnalyticsData, AppAnalyticsInteractor appAnalyticsInteractor,
      AppPreferences appPreferences, AppRouter appRouter, BuildInfo buildInfo, AppsFlyer appsFlyer,
      CurrencyRepository currencyRepository,
      DeeplinkResolverInteractor deeplinkResolverInteractor,
      FavoritesSynchronizer favoritesSynchronizer, GatesLogosPrefetcher gatesLogosPrefetcher,
      LastKnownLocationProvider lastKnownLocationProvider,
      NearestLocationsProvider nearestLocationsProvider, ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers, SearchPreferences searchPreferences,
      SearchResultsNotifier searchResultsNotifier) {
    // Arguments go in by position. Every parameter has a different declared type, so swapping two
    // of them here usually shows up as a compile error, unlike the two String parameters in the
    // analytics interactor factory.
    return new CalbelorActivityDelegate(accountDataSynchronizer, appAnalytics, appAnalyticsData, appAnalyticsInteractor, appPreferences, appRouter, buildInfo, appsFlyer, currencyRepository, deeplinkResolverInteractor, favoritesSynchronizer, gatesLogosPrefetcher, lastKnownLocationProvider, nearestLocationsProvider, profilePreferences, rxSchedulers, searchPreferences, searchResultsNotifier);
  }
}
