/*
 * Supplies CommonSearchViewInteractor instances to Dagger. Each get call resolves the storage
 * provider and the device-data provider, then passes both values to the constructor through
 * newInstance.
 */
package ru.cyvatix.screen.searchform.rootsearchform.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.source.DeviceDataProvider;

public final class CommonSearchViewInteractor_Factory implements Factory<CommonSearchViewInteractor> {
  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  public CommonSearchViewInteractor_Factory(Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.deviceDataProvider = deviceDataProvider;
  }

  @Override
  public CommonSearchViewInteractor get() {
    // The providers are queried on every call, and each call builds a new interactor. Whether the
    // two dependencies are shared between interactors depends on their own bindings.
    return newInstance(searchParamsStorageProvider.get(), deviceDataProvider.get());
  }

  public static CommonSearchViewInteractor_Factory create(
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<DeviceDataProvider> deviceDataProvider) {
    return new CommonSearchViewInteractor_Factory(searchParamsStorageProvider, deviceDataProvider);
  }

  public static CommonSearchViewInteractor newInstance(SearchParamsStorage searchParamsStorage,
      DeviceDataProvider deviceDataProvider) {
    // Lets other code build the interactor directly from dependencies that are already resolved,
    // without any providers.
    return new CommonSearchViewInteractor(searchParamsStorage, deviceDataProvider);
  }
}
