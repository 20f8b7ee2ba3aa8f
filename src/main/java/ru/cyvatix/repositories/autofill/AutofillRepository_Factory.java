/*
 * Builds AutofillRepository instances for dependency injection from a SharedPreferences and a
 * MobileInfoApi.Service, each supplied through a provider. The constructor and create() only store
 * the providers. get() resolves both and passes them to newInstance, which calls the repository
 * constructor, so every get() returns a new repository.
 */
package ru.cyvatix.repositories.autofill;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;

public final class AutofillRepository_Factory implements Factory<AutofillRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

  public AutofillRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mobileInfoServiceProvider = mobileInfoServiceProvider;
  }

  @Override
  public AutofillRepository get() {
    // Arguments are evaluated left to right, so the preferences provider is resolved before the
    // service provider on each call.
    return newInstance(sharedPreferencesProvider.get(), mobileInfoServiceProvider.get());
  }

  public static AutofillRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<MobileInfoApi.Service> mobileInfoServiceProvider) {
    return new AutofillRepository_Factory(sharedPreferencesProvider, mobileInfoServiceProvider);
  }

  public static AutofillRepository newInstance(SharedPreferences sharedPreferences,
      MobileInfoApi.Service mobileInfoService) {
    return new AutofillRepository(sharedPreferences, mobileInfoService);
  }
}
