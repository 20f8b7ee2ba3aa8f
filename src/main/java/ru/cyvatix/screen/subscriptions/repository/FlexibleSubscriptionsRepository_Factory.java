/*
 * Supplies FlexibleSubscriptionsRepository instances to Dagger, wiring together device data, the
 * subscriptions and minimum-prices services, a FlexibleSubscriptionsDao, a PlacesRepository,
 * RxSchedulers and SubscriptionsStatistics. The constructor and create() store seven Providers.
 * get() resolves each one and passes the results to newInstance(), the single place that calls the
 * repository constructor. That constructor fixes the order of the seven arguments, and get(),
 * create() and the factory constructor repeat it, so adding a dependency means editing all four in
 * step.
 */
package ru.cyvatix.screen.subscriptions.repository;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.min_prices.MinPricesService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao;

public final class FlexibleSubscriptionsRepository_Factory implements Factory<FlexibleSubscriptionsRepository> {
  /**
   * Named without a Provider suffix, yet like the other fields it is a
   * Provider<DeviceDataProvider>. get() must be called on it to obtain the DeviceDataProvider
   * itself.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  private final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  private final Provider<MinPricesService> minPricesServiceProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SubscriptionsStatistics> statisticsProvider;

  public FlexibleSubscriptionsRepository_Factory(Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<MinPricesService> minPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SubscriptionsStatistics> statisticsProvider) {
    this.deviceDataProvider = deviceDataProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
    this.minPricesServiceProvider = minPricesServiceProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.statisticsProvider = statisticsProvider;
  }

  @Override
  public FlexibleSubscriptionsRepository get() {
    // Each call builds a fresh repository, resolving the Providers left to right. Whether the
    // seven dependencies are shared between calls depends only on what the Providers return; this
    // factory adds no caching of its own.
    return newInstance(deviceDataProvider.get(), subscriptionsServiceProvider.get(), flexibleSubscriptionsDaoProvider.get(), minPricesServiceProvider.get(), placesRepositoryProvider.get(), rxSchedulersProvider.get(), statisticsProvider.get());
  }

  public static FlexibleSubscriptionsRepository_Factory create(
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<MinPricesService> minPricesServiceProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SubscriptionsStatistics> statisticsProvider) {
    // Same effect as the public constructor: the Providers are stored and nothing is resolved yet.
    return new FlexibleSubscriptionsRepository_Factory(deviceDataProvider, subscriptionsServiceProvider, flexibleSubscriptionsDaoProvider, minPricesServiceProvider, placesRepositoryProvider, rxSchedulersProvider, statisticsProvider);
  }

  public static FlexibleSubscriptionsRepository newInstance(DeviceDataProvider deviceDataProvider,
      SubscriptionsService subscriptionsService,
      FlexibleSubscriptionsDao flexibleSubscriptionsDao, MinPricesService minPricesService,
      PlacesRepository placesRepository, RxSchedulers rxSchedulers,
      SubscriptionsStatistics statistics) {
    return new FlexibleSubscriptionsRepository(deviceDataProvider, subscriptionsService, flexibleSubscriptionsDao, minPricesService, placesRepository, rxSchedulers, statistics);
  }
}
