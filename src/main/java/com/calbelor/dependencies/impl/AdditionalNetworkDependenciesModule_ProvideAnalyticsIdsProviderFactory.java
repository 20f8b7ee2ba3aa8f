/*
 * Supplies an AnalyticsIdsProvider by taking an AmplitudeTracker and a FirebaseTracker from their
 * providers and passing both to the module's provideAnalyticsIdsProvider method. The instance
 * get() path and the static create and provide helpers share one null-checked call, so a null
 * result from the module fails with the same NullPointerException message on either path.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.network.FirebaseTracker;
import com.calbelor.api.di.provider.AnalyticsIdsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory implements Factory<AnalyticsIdsProvider> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(
      AdditionalNetworkDependenciesModule module,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.module = module;
    this.amplitudeTrackerProvider = amplitudeTrackerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  @Override
  public AnalyticsIdsProvider get() {
    // Both trackers are fetched again on every call, Amplitude first and then Firebase, since Java
    // evaluates arguments left to right. This factory keeps no result, so each get() runs the
    // module method again.
    return provideAnalyticsIdsProvider(module, amplitudeTrackerProvider.get(), firebaseTrackerProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory create(
      AdditionalNetworkDependenciesModule module,
      Provider<AmplitudeTracker> amplitudeTrackerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAnalyticsIdsProviderFactory(module, amplitudeTrackerProvider, firebaseTrackerProvider);
  }

  public static AnalyticsIdsProvider provideAnalyticsIdsProvider(
      AdditionalNetworkDependenciesModule instance, AmplitudeTracker amplitudeTracker,
      FirebaseTracker firebaseTracker) {
    // A null from the module throws here rather than reaching the caller.
    return Preconditions.checkNotNull(instance.provideAnalyticsIdsProvider(amplitudeTracker, firebaseTracker), "Cannot return null from a non-@Nullable @Provides method");
  }
}
