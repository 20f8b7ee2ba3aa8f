/*
 * Supplies DevSettings to Dagger by passing the Application to AppModule.provideDevSettings. get()
 * resolves the Application each time and delegates to the static method, which throws
 * NullPointerException if the module returns null.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class AppModule_ProvideDevSettingsFactory implements Factory<DevSettings> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideDevSettingsFactory(
      AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DevSettings get() {
    return provideDevSettings(module, appProvider.get());
  }

  public static AppModule_ProvideDevSettingsFactory create(
      AppModule module, Provider<Application> appProvider) {
    return new AppModule_ProvideDevSettingsFactory(module, appProvider);
  }

  /**
   * The static form takes the module explicitly; calling it with a null instance fails before the
   * null check on the result is reached.
   */
  public static DevSettings provideDevSettings(AppModule instance, Application app) {
    return Preconditions.checkNotNull(
        instance.provideDevSettings(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
