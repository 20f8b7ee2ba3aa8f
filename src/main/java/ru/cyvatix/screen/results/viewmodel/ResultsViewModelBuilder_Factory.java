/*
 * Assembles ResultsViewModelBuilder objects, which need sixteen collaborators. These range from
 * build info, badges and ad repositories to search, filter and place repositories, resource
 * providers, a segment builder and tip-card sources. Each collaborator is held as a provider and
 * resolved only when get() runs, and get() then passes all sixteen values to newInstance(), the
 * one place the builder's constructor is called. SegmentViewModelBuilder and
 * ResultsSuggestionViewModelMapper have their own factories in this package, which implement
 * Provider and can be supplied here, so one get() may build a small tree of objects. The
 * constructor, create(), get() and newInstance() all list parameters in the same order, and that
 * order must follow the builder's constructor.
 */
package ru.cyvatix.screen.results.viewmodel;

import com.ixdelia.utils.resources.ColorProvider;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.ads.brandticket.BrandTicketRepository;
import ru.cyvatix.ads.mediabanner.MediaBannerRepository;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.results.tips.HackedTipCardsProvider;
import ru.cyvatix.search.badges.BadgesInteractor;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.utils.AppBuildInfo;

public final class ResultsViewModelBuilder_Factory implements Factory<ResultsViewModelBuilder> {
  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<BadgesInteractor> badgesInteractorProvider;

  private final Provider<BrandTicketRepository> brandTicketRepositoryProvider;

  /**
   * Unlike most fields here, this one has no Provider suffix. colorProvider is a
   * Provider<ColorProvider>, so colorProvider.get() yields the ColorProvider that is passed on to
   * the builder. stringProvider below follows the same pattern.
   */
  private final Provider<ColorProvider> colorProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<MediaBannerRepository> mediaBannerRepositoryProvider;

  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * If SegmentViewModelBuilder_Factory is supplied here, each get() on this factory also builds a
   * new SegmentViewModelBuilder, which resolves its places repository and overnight stopover
   * checker.
   */
  private final Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Holds a Provider<HackedTipCardsProvider>; the builder receives the resolved
   * HackedTipCardsProvider, not this provider.
   */
  private final Provider<HackedTipCardsProvider> tipCardsProvider;

  /**
   * Supplies the ResultsSuggestionViewModelMapper that the builder receives as tipCardsMapper.
   * ResultsSuggestionViewModelMapper_Factory fits this slot, and using it adds four more provider
   * lookups to each get().
   */
  private final Provider<ResultsSuggestionViewModelMapper> tipCardsMapperProvider;

  /**
   * All sixteen providers are stored without null checks. A missing one shows up as a
   * NullPointerException only when get() reaches it, after the providers before it in the argument
   * list have already been resolved.
   */
  public ResultsViewModelBuilder_Factory(Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<ColorProvider> colorProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<StringProvider> stringProvider,
      Provider<HackedTipCardsProvider> tipCardsProvider,
      Provider<ResultsSuggestionViewModelMapper> tipCardsMapperProvider) {
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.badgesInteractorProvider = badgesInteractorProvider;
    this.brandTicketRepositoryProvider = brandTicketRepositoryProvider;
    this.colorProvider = colorProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.mediaBannerRepositoryProvider = mediaBannerRepositoryProvider;
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.segmentViewModelBuilderProvider = segmentViewModelBuilderProvider;
    this.stringProvider = stringProvider;
    this.tipCardsProvider = tipCardsProvider;
    this.tipCardsMapperProvider = tipCardsMapperProvider;
  }

  @Override
  public ResultsViewModelBuilder get() {
    // Worked count: suppose SegmentViewModelBuilder_Factory and
    // ResultsSuggestionViewModelMapper_Factory are wired in. One call then makes 16 lookups on
    // this factory's providers, 2 inside the segment factory and 4 inside the mapper factory, 22
    // across these three factories, and it returns three new objects. Arguments are evaluated left
    // to right, so appBuildInfoProvider is resolved first and tipCardsMapperProvider last.
    return newInstance(appBuildInfoProvider.get(), badgesInteractorProvider.get(), brandTicketRepositoryProvider.get(), colorProvider.get(), filtersRepositoryProvider.get(), mediaBannerRepositoryProvider.get(), sightseeingLayoverCheckerProvider.get(), placesRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), searchDataRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), searchParamsRepositoryProvider.get(), segmentViewModelBuilderProvider.get(), stringProvider.get(), tipCardsProvider.get(), tipCardsMapperProvider.get());
  }

  /**
   * A static equivalent of the constructor with the same parameters in the same order; it adds no
   * checks and no caching.
   */
  public static ResultsViewModelBuilder_Factory create(
      Provider<AppBuildInfo> appBuildInfoProvider, Provider<BadgesInteractor> badgesInteractorProvider,
      Provider<BrandTicketRepository> brandTicketRepositoryProvider,
      Provider<ColorProvider> colorProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<MediaBannerRepository> mediaBannerRepositoryProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SegmentViewModelBuilder> segmentViewModelBuilderProvider,
      Provider<StringProvider> stringProvider,
      Provider<HackedTipCardsProvider> tipCardsProvider,
      Provider<ResultsSuggestionViewModelMapper> tipCardsMapperProvider) {
    return new ResultsViewModelBuilder_Factory(appBuildInfoProvider, badgesInteractorProvider, brandTicketRepositoryProvider, colorProvider, filtersRepositoryProvider, mediaBannerRepositoryProvider, sightseeingLayoverCheckerProvider, placesRepositoryProvider, remoteConfigRepositoryProvider, searchDataRepositoryProvider, searchMetricsRepositoryProvider, searchParamsRepositoryProvider, segmentViewModelBuilderProvider, stringProvider, tipCardsProvider, tipCardsMapperProvider);
  }

  /**
   * Takes resolved collaborators and calls the builder's constructor directly, so code that
   * already holds all sixteen objects can skip providers entirely.
   */
  public static ResultsViewModelBuilder newInstance(AppBuildInfo appBuildInfo,
      BadgesInteractor badgesInteractor, BrandTicketRepository brandTicketRepository, ColorProvider colorProvider,
      FiltersRepository filtersRepository, MediaBannerRepository mediaBannerRepository,
      SightseeingLayoverChecker sightseeingLayoverChecker, PlacesRepository placesRepository,
      AsRemoteConfigRepository remoteConfigRepository, SearchDataRepository searchDataRepository,
      SearchMetricsRepository searchMetricsRepository, SearchParamsRepository searchParamsRepository,
      SegmentViewModelBuilder segmentViewModelBuilder, StringProvider stringProvider,
      HackedTipCardsProvider tipCardsProvider, ResultsSuggestionViewModelMapper tipCardsMapper) {
    return new ResultsViewModelBuilder(appBuildInfo, badgesInteractor, brandTicketRepository, colorProvider, filtersRepository, mediaBannerRepository, sightseeingLayoverChecker, placesRepository, remoteConfigRepository, searchDataRepository, searchMetricsRepository, searchParamsRepository, segmentViewModelBuilder, stringProvider, tipCardsProvider, tipCardsMapper);
  }
}
