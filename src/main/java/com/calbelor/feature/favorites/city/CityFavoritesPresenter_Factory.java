/*
 * Builds CityFavoritesPresenter objects for Dagger from nine providers. These cover build and
 * device info, the favorites and search repositories, the city favorites router, profile
 * preferences, Rx schedulers, strings and a City value. The constructor and create only store the
 * providers. Each get() resolves all nine in declaration order and calls the presenter constructor
 * through newInstance, so every call creates a new presenter. The router it receives comes from
 * favoritesRouterProvider.
 */
package com.calbelor.feature.favorites.city;

import com.calbelor.api.model.City;
import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityFavoritesPresenter_Factory implements Factory<CityFavoritesPresenter> {
  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * The City is injected as a dependency, so the graph that owns this factory must have a City
   * binding. The presenter uses that one city and takes no city argument from its callers.
   */
  private final Provider<City> cityProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * Supplies a CityFavoritesRouter, which CityFavoritesRouter_Factory can build. Whether this
   * presenter and others share one router depends on how that binding is scoped.
   */
  private final Provider<CityFavoritesRouter> favoritesRouterProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  public CityFavoritesPresenter_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<City> cityProvider, Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CityFavoritesRouter> favoritesRouterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    // The assignments only store the providers, so nothing is resolved and no null check is made
    // until get() runs.
    this.buildInfoProvider = buildInfoProvider;
    this.cityProvider = cityProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.favoritesRouterProvider = favoritesRouterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public CityFavoritesPresenter get() {
    // Java evaluates these nine provider calls from left to right. If one throws, the later ones
    // are skipped and no presenter is built.
    return newInstance(buildInfoProvider.get(), cityProvider.get(), deviceInfoProvider.get(), favoritesRepositoryProvider.get(), favoritesRouterProvider.get(), profilePreferencesProvider.get(), rxSchedulersProvider.get(), searchRepositoryProvider.get(), stringProvider.get());
  }

  public static CityFavoritesPresenter_Factory create(
      Provider<BuildInfo> buildInfoProvider, Provider<City> cityProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CityFavoritesRouter> favoritesRouterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new CityFavoritesPresenter_Factory(buildInfoProvider, cityProvider, deviceInfoProvider, favoritesRepositoryProvider, favoritesRouterProvider, profilePreferencesProvider, rxSchedulersProvider, searchRepositoryProvider, stringProvider);
  }

  /**
   * Builds a presenter from dependencies that are already resolved. Its parameter order must match
   * both the CityFavoritesPresenter constructor and the calls in get().
   */
  public static CityFavoritesPresenter newInstance(BuildInfo buildInfo, City city,
      DeviceInfo deviceInfo, FavoritesRepository favoritesRepository,
      CityFavoritesRouter favoritesRouter, ProfilePreferences profilePreferences,
      RxSchedulers rxSchedulers, SearchRepository searchRepository,
      StringProvider stringProvider) {
    return new CityFavoritesPresenter(buildInfo, city, deviceInfo, favoritesRepository, favoritesRouter, profilePreferences, rxSchedulers, searchRepository, stringProvider);
  }
}
