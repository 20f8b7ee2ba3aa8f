/*
 * Builds BadgesInteractor instances for dependency injection from three providers: feature flags,
 * client-side badges and server-side badges (BadgesRepository). create() wraps the providers in a
 * factory. get() resolves them and hands them to newInstance(). newInstance() calls the
 * BadgesInteractor constructor directly, so both paths build the object the same way.
 */
package ru.cyvatix.search.badges;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.repositories.results.badges.BadgesRepository;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository;

/**
 * Holds no state beyond the three providers, which are set once in the constructor and never
 * reassigned.
 */
public final class BadgesInteractor_Factory implements Factory<BadgesInteractor> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<ClientBadgesRepository> clentBadgesRepositoryProvider;

  private final Provider<BadgesRepository> serverBadgesRepositoryProvider;

  public BadgesInteractor_Factory(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ClientBadgesRepository> clentBadgesRepositoryProvider,
      Provider<BadgesRepository> serverBadgesRepositoryProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.clentBadgesRepositoryProvider = clentBadgesRepositoryProvider;
    this.serverBadgesRepositoryProvider = serverBadgesRepositoryProvider;
  }

  @Override
  public BadgesInteractor get() {
    // Each call resolves all three providers afresh, left to right in constructor order, and
    // returns a new BadgesInteractor; the argument order must match the constructor's.
    return newInstance(featureFlagsRepositoryProvider.get(), clentBadgesRepositoryProvider.get(), serverBadgesRepositoryProvider.get());
  }

  public static BadgesInteractor_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<ClientBadgesRepository> clentBadgesRepositoryProvider,
      Provider<BadgesRepository> serverBadgesRepositoryProvider) {
    return new BadgesInteractor_Factory(featureFlagsRepositoryProvider, clentBadgesRepositoryProvider, serverBadgesRepositoryProvider);
  }

  public static BadgesInteractor newInstance(FeatureFlagsRepository featureFlagsRepository,
      ClientBadgesRepository clentBadgesRepository, BadgesRepository serverBadgesRepository) {
    return new BadgesInteractor(featureFlagsRepository, clentBadgesRepository, serverBadgesRepository);
  }
}
