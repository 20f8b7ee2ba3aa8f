/*
 * Creates a UserLanguageFilterPresenter from an interactor provider and an RxSchedulers provider.
 * The interactor is typed as the contract interface, so any implementation's provider fits. Each
 * get() resolves both providers and returns a new presenter.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLanguageFilterPresenter_Factory implements Factory<UserLanguageFilterPresenter> {
  /**
   * Declared on the contract type, so the component passes its concrete-typed interactor provider
   * through a raw Provider cast.
   */
  private final Provider<UserLanguageFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public UserLanguageFilterPresenter_Factory(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public UserLanguageFilterPresenter get() {
    // When the component's cached interactor provider is passed in, every presenter built here
    // shares one interactor.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static UserLanguageFilterPresenter_Factory create(
      Provider<UserLanguageFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new UserLanguageFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static UserLanguageFilterPresenter newInstance(
      UserLanguageFilterContract.Interactor interactor, RxSchedulers rxSchedulers) {
    return new UserLanguageFilterPresenter(interactor, rxSchedulers);
  }
}
