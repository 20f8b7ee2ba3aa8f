/*
 * Produces a CalbelorApiInterceptor by fetching an Application, an AnalyticsIdsProvider, a
 * BuildInfo and the token and host strings, then passing them to the module's
 * provideCalbelorApiInterceptor method. The providers are stored at construction and only queried
 * inside get(), once per call, so each get() asks the module for a new result.
 */
package com.calbelor.api.di;

import android.app.Application;

import com.calbelor.api.di.provider.AnalyticsIdsProvider;
import com.calbelor.api.interceptor.CalbelorApiInterceptor;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for CalbelorApiInterceptor. It receives the same token and host strings as the
 * API factory, in the same order.
 */
public final class NetworkModule_ProvideCalbelorApiInterceptorFactory implements Factory<CalbelorApiInterceptor> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AnalyticsIdsProvider> analyticsIdsProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  /**
   * Like the host provider below, this is a Provider<String>, so only argument order keeps the
   * token in the token slot.
   */
  private final Provider<String> tokenProvider;

  private final Provider<String> hostProvider;

  public NetworkModule_ProvideCalbelorApiInterceptorFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsIdsProvider> analyticsIdsProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.analyticsIdsProvider = analyticsIdsProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.tokenProvider = tokenProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public CalbelorApiInterceptor get() {
    // The five providers are queried left to right, application first and host last, before the
    // module method runs.
    return provideCalbelorApiInterceptor(module, applicationProvider.get(), analyticsIdsProvider.get(), buildInfoProvider.get(), tokenProvider.get(), hostProvider.get());
  }

  public static NetworkModule_ProvideCalbelorApiInterceptorFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<AnalyticsIdsProvider> analyticsIdsProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<String> tokenProvider,
      Provider<String> hostProvider) {
    // Static equivalent of the constructor, with its parameters in the same order.
    return new NetworkModule_ProvideCalbelorApiInterceptorFactory(module, applicationProvider, analyticsIdsProvider, buildInfoProvider, tokenProvider, hostProvider);
  }

  public static CalbelorApiInterceptor provideCalbelorApiInterceptor(NetworkModule instance,
      Application application, AnalyticsIdsProvider analyticsIdsProvider, BuildInfo buildInfo,
      String token, String host) {
    // A null result from the module is rejected with a NullPointerException carrying this message
    // instead of being passed on.
    return Preconditions.checkNotNull(instance.provideCalbelorApiInterceptor(application, analyticsIdsProvider, buildInfo, token, host), "Cannot return null from a non-@Nullable @Provides method");
  }
}
