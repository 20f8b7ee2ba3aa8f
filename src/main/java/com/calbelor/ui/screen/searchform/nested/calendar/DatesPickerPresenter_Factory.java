/*
 * Builds DatesPickerPresenter instances: the five stored providers are resolved on each get() and
 * handed in constructor order to newInstance. A provider made by
 * DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.create has the right type for
 * typeProvider, since both deal in DatesPickerType.
 */
package com.calbelor.ui.screen.searchform.nested.calendar;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatesPickerPresenter_Factory implements Factory<DatesPickerPresenter> {
  private final Provider<DatesPickerType> typeProvider;

  private final Provider<SearchFormDataInteractor> dataInteractorProvider;

  private final Provider<SearchFormRouter> routerProvider;

  /**
   * Takes AppAnalytics, whereas the search form and destination picker factories take
   * AppAnalyticsInteractor.
   */
  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public DatesPickerPresenter_Factory(Provider<DatesPickerType> typeProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<SearchFormRouter> routerProvider, 
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.typeProvider = typeProvider;
    this.dataInteractorProvider = dataInteractorProvider;
    this.routerProvider = routerProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public DatesPickerPresenter get() {
    // Makes five provider calls and builds one new presenter per get(). If typeProvider is the
    // module factory, the module's provideType() also runs once per call, and a null from it
    // throws before the presenter is built.
    return newInstance(typeProvider.get(), dataInteractorProvider.get(), routerProvider.get(), appAnalyticsProvider.get(), rxSchedulersProvider.get());
  }

  public static DatesPickerPresenter_Factory create(Provider<DatesPickerType> typeProvider,
      Provider<SearchFormDataInteractor> dataInteractorProvider,
      Provider<SearchFormRouter> routerProvider, 
      Provider<AppAnalytics> appAnalyticsProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new DatesPickerPresenter_Factory(typeProvider, dataInteractorProvider, routerProvider, appAnalyticsProvider, rxSchedulersProvider);
  }

  public static DatesPickerPresenter newInstance(DatesPickerType type,
      SearchFormDataInteractor dataInteractor, SearchFormRouter router,
      AppAnalytics appAnalytics, RxSchedulers rxSchedulers) {
    // Arguments follow the DatesPickerPresenter constructor by position, with the type first and
    // the schedulers last.
    return new DatesPickerPresenter(type, dataInteractor, router, appAnalytics, rxSchedulers);
  }
}
