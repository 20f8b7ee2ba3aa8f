/*
 * Builds SubscriptionAvailabilityInteractor objects for Dagger from a feature flags provider and a
 * build info provider. create() captures the two providers, and each get() resolves both and
 * passes them to newInstance(), which calls the constructor. Keeping a single interactor is up to
 * the component's scoping.
 */
package ru.cyvatix.repositories.subscriptions;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.utils.AppBuildInfo;

public final class SubscriptionAvailabilityInteractor_Factory implements Factory<SubscriptionAvailabilityInteractor> {
  private final Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public SubscriptionAvailabilityInteractor_Factory(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.featureFlagsRepositoryProvider = featureFlagsRepositoryProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public SubscriptionAvailabilityInteractor get() {
    // Resolves both providers on every call, so each call builds a new interactor.
    return newInstance(featureFlagsRepositoryProvider.get(), buildInfoProvider.get());
  }

  public static SubscriptionAvailabilityInteractor_Factory create(
      Provider<FeatureFlagsRepository> featureFlagsRepositoryProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new SubscriptionAvailabilityInteractor_Factory(featureFlagsRepositoryProvider, buildInfoProvider);
  }

  public static SubscriptionAvailabilityInteractor newInstance(
      FeatureFlagsRepository featureFlagsRepository, AppBuildInfo buildInfo) {
    return new SubscriptionAvailabilityInteractor(featureFlagsRepository, buildInfo);
  }
}
