/*
 * Creates a VibeFilterPresenter from an interactor provider typed as the contract interface and an
 * RxSchedulers provider. Every get() resolves both providers and constructs a new presenter.
 */
package com.calbelor.ui.screen.filters.vibe;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VibeFilterPresenter_Factory implements Factory<VibeFilterPresenter> {
  /**
   * Because this uses the contract type, the component has to pass its VibeFilterInteractor
   * provider through a raw cast.
   */
  private final Provider<VibeFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public VibeFilterPresenter_Factory(Provider<VibeFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public VibeFilterPresenter get() {
    // The interactor is resolved before the schedulers; a failure in either provider leaves no
    // presenter built.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static VibeFilterPresenter_Factory create(
      Provider<VibeFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new VibeFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static VibeFilterPresenter newInstance(VibeFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new VibeFilterPresenter(interactor, rxSchedulers);
  }
}
