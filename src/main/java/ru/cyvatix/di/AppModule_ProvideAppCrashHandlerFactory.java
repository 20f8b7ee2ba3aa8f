/*
 * Supplies AppCrashHandler to Dagger by calling provideAppCrashHandler on the held AppModule
 * instance, with SharedPreferences taken from the graph. get() resolves the preferences first,
 * then delegates to the static method, which rejects a null handler.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.utils.AppCrashHandler;

public final class AppModule_ProvideAppCrashHandlerFactory implements Factory<AppCrashHandler> {
  /**
   * Module instance given at creation; the provide method is called on this object, so a null
   * module fails with a NullPointerException before the result check.
   */
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public AppModule_ProvideAppCrashHandlerFactory(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AppCrashHandler get() {
    return provideAppCrashHandler(module, preferencesProvider.get());
  }

  public static AppModule_ProvideAppCrashHandlerFactory create(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new AppModule_ProvideAppCrashHandlerFactory(module, preferencesProvider);
  }

  public static AppCrashHandler provideAppCrashHandler(
      AppModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNull(
        instance.provideAppCrashHandler(preferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
