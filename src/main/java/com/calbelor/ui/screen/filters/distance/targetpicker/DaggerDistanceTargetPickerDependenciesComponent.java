/*
 * Gathers the distance target picker's outside services from four API objects and exposes each
 * through one method: appRouter from ApplicationApi, filtersRepository from CoreFiltersApi,
 * rxSchedulers and stringProvider from CoreUtilsApi, and searchRepository from CalbelorSdkApi. The
 * constructor is private, so the nested factory is the only way to build the component, and it
 * requires all four APIs up front. Each accessor forwards to its API on every call, caches nothing
 * and throws if the API returns null.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import cyvatix.common.navigation.AppRouter;

import com.calbelor.app.ApplicationApi;
import com.calbelor.core.filters.CoreFiltersApi;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Preconditions;

public final class DaggerDistanceTargetPickerDependenciesComponent implements DistanceTargetPickerDependenciesComponent {
  private final ApplicationApi applicationApi;

  private final CoreUtilsApi coreUtilsApi;

  private final CoreFiltersApi coreFiltersApi;

  private final CalbelorSdkApi calbelorSdkApi;

  /**
   * Fields are assigned in a different order from the parameters, but each field is matched to its
   * parameter by name, so any reordering of parameters must be mirrored in the factory's call.
   */
  private DaggerDistanceTargetPickerDependenciesComponent(ApplicationApi applicationApiParam, CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    this.applicationApi = applicationApiParam;
    this.coreFiltersApi = coreFiltersApiParam;
    this.coreUtilsApi = coreUtilsApiParam;
    this.calbelorSdkApi = calbelorSdkApiParam;

  }

  public static DistanceTargetPickerDependenciesComponent.Factory factory() {
    return new Factory();
  }

  @Override
  public AppRouter appRouter() {
    // Forwarded on each call, so callers receive whatever ApplicationApi returns at that moment.
    return Preconditions.checkNotNull(applicationApi.appRouter(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FiltersRepository filtersRepository() {
    return Preconditions.checkNotNull(coreFiltersApi.filtersRepository(), "Cannot return null from a non-@Nullable component method");
  }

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
    // stringProvider and rxSchedulers both come from the same CoreUtilsApi instance.
    return Preconditions.checkNotNull(coreUtilsApi.stringProvider(), "Cannot return null from a non-@Nullable component method");
  }

  private static final class Factory implements DistanceTargetPickerDependenciesComponent.Factory {
    @Override
    public DistanceTargetPickerDependenciesComponent create(ApplicationApi applicationApiParam,
        CoreUtilsApi coreUtilsApiParam, CoreFiltersApi coreFiltersApiParam,
        CalbelorSdkApi calbelorSdkApiParam) {
      // All four inputs are checked before construction, so a null fails at creation rather than
      // on the first accessor call.
      Preconditions.checkNotNull(applicationApiParam);
      Preconditions.checkNotNull(coreUtilsApiParam);
      Preconditions.checkNotNull(coreFiltersApiParam);
      Preconditions.checkNotNull(calbelorSdkApiParam);
      return new DaggerDistanceTargetPickerDependenciesComponent(applicationApiParam, coreUtilsApiParam, coreFiltersApiParam, calbelorSdkApiParam);
    }
  }
}
