/*
 * Creates SubscriptionsLaunchRouter objects for Dagger from four providers: app navigation, device
 * data, the subscriptions database handler and the subscriptions repository. Each get() call reads
 * all four providers and passes the values to newInstance, which invokes the router's constructor,
 * so every call gives a new router. create() builds the factory from providers, and newInstance()
 * builds a router from ready values.
 */
package ru.cyvatix.ui.launch;

import cyvatix.common.navigation.AppRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions.SubscriptionsDBHandler;

public final class SubscriptionsLaunchRouter_Factory implements Factory<SubscriptionsLaunchRouter> {
  private final Provider<AppRouter> appRouterProvider;

  /**
   * Unlike the other fields, this one lacks the Provider suffix, but it still holds a provider and
   * not a DeviceDataProvider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  public SubscriptionsLaunchRouter_Factory(Provider<AppRouter> appRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider) {
    this.appRouterProvider = appRouterProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
  }

  @Override
  public SubscriptionsLaunchRouter get() {
    // Arguments follow the order of the router's constructor, and any failure inside a provider
    // surfaces here when a router is requested, not when the factory is made.
    return newInstance(appRouterProvider.get(), deviceDataProvider.get(), subscriptionsDBHandlerProvider.get(), commonSubscriptionsRepositoryProvider.get());
  }

  public static SubscriptionsLaunchRouter_Factory create(Provider<AppRouter> appRouterProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider) {
    return new SubscriptionsLaunchRouter_Factory(appRouterProvider, deviceDataProvider, subscriptionsDBHandlerProvider, commonSubscriptionsRepositoryProvider);
  }

  public static SubscriptionsLaunchRouter newInstance(AppRouter appRouter,
      DeviceDataProvider deviceDataProvider, SubscriptionsDBHandler subscriptionsDBHandler,
      CommonSubscriptionsRepository commonSubscriptionsRepository) {
    return new SubscriptionsLaunchRouter(appRouter, deviceDataProvider, subscriptionsDBHandler, commonSubscriptionsRepository);
  }
}
