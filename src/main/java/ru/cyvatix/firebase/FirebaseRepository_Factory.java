/*
 * Dagger factory for FirebaseRepository that resolves the SharedPreferences provider on each get()
 * call and passes the result to the constructor. Each call creates a new repository, so any
 * single-instance scoping has to come from whoever calls this factory.
 */
package ru.cyvatix.firebase;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseRepository_Factory implements Factory<FirebaseRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public FirebaseRepository_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public FirebaseRepository get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static FirebaseRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FirebaseRepository_Factory(sharedPreferencesProvider);
  }

  /**
   * Lets callers that already hold a SharedPreferences build the repository without a provider.
   */
  public static FirebaseRepository newInstance(SharedPreferences sharedPreferences) {
    return new FirebaseRepository(sharedPreferences);
  }
}
