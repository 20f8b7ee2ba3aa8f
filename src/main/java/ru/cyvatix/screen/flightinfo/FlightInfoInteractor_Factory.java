/*
 * Makes FlightInfoInteractor objects from a PlanesService and a PlanesRepository held behind
 * providers. create and the constructor store the two providers. Each get reads both and delegates
 * to newInstance, which calls the interactor constructor, so every call returns a new interactor.
 */
package ru.cyvatix.screen.flightinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.planes.PlanesService;
import ru.cyvatix.repositories.plane.PlanesRepository;

public final class FlightInfoInteractor_Factory implements Factory<FlightInfoInteractor> {
  private final Provider<PlanesService> planesServiceProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  public FlightInfoInteractor_Factory(
      Provider<PlanesService> planesServiceProvider,
      Provider<PlanesRepository> planesRepositoryProvider) {
    this.planesServiceProvider = planesServiceProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
  }

  @Override
  public FlightInfoInteractor get() {
    // The service is resolved before the repository, matching the constructor's parameter order.
    return newInstance(planesServiceProvider.get(), planesRepositoryProvider.get());
  }

  public static FlightInfoInteractor_Factory create(Provider<PlanesService> planesServiceProvider,
      Provider<PlanesRepository> planesRepositoryProvider) {
    return new FlightInfoInteractor_Factory(planesServiceProvider, planesRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies skip the providers; DaggerFlightInfoComponent
   * instead calls the constructor directly with values from AppComponent.
   */
  public static FlightInfoInteractor newInstance(PlanesService planesService,
      PlanesRepository planesRepository) {
    return new FlightInfoInteractor(planesService, planesRepository);
  }
}
