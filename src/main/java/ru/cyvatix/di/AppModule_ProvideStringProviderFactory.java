/*
 * Supplies a StringProvider built by AppModule from Android Resources taken from its provider.
 * get() resolves the Resources and calls the static method, which makes the module call and checks
 * for null.
 */
package ru.cyvatix.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStringProviderFactory implements Factory<StringProvider> {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public AppModule_ProvideStringProviderFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProvider get() {
    // The Resources provider is read on every call, and no StringProvider is kept between calls.
    return provideStringProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideStringProviderFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideStringProviderFactory(module, resourcesProvider);
  }

  public static StringProvider provideStringProvider(AppModule instance, Resources resources) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideStringProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
