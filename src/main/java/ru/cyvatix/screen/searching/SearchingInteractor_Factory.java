package ru.cyvatix.screen.searching;

import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cyvatix.hotels.HotelsSearchInteractor;
import ru.cyvatix.repositories.alternativeflights.AlternativeDirectFlightsRepository;
import ru.cyvatix.repositories.filters.FilterPresetsRepository;
import ru.cyvatix.repositories.searching.SearchParamsRepository;
import ru.cyvatix.repositories.searching.SearchingSettingsRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.TicketSubscriptionsRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.searching.suggestions.WaitingSuggestionProvider;
import ru.cyvatix.search.SearchInfo;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

public final class SearchingInteractor_Factory implements Factory<SearchingInteractor> {
  /**
   * Holding providers instead of values means none of these dependencies is created or looked up
   * when the factory itself is constructed.
   */
  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<SearchingSettingsRepository> searchingSettingsRepositoryProvider;

  private final Provider<PlacesRepository> placesRepositoryProvider;

  private final Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider;

  private final Provider<SearchParamsRepository> searchParamsRepositoryProvider;

  /**
   * The field shares its name with the DeviceDataProvider type but holds a Provider of it.
   * deviceDataProvider.get() returns the DeviceDataProvider itself, which is then passed on as a
   * plain argument.
   */
  private final Provider<DeviceDataProvider> deviceDataProvider;

  private final Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider;

  private final Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider;

  private final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * As with deviceDataProvider, this holds a Provider of WaitingSuggestionProvider, so calling
   * get() on it yields the suggestion provider object itself.
   */
  private final Provider<WaitingSuggestionProvider> waitingSuggestionProvider;

  private final Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider;

  /**
   * Its SearchRepository type comes from the com.calbelor.sdk package, not from the ru.cyvatix
   * repositories packages the other fields use.
   */
  private final Provider<SearchRepository> hlSearchRepositoryProvider;

  private final Provider<FilterPresetsRepository> filterPresetsRepositoryProvider;

  private final Provider<SearchInfo> searchInfoProvider;

  public SearchingInteractor_Factory(
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchingSettingsRepository> searchingSettingsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<WaitingSuggestionProvider> waitingSuggestionProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<SearchRepository> hlSearchRepositoryProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<SearchInfo> searchInfoProvider) {
    // No argument is checked here. A null provider is kept as is and only surfaces as a
    // NullPointerException when get() dereferences it.
    this.searchManagerProvider = searchManagerProvider;
    this.searchingSettingsRepositoryProvider = searchingSettingsRepositoryProvider;
    this.placesRepositoryProvider = placesRepositoryProvider;
    this.directFlightsRepositoryProvider = directFlightsRepositoryProvider;
    this.searchParamsRepositoryProvider = searchParamsRepositoryProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.ticketSubscriptionsRepositoryProvider = ticketSubscriptionsRepositoryProvider;
    this.directionSubscriptionsRepositoryProvider = directionSubscriptionsRepositoryProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.waitingSuggestionProvider = waitingSuggestionProvider;
    this.hotelsSearchInteractorProvider = hotelsSearchInteractorProvider;
    this.hlSearchRepositoryProvider = hlSearchRepositoryProvider;
    this.filterPresetsRepositoryProvider = filterPresetsRepositoryProvider;
    this.searchInfoProvider = searchInfoProvider;
  }

  @Override
  public SearchingInteractor get() {
    // Every call asks all fourteen providers again, left to right in constructor order, and builds
    // a new SearchingInteractor. Whether the dependencies are shared between those instances is up
    // to each provider. A provider that throws stops the call before newInstance runs.
    return newInstance(searchManagerProvider.get(), searchingSettingsRepositoryProvider.get(), placesRepositoryProvider.get(), directFlightsRepositoryProvider.get(), searchParamsRepositoryProvider.get(), deviceDataProvider.get(), ticketSubscriptionsRepositoryProvider.get(), directionSubscriptionsRepositoryProvider.get(), commonSubscriptionsRepositoryProvider.get(), waitingSuggestionProvider.get(), hotelsSearchInteractorProvider.get(), hlSearchRepositoryProvider.get(), filterPresetsRepositoryProvider.get(), searchInfoProvider.get());
  }

  /**
   * Static counterpart of the constructor, with the same parameters in the same order, so wiring
   * code can obtain the factory without calling new.
   */
  public static SearchingInteractor_Factory create(
      Provider<SearchManager> searchManagerProvider,
      Provider<SearchingSettingsRepository> searchingSettingsRepositoryProvider,
      Provider<PlacesRepository> placesRepositoryProvider,
      Provider<AlternativeDirectFlightsRepository> directFlightsRepositoryProvider,
      Provider<SearchParamsRepository> searchParamsRepositoryProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<TicketSubscriptionsRepository> ticketSubscriptionsRepositoryProvider,
      Provider<DirectionSubscriptionsRepository> directionSubscriptionsRepositoryProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<WaitingSuggestionProvider> waitingSuggestionProvider,
      Provider<HotelsSearchInteractor> hotelsSearchInteractorProvider,
      Provider<SearchRepository> hlSearchRepositoryProvider,
      Provider<FilterPresetsRepository> filterPresetsRepositoryProvider,
      Provider<SearchInfo> searchInfoProvider) {
    return new SearchingInteractor_Factory(searchManagerProvider, searchingSettingsRepositoryProvider, placesRepositoryProvider, directFlightsRepositoryProvider, searchParamsRepositoryProvider, deviceDataProvider, ticketSubscriptionsRepositoryProvider, directionSubscriptionsRepositoryProvider, commonSubscriptionsRepositoryProvider, waitingSuggestionProvider, hotelsSearchInteractorProvider, hlSearchRepositoryProvider, filterPresetsRepositoryProvider, searchInfoProvider);
  }

  /**
   * The parameter order must match the SearchingInteractor constructor. Because all fourteen types
   * differ, a mismatch fails to compile instead of passing one repository where another is
   * expected. No provider is involved here, so the arguments are used exactly as given.
   */
  public static SearchingInteractor newInstance(SearchManager searchManager,
      SearchingSettingsRepository searchingSettingsRepository,
      PlacesRepository placesRepository,
      AlternativeDirectFlightsRepository directFlightsRepository,
      SearchParamsRepository searchParamsRepository,
      DeviceDataProvider deviceDataProvider,
      TicketSubscriptionsRepository ticketSubscriptionsRepository,
      DirectionSubscriptionsRepository directionSubscriptionsRepository,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      WaitingSuggestionProvider waitingSuggestionProvider,
      HotelsSearchInteractor hotelsSearchInteractor, SearchRepository hlSearchRepository,
      FilterPresetsRepository filterPresetsRepository, SearchInfo searchInfo) {
    // A new interactor is created on every call; this class keeps no reference to it and does no
    // caching.
    return new SearchingInteractor(searchManager, searchingSettingsRepository, placesRepository, directFlightsRepository, searchParamsRepository, deviceDataProvider, ticketSubscriptionsRepository, directionSubscriptionsRepository, commonSubscriptionsRepository, waitingSuggestionProvider, hotelsSearchInteractor, hlSearchRepository, filterPresetsRepository, searchInfo);
  }
}
