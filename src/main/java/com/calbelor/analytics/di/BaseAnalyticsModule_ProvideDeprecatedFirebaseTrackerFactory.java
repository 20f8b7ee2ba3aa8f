/*
 * Exposes BaseAnalyticsModule.provideDeprecatedFirebaseTracker as a Dagger Factory for
 * FirebaseTracker. get reads a FirebaseAnalytics instance and a token String from their providers
 * and passes both, with the module, to the static helper, which rejects a null tracker.
 */
package com.calbelor.analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.calbelor.analytics.network.FirebaseTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory implements Factory<FirebaseTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<FirebaseAnalytics> analyticsProvider;

  private final Provider<String> tokenProvider;

  public BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory(BaseAnalyticsModule module,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public FirebaseTracker get() {
    // Both inputs are resolved on each call, so a changed token value from its provider reaches
    // the next tracker built here.
    return provideDeprecatedFirebaseTracker(module, analyticsProvider.get(), tokenProvider.get());
  }

  public static BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory create(BaseAnalyticsModule module,
      Provider<FirebaseAnalytics> analyticsProvider, Provider<String> tokenProvider) {
    // The token provider is typed only as Provider<String>, so the caller must pass the token one
    // and not another String provider.
    return new BaseAnalyticsModule_ProvideDeprecatedFirebaseTrackerFactory(module, analyticsProvider, tokenProvider);
  }

  public static FirebaseTracker provideDeprecatedFirebaseTracker(BaseAnalyticsModule instance,
      FirebaseAnalytics analytics, String token) {
    // A null tracker from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDeprecatedFirebaseTracker(analytics, token), "Cannot return null from a non-@Nullable @Provides method");
  }
}
