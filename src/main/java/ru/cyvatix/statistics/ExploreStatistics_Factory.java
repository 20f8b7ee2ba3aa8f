/*
 * Builds ExploreStatistics objects from a StatisticsTracker and a NotificationsService. get()
 * resolves the tracker provider first, then the notifications one, and passes both to newInstance,
 * which calls the constructor. Each get() yields a new instance because nothing is cached.
 */
package ru.cyvatix.statistics;

import cyvatix.common.statistics.api.StatisticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;

public final class ExploreStatistics_Factory implements Factory<ExploreStatistics> {
  /**
   * Both providers are stored unresolved, so creating this factory does not create the tracker or
   * the service.
   */
  private final Provider<StatisticsTracker> statisticsTrackerProvider;

  private final Provider<NotificationsService> notificationsServiceProvider;

  public ExploreStatistics_Factory(Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<NotificationsService> notificationsServiceProvider) {
    this.statisticsTrackerProvider = statisticsTrackerProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
  }

  @Override
  public ExploreStatistics get() {
    return newInstance(statisticsTrackerProvider.get(), notificationsServiceProvider.get());
  }

  public static ExploreStatistics_Factory create(
      Provider<StatisticsTracker> statisticsTrackerProvider,
      Provider<NotificationsService> notificationsServiceProvider) {
    return new ExploreStatistics_Factory(statisticsTrackerProvider, notificationsServiceProvider);
  }

  public static ExploreStatistics newInstance(StatisticsTracker statisticsTracker,
      NotificationsService notificationsService) {
    return new ExploreStatistics(statisticsTracker, notificationsService);
  }
}
