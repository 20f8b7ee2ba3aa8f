/*
 * Supplies a PlaneImageCacher through the module method provideSearchingImageCacher, passing the
 * Application and an ApiPathProvider from their providers. The static method does the module call
 * and the null check, so it can be used directly with ready objects.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.ApiPathProvider;
import ru.cyvatix.repositories.plane.PlaneImageCacher;

public final class AppModule_ProvideSearchingImageCacherFactory implements Factory<PlaneImageCacher> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<ApiPathProvider> apiPathProvider;

  public AppModule_ProvideSearchingImageCacherFactory(AppModule module,
      Provider<Application> appProvider, Provider<ApiPathProvider> apiPathProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.apiPathProvider = apiPathProvider;
  }

  @Override
  public PlaneImageCacher get() {
    // The Application provider is asked before the ApiPathProvider provider, because arguments are
    // evaluated left to right. Both are resolved again on each call.
    return provideSearchingImageCacher(module, appProvider.get(), apiPathProvider.get());
  }

  public static AppModule_ProvideSearchingImageCacherFactory create(AppModule module,
      Provider<Application> appProvider, Provider<ApiPathProvider> apiPathProvider) {
    return new AppModule_ProvideSearchingImageCacherFactory(module, appProvider, apiPathProvider);
  }

  public static PlaneImageCacher provideSearchingImageCacher(AppModule instance,
      Application app, ApiPathProvider apiPathProvider) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSearchingImageCacher(app, apiPathProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
