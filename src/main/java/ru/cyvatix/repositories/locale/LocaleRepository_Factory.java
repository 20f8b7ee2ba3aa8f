/*
 * Builds LocaleRepository instances for Dagger from four providers: application, app preferences,
 * default region provider and region provider. get() queries every provider anew on each call and
 * passes their values to the LocaleRepository constructor, so each call returns a new repository
 * built from what the providers return at that moment. create() wraps the providers, while
 * newInstance() skips them for direct construction.
 */
package ru.cyvatix.repositories.locale;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.provider.DefaultRegionProvider;

public final class LocaleRepository_Factory implements Factory<LocaleRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<DefaultRegionProvider> defaultRegionProvider;

  private final Provider<RegionProvider> regionProvider;

  public LocaleRepository_Factory(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DefaultRegionProvider> defaultRegionProvider,
      Provider<RegionProvider> regionProvider) {
    this.applicationProvider = applicationProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.defaultRegionProvider = defaultRegionProvider;
    this.regionProvider = regionProvider;
  }

  /**
   * Each provider is called once per get(), in constructor argument order, so the order here must
   * match newInstance and the LocaleRepository constructor.
   */
  @Override
  public LocaleRepository get() {
    return newInstance(applicationProvider.get(), appPreferencesProvider.get(), defaultRegionProvider.get(), regionProvider.get());
  }

  public static LocaleRepository_Factory create(Provider<Application> applicationProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DefaultRegionProvider> defaultRegionProvider,
      Provider<RegionProvider> regionProvider) {
    return new LocaleRepository_Factory(applicationProvider, appPreferencesProvider, defaultRegionProvider, regionProvider);
  }

  /**
   * Takes ready values instead of providers and builds the repository directly.
   */
  public static LocaleRepository newInstance(Application application,
      AppPreferences appPreferences, DefaultRegionProvider defaultRegionProvider,
      RegionProvider regionProvider) {
    return new LocaleRepository(application, appPreferences, defaultRegionProvider, regionProvider);
  }
}
