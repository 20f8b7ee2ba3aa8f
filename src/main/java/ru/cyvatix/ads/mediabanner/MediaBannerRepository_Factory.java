/*
 * Produces MediaBannerRepository instances from five Providers: the advertisement provider, a
 * targeting params factory, a web page loader, an OkHttp client and Rx schedulers. Construction
 * only stores the providers. get resolves each provider once per call, in field order, and passes
 * the values to newInstance, which calls the repository constructor. create is the static form of
 * the constructor, used by wiring code.
 */
package ru.cyvatix.ads.mediabanner;

import cyvatix.flights.ads.core.FlightsAdvertisementProvider;
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class MediaBannerRepository_Factory implements Factory<MediaBannerRepository> {
  private final Provider<FlightsAdvertisementProvider> flightsAdvertisementProvider;

  private final Provider<MediaBannerTargetingParamsFactory> mediaBannerTargetingParamsFactoryProvider;

  private final Provider<MediaBannerWebPageLoader> mediaBannerWebPageLoaderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public MediaBannerRepository_Factory(
      Provider<FlightsAdvertisementProvider> flightsAdvertisementProvider,
      Provider<MediaBannerTargetingParamsFactory> mediaBannerTargetingParamsFactoryProvider,
      Provider<MediaBannerWebPageLoader> mediaBannerWebPageLoaderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.flightsAdvertisementProvider = flightsAdvertisementProvider;
    this.mediaBannerTargetingParamsFactoryProvider = mediaBannerTargetingParamsFactoryProvider;
    this.mediaBannerWebPageLoaderProvider = mediaBannerWebPageLoaderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public MediaBannerRepository get() {
    return newInstance(
        flightsAdvertisementProvider.get(),
        mediaBannerTargetingParamsFactoryProvider.get(),
        mediaBannerWebPageLoaderProvider.get(),
        okHttpClientProvider.get(),
        rxSchedulersProvider.get());
  }

  public static MediaBannerRepository_Factory create(
      Provider<FlightsAdvertisementProvider> flightsAdvertisementProvider,
      Provider<MediaBannerTargetingParamsFactory> mediaBannerTargetingParamsFactoryProvider,
      Provider<MediaBannerWebPageLoader> mediaBannerWebPageLoaderProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new MediaBannerRepository_Factory(
        flightsAdvertisementProvider,
        mediaBannerTargetingParamsFactoryProvider,
        mediaBannerWebPageLoaderProvider,
        okHttpClientProvider,
        rxSchedulersProvider);
  }

  /**
   * The parameter order must follow the repository constructor. All five types differ, so a
   * swapped argument fails to compile rather than wiring the wrong object.
   */
  public static MediaBannerRepository newInstance(
      FlightsAdvertisementProvider flightsAdvertisementProvider,
      MediaBannerTargetingParamsFactory mediaBannerTargetingParamsFactory,
      MediaBannerWebPageLoader mediaBannerWebPageLoader,
      OkHttpClient okHttpClient,
      RxSchedulers rxSchedulers) {
    return new MediaBannerRepository(
        flightsAdvertisementProvider,
        mediaBannerTargetingParamsFactory,
        mediaBannerWebPageLoader,
        okHttpClient,
        rxSchedulers);
  }
}
