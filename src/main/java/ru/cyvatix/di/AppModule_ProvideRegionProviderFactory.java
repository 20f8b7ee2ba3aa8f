/*
 * Supplies a RegionProvider by giving AppModule the Application taken from its provider. The
 * static provide method performs the call and the null check, so get() is only a thin wrapper
 * around it.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;

public final class AppModule_ProvideRegionProviderFactory implements Factory<RegionProvider> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideRegionProviderFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public RegionProvider get() {
    // Resolves the Application on each call, then delegates.
    return provideRegionProvider(module, appProvider.get());
  }

  public static AppModule_ProvideRegionProviderFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideRegionProviderFactory(module, appProvider);
  }

  public static RegionProvider provideRegionProvider(AppModule instance, Application app) {
    // A null from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideRegionProvider(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
