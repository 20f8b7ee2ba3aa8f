/*
 * Exposes BaseAnalyticsModule.provideAmplitudeTracker as a Dagger Factory for AmplitudeTracker.
 * Four inputs are held as providers: the Application, BuildInfo, an AmplitudeClient and
 * AnalyticsPreferences. get resolves all four in that order and passes them to the static helper,
 * which calls the module and rejects a null result.
 */
package com.calbelor.analytics.di;

import android.app.Application;

import com.calbelor.analytics.network.AmplitudeTracker;
import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.ixdelia.core.amplitude.AmplitudeClient;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BaseAnalyticsModule_ProvideAmplitudeTrackerFactory implements Factory<AmplitudeTracker> {
  private final BaseAnalyticsModule module;

  private final Provider<Application> appProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<AmplitudeClient> amplitudeClientProvider;

  private final Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AmplitudeClient> amplitudeClientProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.amplitudeClientProvider = amplitudeClientProvider;
    this.analyticsPreferencesProvider = analyticsPreferencesProvider;
  }

  @Override
  public AmplitudeTracker get() {
    // The providers are called left to right on every get, and no result is kept, so each call may
    // create new inputs and always asks the module for a new tracker.
    return provideAmplitudeTracker(module, appProvider.get(), buildInfoProvider.get(), amplitudeClientProvider.get(), analyticsPreferencesProvider.get());
  }

  public static BaseAnalyticsModule_ProvideAmplitudeTrackerFactory create(BaseAnalyticsModule module,
      Provider<Application> appProvider, Provider<BuildInfo> buildInfoProvider,
      Provider<AmplitudeClient> amplitudeClientProvider,
      Provider<AnalyticsPreferences> analyticsPreferencesProvider) {
    // The parameter order here must match the constructor, the get call and the module method; two
    // swapped providers of the same type would still compile.
    return new BaseAnalyticsModule_ProvideAmplitudeTrackerFactory(module, appProvider, buildInfoProvider, amplitudeClientProvider, analyticsPreferencesProvider);
  }

  public static AmplitudeTracker provideAmplitudeTracker(BaseAnalyticsModule instance,
      Application app, BuildInfo buildInfo, AmplitudeClient amplitudeClient,
      AnalyticsPreferences analyticsPreferences) {
    // The module's result is checked so that a null tracker becomes a NullPointerException with
    // this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideAmplitudeTracker(app, buildInfo, amplitudeClient, analyticsPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
