/*
 * Supplies FirebaseAnalytics built by StatisticsModule from the Android Application. get()
 * resolves the Application provider on each call and passes the result, with the module, to the
 * static provideFirebaseAnalytics.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final StatisticsModule module;

  /**
   * Resolved only inside get(), not at construction, so no Application object is needed when the
   * factory is built.
   */
  private final Provider<Application> appProvider;

  public StatisticsModule_ProvideFirebaseAnalyticsFactory(StatisticsModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics(module, appProvider.get());
  }

  public static StatisticsModule_ProvideFirebaseAnalyticsFactory create(StatisticsModule module,
      Provider<Application> appProvider) {
    return new StatisticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(StatisticsModule instance,
      Application app) {
    // A null from the module method fails fast with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
