/*
 * Exposes BaseAnalyticsModule.provideFirebaseAnalytics as a Dagger Factory, building a
 * FirebaseAnalytics from the Application and a token String. Both are read from providers on each
 * get and handed to the static helper, which checks the module's result for null.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Application and the token are fetched again and the module is called on every get; this
    // factory keeps no instance.
    return provideFirebaseAnalytics(module, appProvider.get(), tokenProvider.get());
  }

  public static BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<String> tokenProvider) {
    // As with any Provider<String>, passing the wrong String provider here would still compile, so
    // the token provider must be chosen by the caller.
    return new BaseAnalyticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider, tokenProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(BaseAnalyticsModule instance,
      Application app, String token) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
