/*
 * Supplies MediaBannerTargetingParamsFactory instances from a single PlacesRepository provider.
 * get resolves the repository on each call and passes it to newInstance, which constructs a new
 * factory every time. create wraps a given provider.
 */
package ru.cyvatix.ads.mediabanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.screen.common.repository.PlacesRepository;

public final class MediaBannerTargetingParamsFactory_Factory implements Factory<MediaBannerTargetingParamsFactory> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  public MediaBannerTargetingParamsFactory_Factory(
      Provider<PlacesRepository> placesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  @Override
  public MediaBannerTargetingParamsFactory get() {
    return newInstance(placesRepositoryProvider.get());
  }

  public static MediaBannerTargetingParamsFactory_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider) {
    return new MediaBannerTargetingParamsFactory_Factory(placesRepositoryProvider);
  }

  /**
   * A static path for code already holding a PlacesRepository, bypassing the provider.
   */
  public static MediaBannerTargetingParamsFactory newInstance(
      PlacesRepository placesRepository) {
    return new MediaBannerTargetingParamsFactory(placesRepository);
  }
}
