/*
 * Holds an AppRouter, a PoiZoneSelectorInteractor and RxSchedulers given at creation, and passes
 * them to each PoiZoneSelectorPresenter it builds. Callers get a component through
 * factory().create(...), which rejects null arguments before the private constructor runs, so all
 * three fields are non-null.
 */
package com.calbelor.ui.screen.map.poizone.selector;

import cyvatix.common.navigation.AppRouter;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerPoiZoneSelectorComponent implements PoiZoneSelectorComponent {
  private final AppRouter appRouter;

  private final RxSchedulers rxSchedulers;

  private final PoiZoneSelectorInteractor interactor;

  private DaggerPoiZoneSelectorComponent(AppRouter appRouterParam,
      PoiZoneSelectorInteractor interactorParam, RxSchedulers rxSchedulersParam) {
    this.appRouter = appRouterParam;
    this.rxSchedulers = rxSchedulersParam;
    this.interactor = interactorParam;
  }

  public static PoiZoneSelectorComponent.Factory factory() {
    return new DaggerPoiZoneSelectorComponent.Factory();
  }

  @Override
  public PoiZoneSelectorPresenter presenter() {
    // A new presenter is built on each call, and every presenter shares the same three held
    // objects. The arguments are reordered here: the constructor takes the interactor second, but
    // the presenter takes it third.
    return new PoiZoneSelectorPresenter(appRouter, rxSchedulers, interactor);
  }

  private static final class Factory implements PoiZoneSelectorComponent.Factory {
    @Override
    public PoiZoneSelectorComponent create(AppRouter appRouter, PoiZoneSelectorInteractor interactor,
        RxSchedulers rxSchedulers) {
      // A null argument throws NullPointerException here, at creation, rather than later inside
      // presenter().
      Preconditions.checkNotNull(appRouter);
      Preconditions.checkNotNull(interactor);
      Preconditions.checkNotNull(rxSchedulers);
      return new DaggerPoiZoneSelectorComponent(appRouter, interactor, rxSchedulers);
    }
  }
}
