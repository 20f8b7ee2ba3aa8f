/*
 * Builds DeeplinkResolverInteractor for Dagger from five inputs: the API client, BuildInfo, a
 * UrlShortener, RxSchedulers and SearchPreferences. The factory keeps the five providers, and on
 * each get() it takes one value from each, in that order, and passes them to newInstance. It
 * caches nothing itself. In the deeplink component it is wrapped in DoubleCheck, and that is what
 * makes the interactor a single instance there.
 */
package com.calbelor.deeplink;

import com.calbelor.api.CalbelorApi;
import com.calbelor.sdk.SearchPreferences;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeeplinkResolverInteractor_Factory implements Factory<DeeplinkResolverInteractor> {
  /**
   * Named apiProvider here, it is filled from the component's calbelorApiProvider.
   */
  private final Provider<CalbelorApi> apiProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<UrlShortener> urlShortenerProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  private final Provider<SearchPreferences> searchPreferencesProvider;

  public DeeplinkResolverInteractor_Factory(Provider<CalbelorApi> apiProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    this.apiProvider = apiProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.urlShortenerProvider = urlShortenerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.searchPreferencesProvider = searchPreferencesProvider;
  }

  @Override
  public DeeplinkResolverInteractor get() {
    // If any provider throws, the ones after it in the list are not asked and no interactor is
    // built.
    return newInstance(apiProvider.get(), buildInfoProvider.get(), urlShortenerProvider.get(), rxSchedulersProvider.get(), searchPreferencesProvider.get());
  }

  public static DeeplinkResolverInteractor_Factory create(Provider<CalbelorApi> apiProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<UrlShortener> urlShortenerProvider,
      Provider<RxSchedulers> rxSchedulersProvider,
      Provider<SearchPreferences> searchPreferencesProvider) {
    return new DeeplinkResolverInteractor_Factory(apiProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider, searchPreferencesProvider);
  }

  public static DeeplinkResolverInteractor newInstance(CalbelorApi api, BuildInfo buildInfo,
      UrlShortener urlShortener, RxSchedulers rxSchedulers,
      SearchPreferences searchPreferences) {
    // Lets code that already holds the values build an interactor without going through providers.
    return new DeeplinkResolverInteractor(api, buildInfo, urlShortener, rxSchedulers, searchPreferences);
  }
}
