/*
 * Supplies SelectAirportInteractor instances from seven injected providers. get() pulls one value
 * from each provider and forwards all seven, in constructor order, to newInstance, which calls the
 * constructor. Each get() therefore yields a new interactor, with reuse only where a provider
 * itself returns a shared object. create() is the static way to wrap providers, and newInstance()
 * serves callers that already hold built dependencies.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.autocomplete.AutocompleteSearchRepository;
import ru.cyvatix.repositories.history.HistorySearchRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.airportselector.repository.AutocompleteItemsRepository;
import ru.cyvatix.screen.common.repository.LocationSearchRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

/**
 * Implements Dagger's Factory interface, so it can be handed anywhere a Provider of the interactor
 * is expected.
 */
public final class SelectAirportInteractor_Factory implements Factory<SelectAirportInteractor> {
  private final Provider<AutocompleteSearchRepository> autocompleteSearchRepositoryProvider;

  /**
   * Unlike the other fields, its name lacks the Provider suffix, yet it still holds a Provider
   * whose get() yields the DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<HistorySearchRepository> historySearchRepositoryProvider;

  private final Provider<AutocompleteItemsRepository> autocompleteItemsRepositoryProvider;

  private final Provider<LocationSearchRepository> locationSearchRepositoryProvider;

  private final Provider<SearchParamsStorage> searchParamsStorageProvider;

  private final Provider<AsAppStatistics> asAppStatisticsProvider;

  public SelectAirportInteractor_Factory(
      Provider<AutocompleteSearchRepository> autocompleteSearchRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistorySearchRepository> historySearchRepositoryProvider,
      Provider<AutocompleteItemsRepository> autocompleteItemsRepositoryProvider,
      Provider<LocationSearchRepository> locationSearchRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider) {
    this.autocompleteSearchRepositoryProvider = autocompleteSearchRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.historySearchRepositoryProvider = historySearchRepositoryProvider;
    this.autocompleteItemsRepositoryProvider = autocompleteItemsRepositoryProvider;
    this.locationSearchRepositoryProvider = locationSearchRepositoryProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.asAppStatisticsProvider = asAppStatisticsProvider;
  }

  @Override
  public SelectAirportInteractor get() {
    // Seven lookups happen per call, each in the exact positional order of the
    // SelectAirportInteractor constructor. Adding, removing or reordering a constructor parameter
    // means updating this line, create(), the constructor above and newInstance together, or
    // arguments of the same type could land in the wrong slot.
    return newInstance(autocompleteSearchRepositoryProvider.get(), deviceDataProvider.get(), historySearchRepositoryProvider.get(), autocompleteItemsRepositoryProvider.get(), locationSearchRepositoryProvider.get(), searchParamsStorageProvider.get(), asAppStatisticsProvider.get());
  }

  /**
   * Does nothing beyond calling the constructor. Providers are stored, not invoked, so no
   * dependency is resolved until get() runs.
   */
  public static SelectAirportInteractor_Factory create(
      Provider<AutocompleteSearchRepository> autocompleteSearchRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<HistorySearchRepository> historySearchRepositoryProvider,
      Provider<AutocompleteItemsRepository> autocompleteItemsRepositoryProvider,
      Provider<LocationSearchRepository> locationSearchRepositoryProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<AsAppStatistics> asAppStatisticsProvider) {
    return new SelectAirportInteractor_Factory(autocompleteSearchRepositoryProvider, deviceDataProvider, historySearchRepositoryProvider, autocompleteItemsRepositoryProvider, locationSearchRepositoryProvider, searchParamsStorageProvider, asAppStatisticsProvider);
  }

  /**
   * Direct construction with no provider involvement and no null checks, so the interactor
   * receives exactly the arguments passed here.
   */
  public static SelectAirportInteractor newInstance(
      AutocompleteSearchRepository autocompleteSearchRepository, DeviceDataProvider deviceDataProvider,
      HistorySearchRepository historySearchRepository,
      AutocompleteItemsRepository autocompleteItemsRepository,
      LocationSearchRepository locationSearchRepository,
      SearchParamsStorage searchParamsStorage, AsAppStatistics asAppStatistics) {
    return new SelectAirportInteractor(autocompleteSearchRepository, deviceDataProvider, historySearchRepository, autocompleteItemsRepository, locationSearchRepository, searchParamsStorage, asAppStatistics);
  }
}
