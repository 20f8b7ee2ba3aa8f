/*
 * Supplies the CalbelorDatabase by calling CoreDatabaseModule.provideDatabase with the Application
 * taken from its provider, and rejects a null result. The factory caches nothing, so each get()
 * asks the module again. The component wraps it in DoubleCheck to get one shared database.
 */
package com.calbelor.core.db.di;

import android.app.Application;

import com.calbelor.core.db.CalbelorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreDatabaseModule_ProvideDatabaseFactory implements Factory<CalbelorDatabase> {
  private final CoreDatabaseModule module;

  private final Provider<Application> applicationProvider;

  public CoreDatabaseModule_ProvideDatabaseFactory(CoreDatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CalbelorDatabase get() {
    // The Application is fetched from its provider at call time, not when the factory is built.
    return provideDatabase(module, applicationProvider.get());
  }

  public static CoreDatabaseModule_ProvideDatabaseFactory create(CoreDatabaseModule module,
      Provider<Application> applicationProvider) {
    return new CoreDatabaseModule_ProvideDatabaseFactory(module, applicationProvider);
  }

  public static CalbelorDatabase provideDatabase(CoreDatabaseModule instance,
      Application application) {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
