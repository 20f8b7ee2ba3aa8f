/*
 * Holds four providers and turns them into a GalleryPresenter on request. get asks each provider
 * once, in constructor-argument order, and passes the results straight to the constructor. No
 * presenter is cached here, so every get yields a new one. create is a static wrapper around the
 * constructor, and newInstance builds a presenter from values already in hand.
 */
package com.calbelor.ui.screen.hotel.gallery;

import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the gallery presenter from its initial data, strings, hotel info and schedulers.
 */
public final class GalleryPresenter_Factory implements Factory<GalleryPresenter> {
  private final Provider<GalleryInitialData> galleryDataProvider;
  private final Provider<StringProvider> stringProviderProvider;
  private final Provider<HotelInfoRepository> infoRepositoryProvider;
  private final Provider<RxSchedulers> rxSchedulersProvider;

  public GalleryPresenter_Factory(Provider<GalleryInitialData> galleryDataProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.galleryDataProvider = galleryDataProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public GalleryPresenter get() {
    // The providers are called in argument order. A scoped provider hands back its shared instance
    // and an unscoped one a new object, so only the presenter itself is always fresh.
    return new GalleryPresenter(galleryDataProvider.get(), stringProviderProvider.get(), infoRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static GalleryPresenter_Factory create(Provider<GalleryInitialData> galleryDataProvider,
      Provider<StringProvider> stringProviderProvider,
      Provider<HotelInfoRepository> infoRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new GalleryPresenter_Factory(galleryDataProvider, stringProviderProvider, infoRepositoryProvider, rxSchedulersProvider);
  }

  /**
   * Builds a presenter from ready values with no Provider involved, for callers that already hold
   * all four dependencies.
   */
  public static GalleryPresenter newInstance(GalleryInitialData galleryData,
      StringProvider stringProvider,
      HotelInfoRepository infoRepository,
      RxSchedulers rxSchedulers) {
    return new GalleryPresenter(galleryData, stringProvider, infoRepository, rxSchedulers);
  }
}
