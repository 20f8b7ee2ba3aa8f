/*
 * Dagger factory that builds a FiltersRepository from nine dependencies. They are the filters
 * database model, the presets repository, the baggage, locale, mobile-intelligence, planes and
 * search-params repositories, and two layover checkers. create or the constructor stores one
 * provider per dependency. get resolves all nine providers and hands the values to newInstance,
 * which calls the FiltersRepository constructor in a fixed argument order. The constructor,
 * create, get and newInstance must all keep that same order.
 */
package ru.cyvatix.repositories.filters;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository;
import ru.cyvatix.db.model.FiltersDatabaseModel;
import ru.cyvatix.repositories.baggage.BaggageInfoRepository;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.repositories.plane.PlanesRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.search.layover.SightseeingLayoverChecker;
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker;

public final class FiltersRepository_Factory implements Factory<FiltersRepository> {
  /**
   * Supplies the database model that holds filter data, which is passed first to the repository.
   */
  private final Provider<FiltersDatabaseModel> filtersDbProvider;

  private final Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  private final Provider<BaggageInfoRepository> baggageInfoRepositoryProvider;

  private final Provider<LocaleRepository> localeRepositoryProvider;

  private final Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider;

  private final Provider<PlanesRepository> planesRepositoryProvider;

  /**
   * The two layover checkers share the position after the planes repository, visa-required first.
   * Swapping them would not compile, because their types differ.
   */
  private final Provider<VisaRequiredLayoverChecker> visaLayoverCheckerProvider;

  private final Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * Only stores the providers. No dependency is resolved until get is called.
   */
  public FiltersRepository_Factory(Provider<FiltersDatabaseModel> filtersDbProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<VisaRequiredLayoverChecker> visaLayoverCheckerProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    this.filtersDbProvider = filtersDbProvider;
    this.filterPresetsRepositoryProvider = filterPresetsRepositoryProvider;
    this.baggageInfoRepositoryProvider = baggageInfoRepositoryProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.mobileIntelligenceRepositoryProvider = mobileIntelligenceRepositoryProvider;
    this.planesRepositoryProvider = planesRepositoryProvider;
    this.visaLayoverCheckerProvider = visaLayoverCheckerProvider;
    this.sightseeingLayoverCheckerProvider = sightseeingLayoverCheckerProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
  }

  @Override
  public FiltersRepository get() {
    // The nine providers are resolved left to right on each call, so a provider that builds a new
    // object per call yields fresh instances for every repository built here.
    return newInstance(filtersDbProvider.get(), filterPresetsRepositoryProvider.get(),
        baggageInfoRepositoryProvider.get(), localeRepositoryProvider.get(),
        mobileIntelligenceRepositoryProvider.get(), planesRepositoryProvider.get(),
        visaLayoverCheckerProvider.get(), sightseeingLayoverCheckerProvider.get(),
        searchParamsRepositoryProvider.get());
  }

  /**
   * Static entry point used when wiring the graph. It simply forwards to the constructor with the
   * same argument order.
   */
  public static FiltersRepository_Factory create(Provider<FiltersDatabaseModel> filtersDbProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<BaggageInfoRepository> baggageInfoRepositoryProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<MobileIntelligenceRepository> mobileIntelligenceRepositoryProvider,
      Provider<PlanesRepository> planesRepositoryProvider,
      Provider<VisaRequiredLayoverChecker> visaLayoverCheckerProvider,
      Provider<SightseeingLayoverChecker> sightseeingLayoverCheckerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider) {
    return new FiltersRepository_Factory(filtersDbProvider, filterPresetsRepositoryProvider,
        baggageInfoRepositoryProvider, localeRepositoryProvider,
        mobileIntelligenceRepositoryProvider, planesRepositoryProvider, visaLayoverCheckerProvider,
        sightseeingLayoverCheckerProvider, searchParamsRepositoryProvider);
  }

  /**
   * Builds a repository from values that are already resolved, bypassing providers. The arguments
   * go to the constructor in the same order as they are listed here.
   */
  public static FiltersRepository newInstance(FiltersDatabaseModel filtersDb,
      FilterPresetsRepository filterPresetsRepository,
      BaggageInfoRepository baggageInfoRepository, LocaleRepository localeRepository,
      MobileIntelligenceRepository mobileIntelligenceRepository,
      PlanesRepository planesRepository, VisaRequiredLayoverChecker visaLayoverChecker,
      SightseeingLayoverChecker sightseeingLayoverChecker,
      SearchParamsRepository searchParamsRepository) {
    return new FiltersRepository(filtersDb, filterPresetsRepository, baggageInfoRepository,
        localeRepository, mobileIntelligenceRepository, planesRepository, visaLayoverChecker,
        sightseeingLayoverChecker, searchParamsRepository);
  }
}
