/*
 * Supplies the AssetManager to Dagger by passing the Application to AppModule.provideAssets. get()
 * resolves the Application and delegates to the static method, which fails with a
 * NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsFactory implements Factory<AssetManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideAssetsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AssetManager get() {
    return provideAssets(module, appProvider.get());
  }

  public static AppModule_ProvideAssetsFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideAssetsFactory(module, appProvider);
  }

  /**
   * The static form lets a caller pass the module and Application directly, without building a
   * factory.
   */
  public static AssetManager provideAssets(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideAssets(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
