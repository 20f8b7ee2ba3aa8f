/*
 * Builds DeeplinkResolverViewDelegate for Dagger from a single presenter provider; each get() asks
 * that provider once and wraps the result in a new view delegate.
 */
package com.calbelor.deeplink;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverViewDelegate_Factory implements Factory<DeeplinkResolverViewDelegate> {
  private final Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public DeeplinkResolverViewDelegate_Factory(
      Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    this.deeplinkResolverPresenterProvider = deeplinkResolverPresenterProvider;
  }

  @Override
  public DeeplinkResolverViewDelegate get() {
    // Which presenter the delegate gets depends on the provider. The deeplink component passes a
    // cached one, so every delegate shares that presenter.
    return newInstance(deeplinkResolverPresenterProvider.get());
  }

  public static DeeplinkResolverViewDelegate_Factory create(
      Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider) {
    return new DeeplinkResolverViewDelegate_Factory(deeplinkResolverPresenterProvider);
  }

  public static DeeplinkResolverViewDelegate newInstance(
      DeeplinkResolverPresenter deeplinkResolverPresenter) {
    return new DeeplinkResolverViewDelegate(deeplinkResolverPresenter);
  }
}
