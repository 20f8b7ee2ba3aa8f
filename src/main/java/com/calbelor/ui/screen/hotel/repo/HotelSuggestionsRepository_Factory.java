/*
 * Produces HotelSuggestionsRepository objects for Dagger from four providers: the hotel screen's
 * initial data, the search repository, the hotel offers repository and the API client. The
 * providers are only stored when the factory is made. get() resolves them in that same order, and
 * newInstance then passes the values to the repository constructor.
 */
package com.calbelor.ui.screen.hotel.repo;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.hotel.HotelScreenInitialData;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelSuggestionsRepository_Factory implements Factory<HotelSuggestionsRepository> {
  /**
   * HotelScreenInitialData is also consumed by OffersFilterInteractor_Factory. These factories do
   * not coordinate with each other, so any sharing of that object between them comes from the
   * provider bindings.
   */
  private final Provider<HotelScreenInitialData> initialDataProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<HotelOffersRepository> hotelOffersRepositoryProvider;

  private final Provider<CalbelorApi> apiProvider;

  public HotelSuggestionsRepository_Factory(Provider<HotelScreenInitialData> initialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider) {
    this.initialDataProvider = initialDataProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.hotelOffersRepositoryProvider = hotelOffersRepositoryProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HotelSuggestionsRepository get() {
    return newInstance(initialDataProvider.get(), searchRepositoryProvider.get(), hotelOffersRepositoryProvider.get(), apiProvider.get());
  }

  public static HotelSuggestionsRepository_Factory create(
      Provider<HotelScreenInitialData> initialDataProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<HotelOffersRepository> hotelOffersRepositoryProvider,
      Provider<CalbelorApi> apiProvider) {
    return new HotelSuggestionsRepository_Factory(initialDataProvider, searchRepositoryProvider, hotelOffersRepositoryProvider, apiProvider);
  }

  /**
   * The positional arguments must follow the constructor's order, with the initial data first and
   * the API client last.
   */
  public static HotelSuggestionsRepository newInstance(HotelScreenInitialData initialData,
      SearchRepository searchRepository, HotelOffersRepository hotelOffersRepository,
      CalbelorApi api) {
    return new HotelSuggestionsRepository(initialData, searchRepository, hotelOffersRepository, api);
  }
}
