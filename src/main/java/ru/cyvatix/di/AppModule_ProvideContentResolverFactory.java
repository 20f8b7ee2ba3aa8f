/*
 * Supplies the ContentResolver to Dagger by passing the Application to
 * AppModule.provideContentResolver. get() resolves the Application on each call and delegates to
 * the static method, which guards against a null resolver.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContentResolverFactory
    implements Factory<ContentResolver> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideContentResolverFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ContentResolver get() {
    // Nothing is kept between calls, so repeated get() calls repeat both the Application lookup
    // and the module call.
    return provideContentResolver(module, appProvider.get());
  }

  public static AppModule_ProvideContentResolverFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideContentResolverFactory(module, appProvider);
  }

  public static ContentResolver provideContentResolver(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideContentResolver(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
