/*
 * Creates DistrictsPickerPresenter instances from an interactor provider and a schedulers
 * provider. get pulls a value from both providers and passes them to newInstance, which only calls
 * the constructor, so every get yields a new presenter.
 */
package com.calbelor.ui.screen.filters.districts.choice;

import com.calbelor.ui.screen.filters.districts.DistrictsFilterContract;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DistrictsPickerPresenter_Factory implements Factory<DistrictsPickerPresenter> {
  private final Provider<DistrictsFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DistrictsPickerPresenter_Factory(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DistrictsPickerPresenter get() {
    // The interactor is fetched before the schedulers; whether each value is new or reused depends
    // on the providers passed in.
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static DistrictsPickerPresenter_Factory create(
      Provider<DistrictsFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DistrictsPickerPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  /**
   * Lets callers that already hold both values build a presenter without wrapping them in
   * providers.
   */
  public static DistrictsPickerPresenter newInstance(DistrictsFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new DistrictsPickerPresenter(interactor, rxSchedulers);
  }
}
