/*
 * Produces InAppUpdatesPreferences by taking SharedPreferences from a provider and passing it to
 * InAppUpdatesModule.provideInAppUpdatesPreferences. get does no caching and asks the provider
 * again on every call; DaggerInAppUpdatesComponent adds caching by wrapping this factory in
 * DoubleCheck.
 */
package cyvatix.flights.inappupdates.di;

import android.content.SharedPreferences;

import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppUpdatesModule_ProvideInAppUpdatesPreferencesFactory implements Factory<InAppUpdatesPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InAppUpdatesModule_ProvideInAppUpdatesPreferencesFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public InAppUpdatesPreferences get() {
    return provideInAppUpdatesPreferences(sharedPreferencesProvider.get());
  }

  public static InAppUpdatesModule_ProvideInAppUpdatesPreferencesFactory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InAppUpdatesModule_ProvideInAppUpdatesPreferencesFactory(sharedPreferencesProvider);
  }

  public static InAppUpdatesPreferences provideInAppUpdatesPreferences(
      SharedPreferences sharedPreferences) {
    // A null return from the module method throws a NullPointerException with this message, so
    // callers of get or of this static method never receive null.
    return Preconditions.checkNotNull(InAppUpdatesModule.provideInAppUpdatesPreferences(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
