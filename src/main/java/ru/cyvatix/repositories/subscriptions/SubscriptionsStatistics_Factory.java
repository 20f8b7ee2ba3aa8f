/*
 * Builds SubscriptionsStatistics objects for Dagger from three providers: the event bus, the
 * places repository and the statistics tracker. create() captures the providers, and each get()
 * resolves all three and passes them to newInstance(), which calls the constructor.
 */
package ru.cyvatix.repositories.subscriptions;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class SubscriptionsStatistics_Factory implements Factory<SubscriptionsStatistics> {
  private final Provider<BusProvider> eventBusProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  public SubscriptionsStatistics_Factory(Provider<BusProvider> eventBusProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.statisticsTrackerProvider = statisticsTrackerProvider;
  }

  @Override
  public SubscriptionsStatistics get() {
    // Takes the providers in the constructor's order: bus, places, tracker. Each call builds a new
    // object, and keeping a single one is up to the component's scoping.
    return newInstance(eventBusProvider.get(), placesRepositoryProvider.get(), statisticsTrackerProvider.get());
  }

  public static SubscriptionsStatistics_Factory create(Provider<BusProvider> eventBusProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<StatisticsTracker> statisticsTrackerProvider) {
    return new SubscriptionsStatistics_Factory(eventBusProvider, placesRepositoryProvider, statisticsTrackerProvider);
  }

  public static SubscriptionsStatistics newInstance(BusProvider eventBus,
      PlacesRepository placesRepository, StatisticsTracker statisticsTracker) {
    return new SubscriptionsStatistics(eventBus, placesRepository, statisticsTracker);
  }
}
