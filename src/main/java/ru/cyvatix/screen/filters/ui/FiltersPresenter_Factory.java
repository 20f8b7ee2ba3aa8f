/*
 * Builds FiltersPresenter from providers of a FiltersContract.Interactor, a PerformanceTracker, a
 * FiltersRouter and RxSchedulers, and resolves them only when get() runs. The interactor is
 * requested through the contract interface. The presenter therefore gets whatever binding supplies
 * that type, not a concrete class named here.
 */
package ru.cyvatix.screen.filters.ui;

import cyvatix.common.performance.PerformanceTracker;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPresenter_Factory implements Factory<FiltersPresenter> {
  private final Provider<FiltersContract.Interactor> interactorProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  private final Provider<FiltersRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Only stores the four providers; nothing is resolved at this point.
   */
  public FiltersPresenter_Factory(Provider<FiltersContract.Interactor> interactorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<FiltersRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    this.interactorProvider = interactorProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FiltersPresenter get() {
    // Resolves the four providers left to right on each call and returns a new presenter built by
    // newInstance.
    return newInstance(interactorProvider.get(), performanceTrackerProvider.get(),
        routerProvider.get(), rxSchedulersProvider.get());
  }

  public static FiltersPresenter_Factory create(
      Provider<FiltersContract.Interactor> interactorProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<FiltersRouter> routerProvider, Provider<RxSchedulers> rxSchedulersProvider) {
    return new FiltersPresenter_Factory(interactorProvider, performanceTrackerProvider, routerProvider,
        rxSchedulersProvider);
  }

  /**
   * The arguments go unchanged to the FiltersPresenter constructor, so callers that already hold
   * the objects can skip the providers.
   */
  public static FiltersPresenter newInstance(FiltersContract.Interactor interactor,
      PerformanceTracker performanceTracker, FiltersRouter router, RxSchedulers rxSchedulers) {
    return new FiltersPresenter(interactor, performanceTracker, router, rxSchedulers);
  }
}
