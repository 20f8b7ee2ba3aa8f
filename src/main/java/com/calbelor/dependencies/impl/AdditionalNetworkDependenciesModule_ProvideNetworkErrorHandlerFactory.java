/*
 * Supplies a NetworkErrorHandler by passing the AppAnalytics from its provider to the module's
 * provideNetworkErrorHandler method. The get() path and the static helper take the same route.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.analytics.app.AppAnalytics;
import com.calbelor.api.error.NetworkErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory implements Factory<NetworkErrorHandler> {
  private final AdditionalNetworkDependenciesModule module;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  public AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(
      AdditionalNetworkDependenciesModule module,
      Provider<AppAnalytics> appAnalyticsProvider) {
    this.module = module;
    this.appAnalyticsProvider = appAnalyticsProvider;
  }

  @Override
  public NetworkErrorHandler get() {
    // This factory stores no handler, so each get() asks the provider for AppAnalytics and calls
    // the module again.
    return provideNetworkErrorHandler(module, appAnalyticsProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory create(
      AdditionalNetworkDependenciesModule module,
      Provider<AppAnalytics> appAnalyticsProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideNetworkErrorHandlerFactory(module, appAnalyticsProvider);
  }

  public static NetworkErrorHandler provideNetworkErrorHandler(
      AdditionalNetworkDependenciesModule instance, AppAnalytics appAnalytics) {
    // A null handler from the module becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideNetworkErrorHandler(appAnalytics), "Cannot return null from a non-@Nullable @Provides method");
  }
}
