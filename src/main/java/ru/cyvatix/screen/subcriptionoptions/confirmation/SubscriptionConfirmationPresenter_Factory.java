/*
 * Dagger Factory for SubscriptionConfirmationPresenter that keeps five Providers and turns them
 * into a presenter on demand. Nothing is resolved at construction. get() pulls one value from each
 * provider and passes them to newInstance(...), which calls the constructor. Every get() therefore
 * returns a new presenter built from whatever the providers yield at that moment.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.statistics.AsAppStatistics;

public final class SubscriptionConfirmationPresenter_Factory
    implements Factory<SubscriptionConfirmationPresenter> {
  /**
   * Supplies the interactor; whether it is a new object per presenter depends on the Provider
   * handed in.
   */
  private final Provider<SubscriptionConfirmationInteractor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Like the other fields, resolved only inside get().
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<AsAppStatistics> appStatisticsProvider;

  private final Provider<AppRouter> appRouterProvider;

  public SubscriptionConfirmationPresenter_Factory(
      Provider<SubscriptionConfirmationInteractor> interactorProvider,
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
  public SubscriptionConfirmationPresenter get() {
    // Arguments are resolved in constructor order, interactor first and router last.
    return newInstance(
        interactorProvider.get(),
        rxSchedulersProvider.get(),
        deviceDataProvider.get(),
        appStatisticsProvider.get(),
        appRouterProvider.get());
  }

  /**
   * Static twin of the constructor; it resolves nothing.
   */
  public static SubscriptionConfirmationPresenter_Factory create(
      Provider<SubscriptionConfirmationInteractor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AsAppStatistics> appStatisticsProvider,
      Provider<AppRouter> appRouterProvider) {
    return new SubscriptionConfirmationPresenter_Factory(
        interactorProvider,
        rxSchedulersProvider,
        deviceDataProvider,
        appStatisticsProvider,
        appRouterProvider);
  }

  /**
   * Proxies to {@link SubscriptionConfirmationPresenter#SubscriptionConfirmationPresenter}
   */
  public static SubscriptionConfirmationPresenter newInstance(
      SubscriptionConfirmationInteractor interactor,
      RxSchedulers rxSchedulers,
      DeviceDataProvider deviceDataProvider,
      AsAppStatistics appStatistics,
      AppRouter appRouter) {
    // Forwards arguments unchanged, with no null checks of its own.
    return new SubscriptionConfirmationPresenter(
        interactor, rxSchedulers, deviceDataProvider, appStatistics, appRouter);
  }
}
