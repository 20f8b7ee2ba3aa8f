/*
 * Dagger factory that builds AssistedBookingFirstStepViewModelCacher from a SharedPreferences
 * provider. get() resolves the preferences and calls the constructor through newInstance. create()
 * and newInstance() let callers build either the factory or a cacher directly.
 */
package ru.cyvatix.screen.assistedbooking.firststep;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssistedBookingFirstStepViewModelCacher_Factory implements Factory<AssistedBookingFirstStepViewModelCacher> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AssistedBookingFirstStepViewModelCacher_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AssistedBookingFirstStepViewModelCacher get() {
    // Resolves the preferences on every get(), so each call returns a new cacher.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AssistedBookingFirstStepViewModelCacher_Factory create(Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AssistedBookingFirstStepViewModelCacher_Factory(sharedPreferencesProvider);
  }

  public static AssistedBookingFirstStepViewModelCacher newInstance(SharedPreferences sharedPreferences) {
    return new AssistedBookingFirstStepViewModelCacher(sharedPreferences);
  }
}
