/*
 * Produces LicenseUrlProvider objects by resolving an ApiPathProvider at get() time and passing it
 * to the constructor through newInstance.
 */
package ru.cyvatix.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LicenseUrlProvider_Factory implements Factory<LicenseUrlProvider> {
  /**
   * Despite the name, this holds the Provider wrapper and not an ApiPathProvider itself.
   */
  private final Provider<ApiPathProvider> apiPathProvider;

  public LicenseUrlProvider_Factory(Provider<ApiPathProvider> apiPathProvider) {
    this.apiPathProvider = apiPathProvider;
  }

  @Override
  public LicenseUrlProvider get() {
    return newInstance(apiPathProvider.get());
  }

  public static LicenseUrlProvider_Factory create(Provider<ApiPathProvider> apiPathProvider) {
    return new LicenseUrlProvider_Factory(apiPathProvider);
  }

  public static LicenseUrlProvider newInstance(ApiPathProvider apiPathProvider) {
    return new LicenseUrlProvider(apiPathProvider);
  }
}
