/*
 * Builds FiltersPresenter instances from four providers: a router, a filters interactor, an
 * analytics interactor and Rx schedulers. create and the constructor only store the providers, so
 * building the factory looks up no dependencies. get resolves each provider and hands the results
 * to newInstance, which calls the presenter constructor directly.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPresenter_Factory implements Factory<FiltersPresenter> {
  private final Provider<FiltersRouter> routerProvider;

  private final Provider<FiltersInteractor> interactorProvider;

  private final Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public FiltersPresenter_Factory(Provider<FiltersRouter> routerProvider,
      Provider<FiltersInteractor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsInteractorProvider = analyticsInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * Queries every provider on each call, in argument order, and returns a new presenter each time,
   * because the factory keeps no instance; any sharing must come from the providers passed in.
   */
  @Override
  public FiltersPresenter get() {
    return newInstance(routerProvider.get(), interactorProvider.get(), analyticsInteractorProvider.get(), rxSchedulersProvider.get());
  }

  public static FiltersPresenter_Factory create(Provider<FiltersRouter> routerProvider,
      Provider<FiltersInteractor> interactorProvider,
      Provider<FiltersAnalyticsInteractor> analyticsInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FiltersPresenter_Factory(routerProvider, interactorProvider, analyticsInteractorProvider, rxSchedulersProvider);
  }

  public static FiltersPresenter newInstance(FiltersRouter router, FiltersInteractor interactor,
      FiltersAnalyticsInteractor analyticsInteractor, RxSchedulers rxSchedulers) {
    return new FiltersPresenter(router, interactor, analyticsInteractor, rxSchedulers);
  }
}
