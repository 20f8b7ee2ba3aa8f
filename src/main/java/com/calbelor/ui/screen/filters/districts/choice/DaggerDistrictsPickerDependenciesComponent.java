/*
 * Supplies the values the districts picker needs by forwarding each request to one of four
 * upstream APIs and checking that the answer is not null. The factory requires all four APIs to be
 * non-null and stores them. Nothing is cached, so each method call reaches the upstream API again.
 * Device info, schedulers and strings come from the utils API, build info from the application
 * API, the filters repository from the filters API and search from the SDK API.
 */
package com.calbelor.ui.screen.filters.districts.choice;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistrictsPickerDependenciesComponent implements DistrictsPickerDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  private DaggerDistrictsPickerDependenciesComponent(ApplicationApi applicationApiParam,
      CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
      CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;
  }

  public static DistrictsPickerDependenciesComponent.Factory factory() {
    return new DaggerDistrictsPickerDependenciesComponent.Factory();
  }

  /**
   * Each accessor throws NullPointerException with the shared message if its upstream API returns
   * null, so callers can rely on non-null results.
   */
  @Override
  public BuildInfo buildInfo() {
    return Preconditions.checkNotNull(applicationApi.buildInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeviceInfo deviceInfo() {
    return Preconditions.checkNotNull(coreUtilsApi.deviceInfo(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Shares its source with deviceInfo and stringProvider; all three go through coreUtilsApi.
   */
  @Override
  public RxSchedulers rxSchedulers() {
    return Preconditions.checkNotNull(coreUtilsApi.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchRepository searchRepository() {
    return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StringProvider stringProvider() {
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements DistrictsPickerDependenciesComponent.Factory {
    @Override
    public DistrictsPickerDependenciesComponent create(ApplicationApi applicationApi,
        CoreUtilsApi coreUtilsApi, CoreFiltersApi coreFiltersApi,
        CalbelorSdkApi calbelorSdkApi) {
      // The arguments are checked one by one in parameter order, so the first null argument
      // decides the failure and no component is built.
      Preconditions.checkNotNull(applicationApi);
      Preconditions.checkNotNull(coreUtilsApi);
      Preconditions.checkNotNull(coreFiltersApi);
      Preconditions.checkNotNull(calbelorSdkApi);
      return new DaggerDistrictsPickerDependenciesComponent(applicationApi, coreUtilsApi, coreFiltersApi, calbelorSdkApi);
    }
  }
}
