/*
 * Supplies ColorProvider to Dagger by passing Android Resources from the graph to
 * AppModule.provideColorProvider. Each get() resolves Resources and calls the module again, and
 * the static method throws NullPointerException when the module returns null.
 */
package ru.cyvatix.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideColorProviderFactory implements Factory<ColorProvider> {
  private final AppModule module;

  private final Provider<Resources> resourcesProvider;

  public AppModule_ProvideColorProviderFactory(
      AppModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ColorProvider get() {
    return provideColorProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideColorProviderFactory create(
      AppModule module, Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideColorProviderFactory(module, resourcesProvider);
  }

  /**
   * Static path used by get(); it takes the module explicitly because provideColorProvider is
   * called on a module instance.
   */
  public static ColorProvider provideColorProvider(AppModule instance, Resources resources) {
    return Preconditions.checkNotNull(
        instance.provideColorProvider(resources),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
