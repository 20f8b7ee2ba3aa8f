/*
 * Supplies AirlinesInteractor objects for Dagger. The factory holds a provider of
 * AirlinesInfoRepository, and on each get() it takes one repository from that provider and passes
 * it through newInstance to the AirlinesInteractor constructor. The static create and newInstance
 * methods let callers build either the factory or the interactor directly.
 */
package ru.cyvatix.screen.airlines.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.airlines.AirlinesInfoRepository;

public final class AirlinesInteractor_Factory implements Factory<AirlinesInteractor> {
  private final Provider<AirlinesInfoRepository> airlinesRepositoryProvider;

  public AirlinesInteractor_Factory(
      Provider<AirlinesInfoRepository> airlinesRepositoryProvider) {
    this.airlinesRepositoryProvider = airlinesRepositoryProvider;
  }

  @Override
  public AirlinesInteractor get() {
    return newInstance(airlinesRepositoryProvider.get());
  }

  public static AirlinesInteractor_Factory create(
      Provider<AirlinesInfoRepository> airlinesRepositoryProvider) {
    return new AirlinesInteractor_Factory(airlinesRepositoryProvider);
  }

  public static AirlinesInteractor newInstance(AirlinesInfoRepository airlinesRepository) {
    return new AirlinesInteractor(airlinesRepository);
  }
}
