/*
 * Adapts the FlightInfoModule's provideFligntInfoPresenterNew method to Dagger's Factory
 * interface. An instance keeps the module and an interactor provider, and get resolves the
 * interactor and forwards both to the static method. That method calls the module and checks that
 * the result is not null. DaggerFlightInfoComponent uses the same static method directly, because
 * it already holds an interactor.
 */
package ru.cyvatix.screen.flightinfo.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.flightinfo.FlightInfoInteractor;
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoPresenterNew;

public final class FlightInfoComponent_FlightInfoModule_ProvideFligntInfoPresenterNewFactory implements Factory<FlightInfoPresenterNew> {
  private final FlightInfoComponent.FlightInfoModule module;

  private final Provider<FlightInfoInteractor> flightInfoInteractorProvider;

  public FlightInfoComponent_FlightInfoModule_ProvideFligntInfoPresenterNewFactory(
      FlightInfoComponent.FlightInfoModule module,
      Provider<FlightInfoInteractor> flightInfoInteractorProvider) {
    this.module = module;
    this.flightInfoInteractorProvider = flightInfoInteractorProvider;
  }

  @Override
  public FlightInfoPresenterNew get() {
    // A new lookup on the provider happens on every get, so the module receives whatever instance
    // the provider yields each time.
    return provideFligntInfoPresenterNew(module, flightInfoInteractorProvider.get());
  }

  public static FlightInfoComponent_FlightInfoModule_ProvideFligntInfoPresenterNewFactory create(
      FlightInfoComponent.FlightInfoModule module,
      Provider<FlightInfoInteractor> flightInfoInteractorProvider) {
    return new FlightInfoComponent_FlightInfoModule_ProvideFligntInfoPresenterNewFactory(module, flightInfoInteractorProvider);
  }

  public static FlightInfoPresenterNew provideFligntInfoPresenterNew(
      FlightInfoComponent.FlightInfoModule instance, FlightInfoInteractor interactor) {
    // A null from the module method becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(instance.provideFligntInfoPresenterNew(interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
