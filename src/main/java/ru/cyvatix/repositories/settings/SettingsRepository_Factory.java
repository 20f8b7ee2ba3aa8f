/*
 * Creates SettingsRepository instances for Dagger's Factory interface. It keeps providers for the
 * app preferences and the locale repository. Each get() pulls values from both providers and
 * passes them to the repository constructor. The static create and newInstance methods offer the
 * same construction, one from providers and one from already resolved dependencies.
 */
package ru.cyvatix.repositories.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<AppPreferences> prefsProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  public SettingsRepository_Factory(
      Provider<AppPreferences> prefsProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    this.prefsProvider = prefsProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
  }

  @Override
  public SettingsRepository get() {
    // Builds a new repository on every call and queries both providers each time, so whether calls
    // share dependency instances depends on how those providers are scoped.
    return newInstance(prefsProvider.get(), localeRepositoryProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<AppPreferences> prefsProvider,
      Provider<LocaleRepository> localeRepositoryProvider) {
    return new SettingsRepository_Factory(prefsProvider, localeRepositoryProvider);
  }

  public static SettingsRepository newInstance(AppPreferences prefs,
      LocaleRepository localeRepository) {
    return new SettingsRepository(prefs, localeRepository);
  }
}
