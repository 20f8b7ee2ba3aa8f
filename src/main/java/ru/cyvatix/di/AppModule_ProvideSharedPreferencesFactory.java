/*
 * Supplies SharedPreferences by passing the Application, AppBuildInfo and AppPreferences, each
 * from its own provider, to AppModule. get() resolves all three at call time and defers to the
 * static method, which holds the module call and the null check. Nothing is cached here, so each
 * get() builds through the module again.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * The third dependency, passed last to the module alongside the Application and build info.
   */
  private final Provider<AppPreferences> appPreferencesProvider;

  public AppModule_ProvideSharedPreferencesFactory(AppModule module,
      Provider<Application> appProvider, Provider<AppBuildInfo> buildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public SharedPreferences get() {
    // The providers are queried in the order Application, build info, then AppPreferences, on
    // every call.
    return provideSharedPreferences(module, appProvider.get(), buildInfoProvider.get(), appPreferencesProvider.get());
  }

  public static AppModule_ProvideSharedPreferencesFactory create(AppModule module,
      Provider<Application> appProvider, Provider<AppBuildInfo> buildInfoProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new AppModule_ProvideSharedPreferencesFactory(module, appProvider, buildInfoProvider, appPreferencesProvider);
  }

  public static SharedPreferences provideSharedPreferences(AppModule instance, Application app,
      AppBuildInfo buildInfo, AppPreferences appPreferences) {
    // A null return from the module throws NullPointerException with this message rather than
    // handing out null preferences.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(app, buildInfo, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
