/*
 * Supplies PoiZoneSelectorPresenter instances from three providers: an AppRouter, RxSchedulers and
 * a PoiZoneSelectorInteractor. get() takes one value from each provider on every call and passes
 * them to newInstance. newInstance calls the presenter constructor in the same router, schedulers,
 * interactor order that DaggerPoiZoneSelectorComponent.presenter() uses.
 */
package com.calbelor.ui.screen.map.poizone.selector;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PoiZoneSelectorPresenter_Factory implements Factory<PoiZoneSelectorPresenter> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<PoiZoneSelectorInteractor> interactorProvider;

  public PoiZoneSelectorPresenter_Factory(Provider<AppRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PoiZoneSelectorInteractor> interactorProvider) {
    this.routerProvider = routerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PoiZoneSelectorPresenter get() {
    // Nothing is cached: every call reads all three providers again and returns a new presenter.
    return newInstance(routerProvider.get(), rxSchedulersProvider.get(), interactorProvider.get());
  }

  public static PoiZoneSelectorPresenter_Factory create(Provider<AppRouter> routerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<PoiZoneSelectorInteractor> interactorProvider) {
    return new PoiZoneSelectorPresenter_Factory(routerProvider, rxSchedulersProvider,
        interactorProvider);
  }

  /**
   * Builds a presenter directly from values that are already resolved. The parameter order must
   * stay aligned with the presenter constructor, because get() passes its values by position.
   */
  public static PoiZoneSelectorPresenter newInstance(AppRouter router, RxSchedulers rxSchedulers,
      PoiZoneSelectorInteractor interactor) {
    return new PoiZoneSelectorPresenter(router, rxSchedulers, interactor);
  }
}
