/*
 * Dagger factory for HotelNamePickerInteractor. It holds providers for Filters, SearchRepository
 * and RxSchedulers. Each get() pulls current values from all three and constructs a new
 * interactor, so any reuse depends on the caller, such as the DoubleCheck wrapper in the picker
 * component. newInstance builds an interactor directly from values that are already resolved.
 */
package com.calbelor.ui.screen.filters.name.picker;

import com.calbelor.core.filters.Filters;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotelNamePickerInteractor_Factory implements Factory<HotelNamePickerInteractor> {
  private final Provider<Filters> filtersProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<RxSchedulers> rxSchedulersProvider;

  /**
   * Storing the providers does not call them, so constructing this factory touches no dependency.
   */
  public HotelNamePickerInteractor_Factory(Provider<Filters> filtersProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    this.filtersProvider = filtersProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  @Override
  public HotelNamePickerInteractor get() {
    // The providers are called in constructor order: filters, search repository, then schedulers.
    // If the filters provider throws, the other two are never queried.
    return newInstance(filtersProvider.get(), searchRepositoryProvider.get(), rxSchedulersProvider.get());
  }

  public static HotelNamePickerInteractor_Factory create(
      Provider<Filters> filtersProvider, Provider<SearchRepository> searchRepositoryProvider,
      Provider<RxSchedulers> rxSchedulersProvider) {
    return new HotelNamePickerInteractor_Factory(filtersProvider, searchRepositoryProvider, rxSchedulersProvider);
  }

  public static HotelNamePickerInteractor newInstance(Filters filters,
      SearchRepository searchRepository, RxSchedulers rxSchedulers) {
    return new HotelNamePickerInteractor(filters, searchRepository, rxSchedulers);
  }
}
