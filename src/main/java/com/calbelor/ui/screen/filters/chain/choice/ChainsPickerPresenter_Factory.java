/*
 * Produces ChainsPickerPresenter objects from an interactor provider and a schedulers provider,
 * building a new presenter on each get() through newInstance. The interactor is declared as the
 * ChainsFilterContract interface, so the picker works against the same contract as the chain
 * filter screen.
 */
package com.calbelor.ui.screen.filters.chain.choice;

import com.calbelor.ui.screen.filters.chain.ChainsFilterContract;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChainsPickerPresenter_Factory implements Factory<ChainsPickerPresenter> {
  private final Provider<ChainsFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public ChainsPickerPresenter_Factory(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public ChainsPickerPresenter get() {
    // Nothing is cached here. Each call asks both providers again, and any exception they throw
    // escapes before a presenter exists.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static ChainsPickerPresenter_Factory create(
      Provider<ChainsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new ChainsPickerPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static ChainsPickerPresenter newInstance(ChainsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new ChainsPickerPresenter(interactor, rxSchedulers);
  }
}
