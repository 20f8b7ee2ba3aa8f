/*
 * Implements the hotel name picker's dependency interface by forwarding each accessor to one of
 * three APIs supplied at creation. Search comes from the SDK API, schedulers from the utils API,
 * and the filters repository from the filters API. Every accessor checks its result for null on
 * each call and caches nothing, so callers get whatever the underlying API returns at that moment.
 */
package com.calbelor.ui.screen.filters.name.picker;

import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerHotelNamePickerDependenciesComponent implements HotelNamePickerDependenciesComponent {
  private final CoreUtilsApi coreUtilsApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private final CoreFiltersApi coreFiltersApi;

  /**
   * The parameters are assigned to fields by name. Callers must therefore pass them in the order
   * utils, filters, SDK, which differs from the field order.
   */
  private DaggerHotelNamePickerDependenciesComponent(CoreUtilsApi coreUtilsApi,
      CoreFiltersApi coreFiltersApi, CalbelorSdkApi calbelorSdkApi) {
    this.coreUtilsApi = coreUtilsApi;
    this.calbelorSdkApi = calbelorSdkApi;
    this.coreFiltersApi = coreFiltersApi;

  }

  public static HotelNamePickerDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements HotelNamePickerDependenciesComponent.Factory {
    @Override
    public HotelNamePickerDependenciesComponent create(CoreUtilsApi coreUtilsApi, CoreFiltersApi coreFiltersApi, CalbelorSdkApi calbelorSdkApi) {
      // All three APIs are checked before construction. A missing one therefore fails at creation
      // instead of at the first accessor call.
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerHotelNamePickerDependenciesComponent(coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
