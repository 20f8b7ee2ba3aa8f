/*
 * Produces FlightInfoPresenter objects from a FlightInfoInteractor provider and an RxSchedulers
 * provider. get resolves both on each call and passes them to newInstance, which runs the
 * presenter constructor. If the interactor provider is a FlightInfoInteractor_Factory, each new
 * presenter gets its own new interactor.
 */
package ru.cyvatix.screen.flightinfo;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlightInfoPresenter_Factory implements Factory<FlightInfoPresenter> {
  private final Provider<FlightInfoInteractor> flightInfoInteractorProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public FlightInfoPresenter_Factory(Provider<FlightInfoInteractor> flightInfoInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.flightInfoInteractorProvider = flightInfoInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public FlightInfoPresenter get() {
    // Two calls give two presenters; whether they share an interactor or schedulers depends only
    // on the providers.
    return newInstance(flightInfoInteractorProvider.get(), rxSchedulersProvider.get());
  }

  public static FlightInfoPresenter_Factory create(
      Provider<FlightInfoInteractor> flightInfoInteractorProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new FlightInfoPresenter_Factory(flightInfoInteractorProvider, rxSchedulersProvider);
  }

  public static FlightInfoPresenter newInstance(FlightInfoInteractor flightInfoInteractor,
      RxSchedulers rxSchedulers) {
    return new FlightInfoPresenter(flightInfoInteractor, rxSchedulers);
  }
}
