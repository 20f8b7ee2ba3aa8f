/*
 * Dagger factory for ValueProvider: get() resolves Resources and passes them to
 * CoreUtilsModule.provideValueProvider via the static helper, which throws if the module returns
 * null.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreUtilsModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
  private final CoreUtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideValueProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ValueProvider get() {
    return provideValueProvider(module, resourcesProvider.get());
  }

  // Only wraps the two arguments; neither the module nor the provider is called until get().
  public static CoreUtilsModule_ProvideValueProviderFactory create(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideValueProviderFactory(module, resourcesProvider);
  }

  // Kept static so a caller holding a module and Resources can get the same null-checked result
  // without a Provider.
  public static ValueProvider provideValueProvider(CoreUtilsModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideValueProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
