/*
 * Produces DirectFlightsSuggestionProvider objects from a DirectTicketsScheduleInteractor, an
 * AbTestRepository and a FeatureFlagsRepository, each reached through its own provider. The
 * providers are captured at construction and resolved only inside get(). get() delegates to
 * newInstance(), so the target constructor is called from one place.
 */
package ru.cyvatix.screen.results.tips.delegates;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.repositories.results.directflights.DirectTicketsScheduleInteractor;

public final class DirectFlightsSuggestionProvider_Factory implements Factory<DirectFlightsSuggestionProvider> {
  private final Provider<DirectTicketsScheduleInteractor> scheduleInteractorProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  public DirectFlightsSuggestionProvider_Factory(
      Provider<DirectTicketsScheduleInteractor> scheduleInteractorProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    this.scheduleInteractorProvider = scheduleInteractorProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
  }

  @Override
  public DirectFlightsSuggestionProvider get() {
    // Resolves the schedule interactor, the A/B test repository and the feature flags repository
    // in that order, then builds a fresh object. If any provider throws, the exception propagates
    // out of get() and no instance is returned.
    return newInstance(scheduleInteractorProvider.get(), abTestRepositoryProvider.get(), featureFlagsRepositoryProvider.get());
  }

  public static DirectFlightsSuggestionProvider_Factory create(
      Provider<DirectTicketsScheduleInteractor> scheduleInteractorProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider) {
    return new DirectFlightsSuggestionProvider_Factory(scheduleInteractorProvider, abTestRepositoryProvider, featureFlagsRepositoryProvider);
  }

  /**
   * This method is static and needs no providers, so it can be called without creating this
   * factory.
   */
  public static DirectFlightsSuggestionProvider newInstance(
      DirectTicketsScheduleInteractor scheduleInteractor, AbTestRepository abTestRepository,
      FeatureFlagsRepository featureFlagsRepository) {
    return new DirectFlightsSuggestionProvider(scheduleInteractor, abTestRepository, featureFlagsRepository);
  }
}
