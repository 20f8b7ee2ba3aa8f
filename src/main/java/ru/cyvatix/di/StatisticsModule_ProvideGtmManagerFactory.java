/*
 * Supplies GtmManager from StatisticsModule using the Application, AppPreferences and
 * AppBuildInfo. The constructor and create() only store the three providers. get() resolves them
 * in that order on every call and passes the results to the static provideGtmManager, which
 * invokes the module and rejects null. No GtmManager is retained by the factory itself.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class StatisticsModule_ProvideGtmManagerFactory implements Factory<GtmManager> {
  private final StatisticsModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  public StatisticsModule_ProvideGtmManagerFactory(StatisticsModule module,
      Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
  }

  @Override
  public GtmManager get() {
    // Provider order here matches the module method's parameters: application, then preferences,
    // then build info.
    return provideGtmManager(module, applicationProvider.get(), appPreferencesProvider.get(), appBuildInfoProvider.get());
  }

  public static StatisticsModule_ProvideGtmManagerFactory create(StatisticsModule module,
      Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider,
      Provider<AppBuildInfo> appBuildInfoProvider) {
    return new StatisticsModule_ProvideGtmManagerFactory(module, applicationProvider, appPreferencesProvider, appBuildInfoProvider);
  }

  /**
   * Usable directly with resolved objects when no providers are at hand; it applies the same null
   * check as get().
   */
  public static GtmManager provideGtmManager(StatisticsModule instance, Application application,
      AppPreferences appPreferences, AppBuildInfo appBuildInfo) {
    return Preconditions.checkNotNull(instance.provideGtmManager(application, appPreferences, appBuildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
