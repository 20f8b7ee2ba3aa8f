/*
 * Creates PropertyTypesFilterPresenter instances from a provider of the contract's Interactor and
 * one of RxSchedulers. get() reads both providers on each call and hands the values to
 * newInstance, so each call yields a new presenter.
 */
package com.calbelor.ui.screen.filters.properties;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PropertyTypesFilterPresenter_Factory implements Factory<PropertyTypesFilterPresenter> {
  /**
   * Typed to the contract interface, so any Interactor implementation can be supplied.
   */
  private final Provider<PropertyTypesFilterContract.Interactor> interactorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public PropertyTypesFilterPresenter_Factory(
      Provider<PropertyTypesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public PropertyTypesFilterPresenter get() {
    return newInstance(interactorProvider.get(), rxSchedulersProvider.get());
  }

  public static PropertyTypesFilterPresenter_Factory create(
      Provider<PropertyTypesFilterContract.Interactor> interactorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new PropertyTypesFilterPresenter_Factory(interactorProvider, rxSchedulersProvider);
  }

  public static PropertyTypesFilterPresenter newInstance(PropertyTypesFilterContract.Interactor interactor,
      RxSchedulers rxSchedulers) {
    return new PropertyTypesFilterPresenter(interactor, rxSchedulers);
  }
}
