/*
 * Creates CountrySelectorInteractor objects for Dagger from four providers: the price repository,
 * places repository, adapter composer and search params storage. create only stores the providers.
 * get() reads every provider at call time and passes the values in constructor order to
 * newInstance, which calls the constructor. Because reads wait until get(), building the factory
 * creates none of the dependencies.
 */
package ru.cyvatix.screen.airportselector.country_selector;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.CountrySelectorRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class CountrySelectorInteractor_Factory implements Factory<CountrySelectorInteractor> {
  private final Provider<CountrySelectorRepository> countrySelectorRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<CountrySelectorAdapterComposer> composerProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  /**
   * Fields are final and set once, so a factory always draws from the same four providers.
   */
  public CountrySelectorInteractor_Factory(
      Provider<CountrySelectorRepository> countrySelectorRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CountrySelectorAdapterComposer> composerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    this.countrySelectorRepositoryProvider = countrySelectorRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.composerProvider = composerProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
  }

  @Override
  public CountrySelectorInteractor get() {
    // Each call builds a new interactor; whether two interactors share a repository or composer
    // depends only on what the providers return.
    return newInstance(countrySelectorRepositoryProvider.get(), placesRepositoryProvider.get(), composerProvider.get(), searchParamsStorageProvider.get());
  }

  public static CountrySelectorInteractor_Factory create(
      Provider<CountrySelectorRepository> countrySelectorRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<CountrySelectorAdapterComposer> composerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider) {
    return new CountrySelectorInteractor_Factory(countrySelectorRepositoryProvider, placesRepositoryProvider, composerProvider, searchParamsStorageProvider);
  }

  public static CountrySelectorInteractor newInstance(
      CountrySelectorRepository countrySelectorRepository, PlacesRepository placesRepository,
      CountrySelectorAdapterComposer composer, SearchParamsStorage searchParamsStorage) {
    return new CountrySelectorInteractor(countrySelectorRepository, placesRepository, composer, searchParamsStorage);
  }
}
