/*
 * Assembles TicketBadgeMarker from ten providers: places, remote config, the convenient and
 * sightseeing layover checkers, the sightseeing badge availability criteria, build info,
 * AbTestRepository, search params, search metrics and client badges. Factories in the layover
 * package build the layover checkers it takes, so resolving one TicketBadgeMarker can pull in a
 * whole tree of checker objects. The remote config and search metrics repository types also feed
 * SightseeingBadgeAvailabilityCriteria_Factory, so they reach the marker both directly and through
 * the criteria. create() and get() both lead to newInstance(), the single place where the
 * constructor is called.
 */
package ru.cyvatix.search.badges;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;
import ru.cyvatix.repositories.results.badges.ClientBadgesRepository;
import ru.cyvatix.repositories.searching.SearchMetricsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.search.layover.ConvenientLayoverChecker;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * Keeps one provider per constructor parameter; the fields are final and are only read in get().
 */
public final class TicketBadgeMarker_Factory implements Factory<TicketBadgeMarker> {
  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<ConvenientLayoverChecker> convenientLayoverCheckerProvider;

  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  /**
   * Supplies the criteria object built by SightseeingBadgeAvailabilityCriteria_Factory, not a
   * value computed here.
   */
  private final Provider<SightseeingBadgeAvailabilityCriteria> sightseeingCriteriaProvider;

  private final Provider<AppBuildInfo> appBuildInfoProvider;

  private final Provider<AbTestRepository> abTestRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchMetricsRepository> searchMetricsRepositoryProvider;

  /**
   * Typed as ClientBadgesRepository; BadgesInteractor_Factory takes the same type under a
   * different field name.
   */
  private final Provider<ClientBadgesRepository> badgesRepositoryProvider;

  /**
   * Stores the providers without resolving them, so no dependency is created until get() is
   * called, and a null provider only fails there, with a NullPointerException.
   */
  public TicketBadgeMarker_Factory(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ConvenientLayoverChecker> convenientLayoverCheckerProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SightseeingBadgeAvailabilityCriteria> sightseeingCriteriaProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<ClientBadgesRepository> badgesRepositoryProvider) {
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.convenientLayoverCheckerProvider = convenientLayoverCheckerProvider;
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
    this.sightseeingCriteriaProvider = sightseeingCriteriaProvider;
    this.appBuildInfoProvider = appBuildInfoProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.searchMetricsRepositoryProvider = searchMetricsRepositoryProvider;
    this.badgesRepositoryProvider = badgesRepositoryProvider;
  }

  @Override
  public TicketBadgeMarker get() {
    // All ten providers are resolved on every call, left to right. Through them,
    // ConvenientLayoverChecker and SightseeingLayoverChecker (and InconvenientLayoverChecker
    // inside the latter) are obtained once per marker unless their providers return shared
    // instances.
    return newInstance(placesRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), convenientLayoverCheckerProvider.get(), sightseeingLayoverCheckerProvider.get(), sightseeingCriteriaProvider.get(), appBuildInfoProvider.get(), abTestRepositoryProvider.get(), searchParamsRepositoryProvider.get(), searchMetricsRepositoryProvider.get(), badgesRepositoryProvider.get());
  }

  /**
   * Returns a fresh factory on every call, unlike the dependency-free checker factories, which
   * hand out one shared instance.
   */
  public static TicketBadgeMarker_Factory create(
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<ConvenientLayoverChecker> convenientLayoverCheckerProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SightseeingBadgeAvailabilityCriteria> sightseeingCriteriaProvider,
      Provider<AppBuildInfo> appBuildInfoProvider,
      Provider<AbTestRepository> abTestRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchMetricsRepository> searchMetricsRepositoryProvider,
      Provider<ClientBadgesRepository> badgesRepositoryProvider) {
    return new TicketBadgeMarker_Factory(placesRepositoryProvider, remoteConfigRepositoryProvider, convenientLayoverCheckerProvider, sightseeingLayoverCheckerProvider, sightseeingCriteriaProvider, appBuildInfoProvider, abTestRepositoryProvider, searchParamsRepositoryProvider, searchMetricsRepositoryProvider, badgesRepositoryProvider);
  }

  /**
   * The parameter order here must match the TicketBadgeMarker constructor; because all ten types
   * differ, a mismatched order fails to compile rather than silently swapping dependencies.
   */
  public static TicketBadgeMarker newInstance(PlacesRepository placesRepository,
      AsRemoteConfigRepository remoteConfigRepository,
      ConvenientLayoverChecker convenientLayoverChecker,
      SightseeingLayoverChecker sightseeingLayoverChecker,
      SightseeingBadgeAvailabilityCriteria sightseeingCriteria, AppBuildInfo appBuildInfo,
      AbTestRepository abTestRepository, SearchParamsRepository searchParamsRepository,
      SearchMetricsRepository searchMetricsRepository, ClientBadgesRepository badgesRepository) {
    return new TicketBadgeMarker(placesRepository, remoteConfigRepository, convenientLayoverChecker, sightseeingLayoverChecker, sightseeingCriteria, appBuildInfo, abTestRepository, searchParamsRepository, searchMetricsRepository, badgesRepository);
  }
}
