/*
 * Supplies FlightsAdvertisementProvider to Dagger by passing an AdvertisementProvider to the
 * static AdsModule.provideFlightsAdvertisementProvider and rejecting a null result. Nothing is
 * cached here: each get() fetches the dependency and calls the module again.
 */
package ru.cyvatix.di;

import cyvatix.common.ads.api.AdvertisementProvider;
import cyvatix.flights.ads.core.FlightsAdvertisementProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideFlightsAdvertisementProviderFactory
    implements Factory<FlightsAdvertisementProvider> {
  private final Provider<AdvertisementProvider> advertisementProvider;

  public AdsModule_ProvideFlightsAdvertisementProviderFactory(
      Provider<AdvertisementProvider> advertisementProvider) {
    this.advertisementProvider = advertisementProvider;
  }

  @Override
  public FlightsAdvertisementProvider get() {
    return provideFlightsAdvertisementProvider(advertisementProvider.get());
  }

  public static AdsModule_ProvideFlightsAdvertisementProviderFactory create(
      Provider<AdvertisementProvider> advertisementProvider) {
    return new AdsModule_ProvideFlightsAdvertisementProviderFactory(advertisementProvider);
  }

  /**
   * Static path usable without a factory instance; Dagger's Preconditions.checkNotNull throws a
   * NullPointerException carrying the message below if the module returns null.
   */
  public static FlightsAdvertisementProvider provideFlightsAdvertisementProvider(
      AdvertisementProvider advertisementProvider) {
    return Preconditions.checkNotNull(
        AdsModule.provideFlightsAdvertisementProvider(advertisementProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
