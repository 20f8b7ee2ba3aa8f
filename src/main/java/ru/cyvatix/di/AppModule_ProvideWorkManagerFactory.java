/*
 * Supplies an AndroidX WorkManager by passing the Application from its provider to AppModule.
 * get() resolves the Application and calls the static method, which makes the module call and
 * rejects a null result.
 */
package ru.cyvatix.di;

import android.app.Application;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideWorkManagerFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public WorkManager get() {
    // The Application is requested on every call before the module runs.
    return provideWorkManager(module, appProvider.get());
  }

  public static AppModule_ProvideWorkManagerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideWorkManagerFactory(module, appProvider);
  }

  public static WorkManager provideWorkManager(AppModule instance, Application app) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideWorkManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
