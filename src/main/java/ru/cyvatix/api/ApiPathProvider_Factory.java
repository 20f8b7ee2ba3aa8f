/*
 * Supplies ApiPathProvider instances by fetching an AppBuildInfo from the held provider and
 * passing it to newInstance, so every get() call constructs a fresh ApiPathProvider.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.utils.AppBuildInfo;

public final class ApiPathProvider_Factory implements Factory<ApiPathProvider> {
  private final Provider<AppBuildInfo> buildInfoProvider;

  /**
   * Stores the provider unresolved, and AppBuildInfo is fetched only when get() runs.
   */
  public ApiPathProvider_Factory(Provider<AppBuildInfo> buildInfoProvider) {
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public ApiPathProvider get() {
    return newInstance(buildInfoProvider.get());
  }

  public static ApiPathProvider_Factory create(Provider<AppBuildInfo> buildInfoProvider) {
    return new ApiPathProvider_Factory(buildInfoProvider);
  }

  public static ApiPathProvider newInstance(AppBuildInfo buildInfo) {
    return new ApiPathProvider(buildInfo);
  }
}
