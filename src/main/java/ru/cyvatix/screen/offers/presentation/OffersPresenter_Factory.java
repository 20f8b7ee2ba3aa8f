/*
 * Builds OffersPresenter instances for Dagger from a navigator provider and an interactor
 * provider. get() reads both providers on every call, navigator first, and passes them to
 * newInstance, which calls the presenter's constructor, so each call yields a new presenter.
 */
package ru.cyvatix.screen.offers.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.offers.domain.OffersExternalNavigator;
import ru.cyvatix.screen.offers.domain.OffersFilterInteractor;

public final class OffersPresenter_Factory implements Factory<OffersPresenter> {
  private final Provider<OffersExternalNavigator> offersExternalNavigatorProvider;

  private final Provider<OffersFilterInteractor> offersFilterInteractorProvider;

  public OffersPresenter_Factory(
      Provider<OffersExternalNavigator> offersExternalNavigatorProvider,
      Provider<OffersFilterInteractor> offersFilterInteractorProvider) {
    this.offersExternalNavigatorProvider = offersExternalNavigatorProvider;
    this.offersFilterInteractorProvider = offersFilterInteractorProvider;
  }

  @Override
  public OffersPresenter get() {
    // The interactor is taken from its provider instead of being built here, so whatever supplies
    // that provider decides whether presenters share one interactor.
    return newInstance(offersExternalNavigatorProvider.get(), offersFilterInteractorProvider.get());
  }

  public static OffersPresenter_Factory create(
      Provider<OffersExternalNavigator> offersExternalNavigatorProvider,
      Provider<OffersFilterInteractor> offersFilterInteractorProvider) {
    return new OffersPresenter_Factory(offersExternalNavigatorProvider, offersFilterInteractorProvider);
  }

  public static OffersPresenter newInstance(OffersExternalNavigator offersExternalNavigator,
      OffersFilterInteractor offersFilterInteractor) {
    return new OffersPresenter(offersExternalNavigator, offersFilterInteractor);
  }
}
