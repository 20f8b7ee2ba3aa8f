/*
 * Dagger Factory for SubscriptionOptionsPresenter holding five Providers that stay unresolved
 * until get(). Each get() takes one value from every provider and hands them to newInstance(...),
 * which calls the constructor. Each call therefore returns a new presenter reflecting what the
 * providers yield at that time. create(...) and the constructor are interchangeable ways to build
 * the factory.
 */
package ru.cyvatix.screen.subcriptionoptions.options;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class SubscriptionOptionsPresenter_Factory implements Factory<SubscriptionOptionsPresenter> {
  /**
   * Yields the interactor; whether it is fresh per presenter is decided by the Provider passed in.
   */
  private final Provider<SubscriptionOptionsInteractor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AsAppStatistics> appStatisticsProvider;

  private final Provider<AppRouter> appRouterProvider;

  public SubscriptionOptionsPresenter_Factory(
      Provider<SubscriptionOptionsInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<AppRouter> appRouterProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.appStatisticsProvider = appStatisticsProvider;
    this.appRouterProvider = appRouterProvider;
  }

  @Override
  public SubscriptionOptionsPresenter get() {
    // Resolution follows constructor order, interactor first and router last, so a failure in one
    // provider stops the later ones from being asked.
    return newInstance(
        interactorProvider.get(),
        rxSchedulersProvider.get(),
        deviceDataProvider.get(),
        appStatisticsProvider.get(),
        appRouterProvider.get());
  }

  public static SubscriptionOptionsPresenter_Factory create(
      Provider<SubscriptionOptionsInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<AppRouter> appRouterProvider) {
    // Stores the providers without resolving any.
    return new SubscriptionOptionsPresenter_Factory(
        interactorProvider,
        rxSchedulersProvider,
        deviceDataProvider,
        appStatisticsProvider,
        appRouterProvider);
  }

  /** Proxies to {@link SubscriptionOptionsPresenter#SubscriptionOptionsPresenter} */
  public static SubscriptionOptionsPresenter newInstance(
      SubscriptionOptionsInteractor interactor,
      RxSchedulers rxSchedulers,
      DeviceDataProvider deviceDataProvider,
      AsAppStatistics appStatistics,
      AppRouter appRouter) {
    // No null checks; arguments reach the constructor as given.
    return new SubscriptionOptionsPresenter(
        interactor, rxSchedulers, deviceDataProvider, appStatistics, appRouter);
  }
}
