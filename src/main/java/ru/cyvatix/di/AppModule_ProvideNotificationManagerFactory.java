/*
 * Supplies an Android NotificationManager by handing the Application from its provider to
 * AppModule. The static provide method does the module call and the null check, and get() only
 * resolves the Application first.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideNotificationManagerFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public NotificationManager get() {
    // The Application is fetched on each call, before the module runs.
    return provideNotificationManager(module, appProvider.get());
  }

  public static AppModule_ProvideNotificationManagerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideNotificationManagerFactory(module, appProvider);
  }

  public static NotificationManager provideNotificationManager(AppModule instance,
      Application app) {
    // If the module cannot produce a manager and returns null, this throws NullPointerException
    // with the message instead of returning null.
    return Preconditions.checkNotNull(instance.provideNotificationManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
