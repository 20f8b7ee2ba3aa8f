/*
 * Supplies a FeatureFlagsRepository by delegating to AppModule: get() asks the two storage
 * providers for an overridden-value storage and a default-value storage, then passes both with the
 * held module to the static provide method. That method calls the module and refuses a null
 * result. create() and the public constructor produce the same wiring, and the static method can
 * be called directly when both storages are already at hand.
 */
package ru.cyvatix.di;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;
import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsRepositoryFactory implements Factory<FeatureFlagsRepository> {
  private final AppModule module;

  private final Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider;

  private final Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider;

  public AppModule_ProvideFeatureFlagsRepositoryFactory(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    this.module = module;
    this.overriddenStorageProvider = overriddenStorageProvider;
    this.defaultStorageProvider = defaultStorageProvider;
  }

  @Override
  public FeatureFlagsRepository get() {
    // Java evaluates arguments left to right, so the overridden storage is fetched before the
    // default one. Nothing is cached here, so each get() calls the module method again.
    return provideFeatureFlagsRepository(module, overriddenStorageProvider.get(), defaultStorageProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsRepositoryFactory create(AppModule module,
      Provider<FeatureFlagsOverriddenValueStorage> overriddenStorageProvider,
      Provider<FeatureFlagsDefaultValueStorage> defaultStorageProvider) {
    return new AppModule_ProvideFeatureFlagsRepositoryFactory(module, overriddenStorageProvider, defaultStorageProvider);
  }

  public static FeatureFlagsRepository provideFeatureFlagsRepository(AppModule instance,
      FeatureFlagsOverriddenValueStorage overriddenStorage,
      FeatureFlagsDefaultValueStorage defaultStorage) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers never receive a null repository.
    return Preconditions.checkNotNull(instance.provideFeatureFlagsRepository(overriddenStorage, defaultStorage), "Cannot return null from a non-@Nullable @Provides method");
  }
}
