/*
 * Creates AssistedBookingFirstStepPresenter from an interactor provider and a router provider.
 * get() resolves both, interactor first, and newInstance calls the presenter constructor with
 * them.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistedBookingFirstStepPresenter_Factory implements Factory<AssistedBookingFirstStepPresenter> {
  private final Provider<AssistedBookingFirstStepInteractor> interactorProvider;

  private final Provider<AssistedBookingFirstStepRouter> routerProvider;

  public AssistedBookingFirstStepPresenter_Factory(Provider<AssistedBookingFirstStepInteractor> interactorProvider,
      Provider<AssistedBookingFirstStepRouter> routerProvider) {
    this.interactorProvider = interactorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public AssistedBookingFirstStepPresenter get() {
    // Each call builds a new presenter, together with whatever interactor the interactor provider
    // hands out at that moment; nothing is kept between calls.
    return newInstance(interactorProvider.get(), routerProvider.get());
  }

  public static AssistedBookingFirstStepPresenter_Factory create(Provider<AssistedBookingFirstStepInteractor> interactorProvider,
      Provider<AssistedBookingFirstStepRouter> routerProvider) {
    return new AssistedBookingFirstStepPresenter_Factory(interactorProvider, routerProvider);
  }

  public static AssistedBookingFirstStepPresenter newInstance(AssistedBookingFirstStepInteractor interactor,
      AssistedBookingFirstStepRouter router) {
    return new AssistedBookingFirstStepPresenter(interactor, router);
  }
}
