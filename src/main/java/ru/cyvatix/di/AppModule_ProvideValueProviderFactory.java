/*
 * Supplies a ValueProvider built by AppModule from Resources taken from its provider. get()
 * resolves the Resources and delegates to the static method, where the module call and the null
 * check happen.
 */
package ru.cyvatix.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public AppModule_ProvideValueProviderFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ValueProvider get() {
    // Resources are fetched per call, and the module is invoked again each time.
    return provideValueProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideValueProviderFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideValueProviderFactory(module, resourcesProvider);
  }

  public static ValueProvider provideValueProvider(AppModule instance, Resources resources) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideValueProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
