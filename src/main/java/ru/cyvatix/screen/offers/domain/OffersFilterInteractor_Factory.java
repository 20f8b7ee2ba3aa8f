/*
 * Builds OffersFilterInteractor instances for Dagger from one OffersExternalNavigator provider.
 * get() reads the provider on every call and passes its value to newInstance, so each call creates
 * a new interactor. newInstance can be used alone by callers that already hold a navigator.
 */
package ru.cyvatix.screen.offers.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OffersFilterInteractor_Factory implements Factory<OffersFilterInteractor> {
  private final Provider<OffersExternalNavigator> offersExternalNavigatorProvider;

  public OffersFilterInteractor_Factory(
      Provider<OffersExternalNavigator> offersExternalNavigatorProvider) {
    this.offersExternalNavigatorProvider = offersExternalNavigatorProvider;
  }

  @Override
  public OffersFilterInteractor get() {
    return newInstance(offersExternalNavigatorProvider.get());
  }

  public static OffersFilterInteractor_Factory create(
      Provider<OffersExternalNavigator> offersExternalNavigatorProvider) {
    return new OffersFilterInteractor_Factory(offersExternalNavigatorProvider);
  }

  public static OffersFilterInteractor newInstance(
      OffersExternalNavigator offersExternalNavigator) {
    return new OffersFilterInteractor(offersExternalNavigator);
  }
}
