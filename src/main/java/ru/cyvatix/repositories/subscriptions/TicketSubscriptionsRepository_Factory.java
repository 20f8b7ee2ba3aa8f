/*
 * Supplies TicketSubscriptionsRepository instances from ten providers, among them app preferences,
 * an event bus, feature flags, the common subscriptions repository, device data, search data, the
 * database handler, the subscriptions service, statistics and the subscription tasks repository.
 * Providers are stored when the factory is built and used only in get, which passes the ten values
 * in a fixed order to newInstance and so to the repository constructor. Each get call builds a new
 * repository.
 */
package ru.cyvatix.repositories.subscriptions;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class TicketSubscriptionsRepository_Factory implements Factory<TicketSubscriptionsRepository> {
  /**
   * All ten fields are final and set once in the constructor, so the factory's set of dependencies
   * cannot change after it is made.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  /**
   * The BusProvider is passed on under the name eventBus, which is the name newInstance uses for
   * it.
   */
  private final Provider<BusProvider> eventBusProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  /**
   * CommonSubscriptionsRepository, SubscriptionsStatistics and SubscriptionTasksRepository come
   * from this same package, and each is resolved through its own provider whenever get runs.
   */
  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  private final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  private final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  public TicketSubscriptionsRepository_Factory(Provider<AppPreferences> appPreferencesProvider,
      Provider<BusProvider> eventBusProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider) {
    this.appPreferencesProvider = appPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
  }

  @Override
  public TicketSubscriptionsRepository get() {
    // Each call asks every provider once, left to right from appPreferencesProvider to
    // subscriptionTasksRepositoryProvider; whether the same instance comes back each time depends
    // on the provider, not on this factory.
    return newInstance(appPreferencesProvider.get(), eventBusProvider.get(), featureFlagsProvider.get(), commonSubscriptionsRepositoryProvider.get(), deviceDataProvider.get(), searchDataRepositoryProvider.get(), subscriptionsDBHandlerProvider.get(), subscriptionsServiceProvider.get(), subscriptionsStatisticsProvider.get(), subscriptionTasksRepositoryProvider.get());
  }

  /**
   * Takes the providers in exactly the constructor's order and returns a new factory holding them.
   */
  public static TicketSubscriptionsRepository_Factory create(
      Provider<AppPreferences> appPreferencesProvider, Provider<BusProvider> eventBusProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider) {
    return new TicketSubscriptionsRepository_Factory(appPreferencesProvider, eventBusProvider, featureFlagsProvider, commonSubscriptionsRepositoryProvider, deviceDataProvider, searchDataRepositoryProvider, subscriptionsDBHandlerProvider, subscriptionsServiceProvider, subscriptionsStatisticsProvider, subscriptionTasksRepositoryProvider);
  }

  /**
   * Direct construction path that passes the ten ready dependencies to the repository constructor
   * in this parameter order, the same order get uses.
   */
  public static TicketSubscriptionsRepository newInstance(AppPreferences appPreferences,
      BusProvider eventBus, FeatureFlagsRepository featureFlagsRepository,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      DeviceDataProvider deviceDataProvider, SearchDataRepository searchDataRepository,
      SubscriptionsDBHandler subscriptionsDBHandler, SubscriptionsService subscriptionsService,
      SubscriptionsStatistics subscriptionsStatistics,
      SubscriptionTasksRepository subscriptionTasksRepository) {
    return new TicketSubscriptionsRepository(appPreferences, eventBus, featureFlagsRepository, commonSubscriptionsRepository, deviceDataProvider, searchDataRepository, subscriptionsDBHandler, subscriptionsService, subscriptionsStatistics, subscriptionTasksRepository);
  }
}
