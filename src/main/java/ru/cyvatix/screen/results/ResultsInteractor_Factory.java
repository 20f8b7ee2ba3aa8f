/*
 * Builds a ResultsInteractor from sixteen dependencies supplied through javax.inject Providers.
 * Creating the factory only records the providers. Each get call resolves all sixteen, in the
 * order the fields are declared, and hands them to newInstance, which passes them to the
 * ResultsInteractor constructor in the same positions. No result is cached here, so each get
 * returns a fresh interactor; whether its dependencies are shared depends on the providers given.
 * Because Factory extends Provider, this factory can be passed wherever a Provider of
 * ResultsInteractor is expected, such as the interactor input of ResultsPresenter_Factory.
 */
package ru.cyvatix.screen.results;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.api.mobile_intelligence.SmartFiltersRepository;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.filters.FiltersRepository;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.search.stats.SearchStatisticsInteractor;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.utils.AppBuildInfo;

/**
 * The field, constructor, get, create and newInstance lists must all stay in one order, because
 * newInstance hands its arguments to the ResultsInteractor constructor by position.
 */
public final class ResultsInteractor_Factory implements Factory<ResultsInteractor> {
  private final Provider<AppBuildInfo> buildInfoProvider;

  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * Named deviceDataProvider but holds a Provider of DeviceDataProvider. In newInstance, the
   * parameter with the same name is the resolved DeviceDataProvider itself, not a provider.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  /**
   * The names use directFlights while the type is AlternativeDirectFlightsRepository. Its value
   * reaches the ResultsInteractor constructor in fourth position.
   */
  private final Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider;

  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  private final Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<SearchDataRepository> searchDataRepositoryProvider;

  /**
   * SearchInfo is requested the same way as the repositories. If its provider yields a new object
   * per call, each interactor built by get holds its own SearchInfo.
   */
  private final Provider<SearchInfo> searchInfoProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  private final Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider;

  private final Provider<SmartFiltersRepository> smartFiltersRepositoryProvider;

  private final Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  private final Provider<ResultsViewModelBuilder> viewModelBuilderProvider;

  /**
   * Stores the sixteen providers without calling them, so building the factory creates no
   * dependency and cannot fail on one. A null provider is accepted here and only surfaces as a
   * NullPointerException in get.
   */
  public ResultsInteractor_Factory(Provider<AppBuildInfo> buildInfoProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchInfo> searchInfoProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<ResultsViewModelBuilder> viewModelBuilderProvider) {

    this.buildInfoProvider = buildInfoProvider;

    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;

    this.deviceDataProvider = deviceDataProvider;

    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;

    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;

    this.filterPresetsRepositoryProvider = filterPresetsRepositoryProvider;

    this.filtersRepositoryProvider = filtersRepositoryProvider;

    this.placesRepositoryProvider = placesRepositoryProvider;

    this.searchDataRepositoryProvider = searchDataRepositoryProvider;

    this.searchInfoProvider = searchInfoProvider;

    this.searchManagerProvider = searchManagerProvider;

    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;

    this.searchStatisticsInteractorProvider = searchStatisticsInteractorProvider;

    this.smartFiltersRepositoryProvider = smartFiltersRepositoryProvider;

    this.ticketSubscriptionsRepositoryProvider = ticketSubscriptionsRepositoryProvider;

    this.viewModelBuilderProvider = viewModelBuilderProvider;

  }


  /**
   * Each call builds a new ResultsInteractor, because newInstance always uses new. A caller
   * wanting one shared instance must keep the result it receives.
   */
  @Override
  public ResultsInteractor get() {

    // All sixteen get calls run before the constructor, left to right as Java evaluates arguments.
    // For example, if the tenth, searchInfoProvider, throws, the first nine providers have already
    // been asked and no interactor is created.
    return
        newInstance(
            buildInfoProvider.get(),
            commonSubscriptionsRepositoryProvider.get(),
            deviceDataProvider.get(),
            directFlightsRepositoryProvider.get(),
            directionSubscriptionsRepositoryProvider.get(),
            filterPresetsRepositoryProvider.get(),
            filtersRepositoryProvider.get(),
            placesRepositoryProvider.get(),
            searchDataRepositoryProvider.get(),
            searchInfoProvider.get(),
            searchManagerProvider.get(),
            searchParamsRepositoryProvider.get(),
            searchStatisticsInteractorProvider.get(),
            smartFiltersRepositoryProvider.get(),
            ticketSubscriptionsRepositoryProvider.get(),
            viewModelBuilderProvider.get()

        )
    ;
  }


  /**
   * Same as the constructor, exposed as a static method with the identical parameter order.
   */
  public static ResultsInteractor_Factory create(Provider<AppBuildInfo> buildInfoProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SearchInfo> searchInfoProvider, Provider<SearchManager> searchManagerProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<SearchStatisticsInteractor> searchStatisticsInteractorProvider,
      Provider<SmartFiltersRepository> smartFiltersRepositoryProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<ResultsViewModelBuilder> viewModelBuilderProvider) {

    return new ResultsInteractor_Factory(
        buildInfoProvider,
        commonSubscriptionsRepositoryProvider,
        deviceDataProvider,
        directFlightsRepositoryProvider,
        directionSubscriptionsRepositoryProvider,
        filterPresetsRepositoryProvider,
        filtersRepositoryProvider,
        placesRepositoryProvider,
        searchDataRepositoryProvider,
        searchInfoProvider,
        searchManagerProvider,
        searchParamsRepositoryProvider,
        searchStatisticsInteractorProvider,
        smartFiltersRepositoryProvider,
        ticketSubscriptionsRepositoryProvider,
        viewModelBuilderProvider

    )

        ;
  }


  /**
   * Lets a caller that already holds the sixteen objects build an interactor without wrapping them
   * in providers. It adds no checks and passes each argument straight through in position.
   */
  public static ResultsInteractor newInstance(AppBuildInfo buildInfo,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      DeviceDataProvider deviceDataProvider,
      AlternativeDirectFlightsRepository directFlightsRepository,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      FilterPresetsRepository filterPresetsRepository, FiltersRepository filtersRepository,
      PlacesRepository placesRepository, SearchDataRepository searchDataRepository,
      SearchInfo searchInfo, SearchManager searchManager,
      SearchParamsRepository searchParamsRepository,
      SearchStatisticsInteractor searchStatisticsInteractor,
      SmartFiltersRepository smartFiltersRepository,
      TicketSubscriptionsRepository ticketSubscriptionsRepository,
      ResultsViewModelBuilder viewModelBuilder) {

    // This argument order is the contract with the ResultsInteractor constructor. A new dependency
    // has to be added at the same position in the fields, the constructor parameters, create, get
    // and this call.
    return new ResultsInteractor(
        buildInfo,
        commonSubscriptionsRepository,
        deviceDataProvider,
        directFlightsRepository,
        directionSubscriptionsRepository,
        filterPresetsRepository,
        filtersRepository,
        placesRepository,
        searchDataRepository,
        searchInfo,
        searchManager,
        searchParamsRepository,
        searchStatisticsInteractor,
        smartFiltersRepository,
        ticketSubscriptionsRepository,
        viewModelBuilder

    )

        ;
  }
}
