/*
 * Supplies MediaBannerWebPageLoader to Dagger by passing the Application to the static
 * AdsModule.provideMediaBannerWebPageLoader and failing on a null result. It holds no module
 * instance, only the Application provider.
 */
package ru.cyvatix.di;

import android.app.Application;

import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdsModule_ProvideMediaBannerWebPageLoaderFactory
    implements Factory<MediaBannerWebPageLoader> {
  private final Provider<Application> applicationProvider;

  public AdsModule_ProvideMediaBannerWebPageLoaderFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MediaBannerWebPageLoader get() {
    // The Application is looked up from its provider on every get(), and each call reaches the
    // module again.
    return provideMediaBannerWebPageLoader(applicationProvider.get());
  }

  public static AdsModule_ProvideMediaBannerWebPageLoaderFactory create(
      Provider<Application> applicationProvider) {
    return new AdsModule_ProvideMediaBannerWebPageLoaderFactory(applicationProvider);
  }

  public static MediaBannerWebPageLoader provideMediaBannerWebPageLoader(Application application) {
    return Preconditions.checkNotNull(
        AdsModule.provideMediaBannerWebPageLoader(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
