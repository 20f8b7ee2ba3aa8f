/*
 * Supplies AfterBuyRouter instances as a Dagger Factory from two providers, an activity provider
 * and a hotels search interactor, that are handed to the router constructor in that fixed order.
 */
package ru.cyvatix.screen.afterbuy;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class AfterBuyRouter_Factory implements Factory<AfterBuyRouter> {
  private final Provider<BaseActivityProvider> providerProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  public AfterBuyRouter_Factory(Provider<BaseActivityProvider> providerProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider) {
    this.providerProvider = providerProvider;
    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;
  }

  @Override
  public AfterBuyRouter get() {
    // Both providers are read on every call, left to right, and a new router is returned each
    // time, so two calls never yield the same router object.
    return newInstance(providerProvider.get(), hotelsSearchInteractorProvider.get());
  }

  public static AfterBuyRouter_Factory create(Provider<BaseActivityProvider> providerProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider) {
    return new AfterBuyRouter_Factory(providerProvider, hotelsSearchInteractorProvider);
  }

  /**
   * Lets a caller construct the router directly from ready values, with no Provider involved;
   * create() is the matching way to obtain a factory.
   */
  public static AfterBuyRouter newInstance(BaseActivityProvider provider,
      HotelsSearchInteractor hotelsSearchInteractor) {
    return new AfterBuyRouter(provider, hotelsSearchInteractor);
  }
}
