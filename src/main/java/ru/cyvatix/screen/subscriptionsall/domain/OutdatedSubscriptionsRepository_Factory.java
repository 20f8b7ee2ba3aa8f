/*
 * Supplies OutdatedSubscriptionsRepository instances to Dagger from a SubscriptionsDBHandler, a
 * SubscriptionsService, a DeviceDataProvider, a FlexibleSubscriptionsDao and RxSchedulers. The
 * five Providers are stored at construction and resolved only in get(). get() passes the values to
 * newInstance(), which hands them to the repository constructor in the same order.
 * FlexibleSubscriptionsRepository_Factory takes the same SubscriptionsService, DeviceDataProvider,
 * FlexibleSubscriptionsDao and RxSchedulers types. Both repositories can therefore be handed the
 * same objects if those Providers return shared instances.
 */
package ru.cyvatix.screen.subscriptionsall.domain;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.FlexibleSubscriptionsDao;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class OutdatedSubscriptionsRepository_Factory implements Factory<OutdatedSubscriptionsRepository> {
  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<SubscriptionsService> subscriptionsServiceProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public OutdatedSubscriptionsRepository_Factory(
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public OutdatedSubscriptionsRepository get() {
    // Every call yields a new repository. An exception from any Provider, for example the DB
    // handler's, stops construction before the later Providers are asked.
    return newInstance(subscriptionsDBHandlerProvider.get(), subscriptionsServiceProvider.get(), deviceDataProvider.get(), flexibleSubscriptionsDaoProvider.get(), rxSchedulersProvider.get());
  }

  public static OutdatedSubscriptionsRepository_Factory create(
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new OutdatedSubscriptionsRepository_Factory(subscriptionsDBHandlerProvider, subscriptionsServiceProvider, deviceDataProvider, flexibleSubscriptionsDaoProvider, rxSchedulersProvider);
  }

  public static OutdatedSubscriptionsRepository newInstance(
      SubscriptionsDBHandler subscriptionsDBHandler,
      SubscriptionsService subscriptionsService, DeviceDataProvider deviceDataProvider,
      FlexibleSubscriptionsDao flexibleSubscriptionsDao, RxSchedulers rxSchedulers) {
    // Usable without Dagger: pass the five values directly and the constructor receives them
    // unchanged.
    return new OutdatedSubscriptionsRepository(subscriptionsDBHandler, subscriptionsService, deviceDataProvider, flexibleSubscriptionsDao, rxSchedulers);
  }
}
