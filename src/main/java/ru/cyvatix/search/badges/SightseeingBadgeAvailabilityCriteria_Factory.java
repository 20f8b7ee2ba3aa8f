/*
 * Builds SightseeingBadgeAvailabilityCriteria from the search data, search metrics and remote
 * config repositories. create() stores the providers in a factory. get() resolves them on each
 * call and passes them to newInstance(), which invokes the constructor directly.
 * TicketBadgeMarker_Factory consumes this type through a Provider of its own.
 */
package ru.cyvatix.search.badges;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;

public final class SightseeingBadgeAvailabilityCriteria_Factory implements Factory<SightseeingBadgeAvailabilityCriteria> {
  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchMetricsRepository> metricsProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigProvider;

  public SightseeingBadgeAvailabilityCriteria_Factory(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> metricsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider) {
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.metricsProvider = metricsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SightseeingBadgeAvailabilityCriteria get() {
    // A new criteria object is built on every call, and the providers are resolved in the order
    // search data, metrics, remote config; an exception from any provider propagates out of get().
    return newInstance(searchDataRepositoryProvider.get(), metricsProvider.get(), remoteConfigProvider.get());
  }

  public static SightseeingBadgeAvailabilityCriteria_Factory create(
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> metricsProvider,
      Provider<AsRemoteConfigRepository> remoteConfigProvider) {
    return new SightseeingBadgeAvailabilityCriteria_Factory(searchDataRepositoryProvider, metricsProvider, remoteConfigProvider);
  }

  /**
   * Lets callers that already hold the three repositories build the criteria without going through
   * the providers.
   */
  public static SightseeingBadgeAvailabilityCriteria newInstance(SearchDataRepository searchDataRepository,
      SearchMetricsRepository searchMetricsRepository, AsRemoteConfigRepository remoteConfigRepository) {
    return new SightseeingBadgeAvailabilityCriteria(searchDataRepository, searchMetricsRepository, remoteConfigRepository);
  }
}
