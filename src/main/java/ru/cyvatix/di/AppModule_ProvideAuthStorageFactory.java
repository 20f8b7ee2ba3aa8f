/*
 * Supplies a ProfileStorage to Dagger through the module method provideAuthStorage, passing
 * SharedPreferences to the held AppModule. get() resolves the preferences and delegates to the
 * static method, which rejects a null result.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.profile.ProfileStorage;

/**
 * The bound type is ProfileStorage although the factory and module method say AuthStorage, so
 * injection points receive it by asking for ProfileStorage.
 */
public final class AppModule_ProvideAuthStorageFactory implements Factory<ProfileStorage> {
  private final AppModule module;

  private final Provider<SharedPreferences> prefsProvider;

  public AppModule_ProvideAuthStorageFactory(
      AppModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileStorage get() {
    return provideAuthStorage(module, prefsProvider.get());
  }

  public static AppModule_ProvideAuthStorageFactory create(
      AppModule module, Provider<SharedPreferences> prefsProvider) {
    return new AppModule_ProvideAuthStorageFactory(module, prefsProvider);
  }

  public static ProfileStorage provideAuthStorage(AppModule instance, SharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideAuthStorage(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
