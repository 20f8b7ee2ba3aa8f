/*
 * Builds SearchHostInterceptor objects from DevSettings. get() fetches DevSettings from its
 * provider on each call and forwards it to newInstance. create() wraps a provider, and
 * newInstance() takes an already-resolved DevSettings.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class SearchHostInterceptor_Factory implements Factory<SearchHostInterceptor> {
  private final Provider<DevSettings> devSettingsProvider;

  public SearchHostInterceptor_Factory(Provider<DevSettings> devSettingsProvider) {
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public SearchHostInterceptor get() {
    // Nothing is cached here, so every get() constructs a new interceptor.
    return newInstance(devSettingsProvider.get());
  }

  public static SearchHostInterceptor_Factory create(Provider<DevSettings> devSettingsProvider) {
    return new SearchHostInterceptor_Factory(devSettingsProvider);
  }

  public static SearchHostInterceptor newInstance(DevSettings devSettings) {
    return new SearchHostInterceptor(devSettings);
  }
}
