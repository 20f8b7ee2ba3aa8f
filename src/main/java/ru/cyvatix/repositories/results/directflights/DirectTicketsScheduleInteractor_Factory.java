/*
 * Dagger factory that builds a DirectTicketsScheduleInteractor around a DirectTicketsRepository.
 * get() asks the stored provider for the repository each time and wraps it in a new interactor via
 * newInstance; create() builds the factory from a provider.
 */
package ru.cyvatix.repositories.results.directflights;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DirectTicketsScheduleInteractor_Factory implements Factory<DirectTicketsScheduleInteractor> {
  private final Provider<DirectTicketsRepository> directTicketsRepositoryProvider;

  public DirectTicketsScheduleInteractor_Factory(
      Provider<DirectTicketsRepository> directTicketsRepositoryProvider) {
    this.directTicketsRepositoryProvider = directTicketsRepositoryProvider;
  }

  @Override
  public DirectTicketsScheduleInteractor get() {
    // A new interactor is constructed per call, even if the provider hands back the same
    // repository.
    return newInstance(directTicketsRepositoryProvider.get());
  }

  public static DirectTicketsScheduleInteractor_Factory create(
      Provider<DirectTicketsRepository> directTicketsRepositoryProvider) {
    return new DirectTicketsScheduleInteractor_Factory(directTicketsRepositoryProvider);
  }

  public static DirectTicketsScheduleInteractor newInstance(
      DirectTicketsRepository directTicketsRepository) {
    return new DirectTicketsScheduleInteractor(directTicketsRepository);
  }
}
