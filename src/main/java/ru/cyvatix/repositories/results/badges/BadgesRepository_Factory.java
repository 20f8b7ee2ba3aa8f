/*
 * Dagger factory that builds a BadgesRepository from three injected dependencies: an SDK
 * interface, feature flags and an OkHttp client. get() pulls one value from each stored provider
 * on every call and passes them to newInstance, which calls the constructor directly. create()
 * wraps the three providers in a new factory, and newInstance can be used by callers that already
 * hold the dependencies.
 */
package ru.cyvatix.repositories.results.badges;

import com.ixdelia.core.featureflags.FeatureFlagsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.core.CyvatixSDKInterface;

public final class BadgesRepository_Factory implements Factory<BadgesRepository> {
  private final Provider<CyvatixSDKInterface> cyvatixSDKProvider;

  private final Provider<FeatureFlagsRepository> featureFlagsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  public BadgesRepository_Factory(Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.cyvatixSDKProvider = cyvatixSDKProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public BadgesRepository get() {
    // Providers are queried in constructor-argument order, once per get() call, so each call
    // builds a new repository object.
    return newInstance(cyvatixSDKProvider.get(), featureFlagsProvider.get(), httpClientProvider.get());
  }

  public static BadgesRepository_Factory create(
      Provider<CyvatixSDKInterface> cyvatixSDKProvider,
      Provider<FeatureFlagsRepository> featureFlagsProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new BadgesRepository_Factory(cyvatixSDKProvider, featureFlagsProvider, httpClientProvider);
  }

  public static BadgesRepository newInstance(CyvatixSDKInterface cyvatixSDK,
      FeatureFlagsRepository featureFlagsRepository,
      OkHttpClient httpClient) {
    return new BadgesRepository(cyvatixSDK, featureFlagsRepository, httpClient);
  }
}
