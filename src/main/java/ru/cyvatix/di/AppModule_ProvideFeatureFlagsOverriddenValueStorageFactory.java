/*
 * Supplies FeatureFlagsOverriddenValueStorage to Dagger by passing the Application to
 * AppModule.provideFeatureFlagsOverriddenValueStorage. get() resolves the Application and hands it
 * to the static method with the held module, which turns a null result into a
 * NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory
    implements Factory<FeatureFlagsOverriddenValueStorage> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FeatureFlagsOverriddenValueStorage get() {
    // It has the same shape as the default-value storage factory and differs only in the module
    // method and bound type; each get() calls the module anew.
    return provideFeatureFlagsOverriddenValueStorage(module, appProvider.get());
  }

  public static AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideFeatureFlagsOverriddenValueStorageFactory(module, appProvider);
  }

  public static FeatureFlagsOverriddenValueStorage provideFeatureFlagsOverriddenValueStorage(
      AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideFeatureFlagsOverriddenValueStorage(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
