/*
 * Creates FlightsLaunchRouter objects for Dagger from six dependency providers. The factory keeps
 * one provider per constructor argument, and get() asks every provider for a value on each call
 * and hands the values to newInstance. newInstance calls the router's constructor directly, so
 * each get() yields a new router, while whether the dependencies are shared depends on how the
 * providers are scoped. create() is the static way to build the factory.
 */
package ru.cyvatix.ui.launch;

import android.content.SharedPreferences;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.utils.AppBuildInfo;

public final class FlightsLaunchRouter_Factory implements Factory<FlightsLaunchRouter> {
  private final Provider<AppRouter> appRouterProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  public FlightsLaunchRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<AppBuildInfo> buildInfoProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public FlightsLaunchRouter get() {
    // Providers are read in the order of the router's constructor parameters, so a change to that
    // constructor must be matched here, in create() and in newInstance() together.
    return newInstance(appRouterProvider.get(), buildInfoProvider.get(), sharedPreferencesProvider.get(), searchParamsStorageProvider.get(), searchManagerProvider.get(), placesRepositoryProvider.get());
  }

  public static FlightsLaunchRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<AppBuildInfo> buildInfoProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new FlightsLaunchRouter_Factory(appRouterProvider, buildInfoProvider, sharedPreferencesProvider, searchParamsStorageProvider, searchManagerProvider, placesRepositoryProvider);
  }

  /**
   * Builds a router from already resolved values and skips the providers entirely, which lets
   * callers construct one without Dagger.
   */
  public static FlightsLaunchRouter newInstance(AppRouter appRouter, AppBuildInfo buildInfo,
      SharedPreferences sharedPreferences, SearchParamsStorage searchParamsStorage,
      SearchManager searchManager, PlacesRepository placesRepository) {
    return new FlightsLaunchRouter(appRouter, buildInfo, sharedPreferences, searchParamsStorage, searchManager, placesRepository);
  }
}
