/*
 * Creates CurrenciesRepository objects from the Application, the AppPreferences and an
 * AppBuildInfo, each delivered through its own provider. Building the factory only records the
 * three providers. get() resolves them in that order and delegates to newInstance, so every call
 * produces a separate repository. Whether the dependencies themselves are shared depends on their
 * own bindings.
 */
package ru.cyvatix.repositories.currencies;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class CurrenciesRepository_Factory implements Factory<CurrenciesRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppBuildInfo> buildInfoProvider;

  public CurrenciesRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public CurrenciesRepository get() {
    // Keep the argument positions in step with the three-parameter newInstance signature, which
    // matches the repository constructor.
    return newInstance(applicationProvider.get(), appPreferencesProvider.get(), buildInfoProvider.get());
  }

  public static CurrenciesRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> buildInfoProvider) {
    return new CurrenciesRepository_Factory(applicationProvider, appPreferencesProvider, buildInfoProvider);
  }

  public static CurrenciesRepository newInstance(Application application,
      AppPreferences appPreferences, AppBuildInfo buildInfo) {
    return new CurrenciesRepository(application, appPreferences, buildInfo);
  }
}
