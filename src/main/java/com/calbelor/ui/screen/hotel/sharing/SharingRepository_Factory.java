/*
 * Produces SharingRepository from a String taken from tokenProvider, BuildInfo, a UrlShortener and
 * RxSchedulers. The constructor stores the four providers. get() resolves them in order and builds
 * the repository through newInstance, so each call returns a new SharingRepository. create()
 * builds the same factory as the public constructor.
 */
package com.calbelor.ui.screen.hotel.sharing;

import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharingRepository_Factory implements Factory<SharingRepository> {
  /**
   * The String type alone cannot tell bindings apart, so this provider must be bound to the
   * intended String wherever the factory is created.
   */
  private final Provider<String> tokenProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<UrlShortener> urlShortenerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  public SharingRepository_Factory(Provider<String> tokenProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.tokenProvider = tokenProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.urlShortenerProvider = urlShortenerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * The token is resolved first, then build info, shortener and schedulers, and no repository is
   * cached between calls.
   */
  @Override
  public SharingRepository get() {
    return newInstance(tokenProvider.get(), buildInfoProvider.get(), urlShortenerProvider.get(), rxSchedulersProvider.get());
  }

  public static SharingRepository_Factory create(Provider<String> tokenProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new SharingRepository_Factory(tokenProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider);
  }

  /**
   * This method takes the token as a plain String, so a caller passing values directly must supply
   * the same string the binding would give.
   */
  public static SharingRepository newInstance(String token, BuildInfo buildInfo,
      UrlShortener urlShortener, RxSchedulers rxSchedulers) {
    return new SharingRepository(token, buildInfo, urlShortener, rxSchedulers);
  }
}
