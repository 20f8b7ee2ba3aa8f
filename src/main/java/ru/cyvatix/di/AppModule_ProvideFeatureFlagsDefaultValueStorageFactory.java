/*
 * Supplies FeatureFlagsDefaultValueStorage to Dagger by passing the Application to
 * AppModule.provideFeatureFlagsDefaultValueStorage. get() resolves the Application and delegates
 * to the static method with the held module; that method throws NullPointerException if the module
 * returns null.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsDefaultValueStorageFactory
    implements Factory<FeatureFlagsDefaultValueStorage> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FeatureFlagsDefaultValueStorage get() {
    // No instance is kept here, so each call asks the module for a storage object again.
    return provideFeatureFlagsDefaultValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsDefaultValueStorageFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsDefaultValueStorageFactory(module, appProvider);
  }

  public static FeatureFlagsDefaultValueStorage provideFeatureFlagsDefaultValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideFeatureFlagsDefaultValueStorage(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
