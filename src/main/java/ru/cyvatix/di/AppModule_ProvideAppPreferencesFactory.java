/*
 * Supplies AppPreferences to Dagger from AppModule.provideAppPreferences, fed with the Application
 * and AppBuildInfo from their providers. On every call, get() resolves both dependencies and
 * passes them with the held module to the static method. That method turns a null result into a
 * NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public AppModule_ProvideAppPreferencesFactory(
      AppModule module,
      Provider<Application> appProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public AppPreferences get() {
    // Java evaluates arguments left to right, so the Application provider is asked before the
    // build-info provider, and a failure in the first stops the second.
    return provideAppPreferences(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(
      AppModule module,
      Provider<Application> appProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, appProvider, buildInfoProvider);
  }

  public static AppPreferences provideAppPreferences(
      AppModule instance, Application app, AppBuildInfo buildInfo) {
    return Preconditions.checkNotNull(
        instance.provideAppPreferences(app, buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
