/*
 * Dagger factory that produces a DistanceFormatter from Resources, delegating to
 * CoreUtilsModule.provideDistanceFormatter and rejecting a null result with a
 * NullPointerException.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.calbelor.utils.DistanceFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUtilsModule_ProvideDistanceFormatterFactory implements Factory<DistanceFormatter> {
  private final CoreUtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideDistanceFormatterFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DistanceFormatter get() {
    return provideDistanceFormatter(module, resourcesProvider.get());
  }

  // Static construction entry point that stores the module and provider as given and calls
  // neither, so nothing is built until get() is invoked.
  public static CoreUtilsModule_ProvideDistanceFormatterFactory create(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideDistanceFormatterFactory(module, resourcesProvider);
  }

  // Can also be called directly with an existing Resources instance.
  public static DistanceFormatter provideDistanceFormatter(CoreUtilsModule instance,
      Resources resources) {
    return Preconditions.checkNotNull(instance.provideDistanceFormatter(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
