/*
 * Builds ResultsListInteractor objects on request by Dagger. The constructor stores six Provider
 * handles and resolves none of them. Each get() then pulls one value from every provider and
 * passes them to newInstance, which calls the ResultsListInteractor constructor. The static create
 * and newInstance methods let other code build the factory, or the interactor itself, without
 * going through get().
 */
package com.calbelor.ui.screen.search.list.interactor;

import com.calbelor.core.favorites.repo.FavoritesRepository;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultsListInteractor_Factory implements Factory<ResultsListInteractor> {
  /**
   * Providers are stored instead of resolved values, so no dependency is looked up until get()
   * runs; every field is final and set once in the constructor.
   */
  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<ResultsProcessor> processorProvider;

  public ResultsListInteractor_Factory(Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<ResultsProcessor> processorProvider) {
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.processorProvider = processorProvider;
  }

  @Override
  public ResultsListInteractor get() {
    // Arguments are resolved left to right in the constructor's parameter order, and a new
    // ResultsListInteractor is made on every call; whether the six dependencies are shared between
    // calls depends on what each Provider returns.
    return newInstance(deviceInfoProvider.get(), filtersRepositoryProvider.get(), favoritesRepositoryProvider.get(), rxSchedulersProvider.get(), profilePreferencesProvider.get(), processorProvider.get());
  }

  public static ResultsListInteractor_Factory create(
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<ResultsProcessor> processorProvider) {
    return new ResultsListInteractor_Factory(deviceInfoProvider, filtersRepositoryProvider, favoritesRepositoryProvider, rxSchedulersProvider, profilePreferencesProvider, processorProvider);
  }

  /**
   * Parameter order must match the ResultsListInteractor constructor exactly, so adding or
   * reordering a dependency means changing this method, create, the constructor, the fields and
   * get() together.
   */
  public static ResultsListInteractor newInstance(DeviceInfo deviceInfo,
      FiltersRepository filtersRepository, FavoritesRepository favoritesRepository,
      RxSchedulers rxSchedulers, ProfilePreferences profilePreferences,
      ResultsProcessor processor) {
    return new ResultsListInteractor(deviceInfo, filtersRepository, favoritesRepository, rxSchedulers, profilePreferences, processor);
  }
}
