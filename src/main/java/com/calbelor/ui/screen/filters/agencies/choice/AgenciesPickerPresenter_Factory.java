/*
 * Builds AgenciesPickerPresenter instances from two providers, one for the filter interactor and
 * one for RxSchedulers. Each get() pulls a fresh value from both and hands them to the constructor
 * through newInstance.
 */
package com.calbelor.ui.screen.filters.agencies.choice;

import com.calbelor.ui.screen.filters.agencies.AgenciesFilterContract;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgenciesPickerPresenter_Factory implements Factory<AgenciesPickerPresenter> {
  private final Provider<AgenciesFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public AgenciesPickerPresenter_Factory(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public AgenciesPickerPresenter get() {
    // Nothing is cached here, so every call builds a new presenter; any reuse must come from
    // whoever wraps this factory.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static AgenciesPickerPresenter_Factory create(
      Provider<AgenciesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new AgenciesPickerPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  /**
   * Lets callers that already hold instances build the presenter exactly the way get() does.
   */
  public static AgenciesPickerPresenter newInstance(AgenciesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new AgenciesPickerPresenter(interactor, rxSchedulers);
  }
}
