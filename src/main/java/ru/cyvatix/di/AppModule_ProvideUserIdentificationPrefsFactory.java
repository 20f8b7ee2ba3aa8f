/*
 * Supplies UserIdentificationPrefs by handing the Application from its provider to AppModule. The
 * static method performs the module call and rejects null, and get() only resolves the Application
 * before calling it.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;

public final class AppModule_ProvideUserIdentificationPrefsFactory implements Factory<UserIdentificationPrefs> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideUserIdentificationPrefsFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public UserIdentificationPrefs get() {
    // No instance is held between calls, so repeated get() calls return whatever the module builds
    // each time.
    return provideUserIdentificationPrefs(module, appProvider.get());
  }

  public static AppModule_ProvideUserIdentificationPrefsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideUserIdentificationPrefsFactory(module, appProvider);
  }

  public static UserIdentificationPrefs provideUserIdentificationPrefs(AppModule instance,
      Application app) {
    // If the module returns null, this throws NullPointerException with the message.
    return Preconditions.checkNotNull(instance.provideUserIdentificationPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
