/*
 * Builds SearchStartHandler objects from eight Providers. The constructor and create only keep the
 * providers. Each get() call resolves all eight in field order, then passes them by position
 * through newInstance to the SearchStartHandler constructor, so every call yields a new handler.
 * Since the factory is also a Provider, it can be supplied as the searchStartHandlerProvider that
 * SearchManager_Factory takes. All eight dependency types differ, so a misordered argument is
 * caught by type checking rather than by position alone.
 */
package ru.cyvatix.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeFlightRepository;
import ru.cyvatix.repositories.pricecalendar.PriceChartLoader;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Implementing Factory<SearchStartHandler> makes an instance usable as a
 * Provider<SearchStartHandler>, with no caching of the handler it returns.
 */
public final class SearchStartHandler_Factory implements Factory<SearchStartHandler> {
  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  private final Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  private final Provider<AlternativeFlightRepository> alternativeFlightRepositoryProvider;

  /**
   * Holds AlternativeDirectFlightsRepository, a different type from AlternativeFlightRepository
   * two lines above. The field name shortens the type name, but the two are kept separate
   * throughout.
   */
  private final Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider;

  private final Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  /**
   * PriceChartLoader is also requested by SearchResultsHandler_Factory. Whether the two handlers
   * share one loader depends on the binding behind each provider.
   */
  private final Provider<PriceChartLoader> priceChartLoaderProvider;

  private final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  /**
   * Assigns the eight providers as given. No null checks are made, so a missing provider only
   * fails when get() calls it.
   */
  public SearchStartHandler_Factory(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<AlternativeFlightRepository> alternativeFlightRepositoryProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<PriceChartLoader> priceChartLoaderProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider) {
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.mediaBannerRepositoryProvider = mediaBannerRepositoryProvider;
    this.alternativeFlightRepositoryProvider = alternativeFlightRepositoryProvider;
    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;
    this.mobileIntelligenceRepositoryProvider = mobileIntelligenceRepositoryProvider;
    this.priceChartLoaderProvider = priceChartLoaderProvider;
    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;
  }

  /**
   * Resolves the providers left to right in the order the fields are declared. If one of them
   * throws, construction stops and nothing is returned.
   */
  @Override
  public SearchStartHandler get() {
    return newInstance(appBuildInfoProvider.get(), brandTicketRepositoryProvider.get(), mediaBannerRepositoryProvider.get(), alternativeFlightRepositoryProvider.get(), directFlightsRepositoryProvider.get(), mobileIntelligenceRepositoryProvider.get(), priceChartLoaderProvider.get(), smartFiltersRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same eight providers. It resolves nothing
   * and only returns a new factory.
   */
  public static SearchStartHandler_Factory create(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<AlternativeFlightRepository> alternativeFlightRepositoryProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<PriceChartLoader> priceChartLoaderProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider) {
    return new SearchStartHandler_Factory(appBuildInfoProvider, brandTicketRepositoryProvider, mediaBannerRepositoryProvider, alternativeFlightRepositoryProvider, directFlightsRepositoryProvider, mobileIntelligenceRepositoryProvider, priceChartLoaderProvider, smartFiltersRepositoryProvider);
  }

  /**
   * Constructs a SearchStartHandler from values that are already resolved, bypassing providers.
   * get() relies on this method, so a change to the handler's constructor only needs to be matched
   * here and in the parameter lists above.
   */
  public static SearchStartHandler newInstance(AppBuildInfo appBuildInfo,
      BrandTicketRepository brandTicketRepository, MediaBannerRepository mediaBannerRepository,
      AlternativeFlightRepository alternativeFlightRepository,
      AlternativeDirectFlightsRepository directFlightsRepository,
      MobileIntelligenceRepository mobileIntelligenceRepository, PriceChartLoader priceChartLoader,
      SmartFiltersRepository smartFiltersRepository) {
    return new SearchStartHandler(appBuildInfo, brandTicketRepository, mediaBannerRepository, alternativeFlightRepository, directFlightsRepository, mobileIntelligenceRepository, priceChartLoader, smartFiltersRepository);
  }
}
